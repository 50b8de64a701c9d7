/*
 * Picasso transformation that cuts the largest centred square from the image, paints it as a
 * circle through a bitmap shader and strokes a border of the given width and colour on the
 * circle's edge.
 */
package com.sollaren.mobskin.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Crops the image to a centred circle and draws a border of the given width and colour around it.
 */
public class CircleBorderTransform implements Transformation {

    private final int borderWidth;
    private final int borderColor;

    public CircleBorderTransform(int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override public Bitmap transform(Bitmap source) {
        // Example: a 200×300 source gives size 200, x 0 and y 50, so the square is taken from the
        // middle of the height.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        // When the square is the whole source, createBitmap can hand back the source itself, which
        // the check before recycling allows for.
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = size / 2f;
        // The radius is reduced by half the border so the stroke, centred on that circle, ends at
        // the bitmap's edge: size 100 and border 4 give radius 48, stroke from 46 to 50.
        canvas.drawCircle(radius, radius, radius - borderWidth / 2f, paint);

        Paint border = new Paint();
        border.setAntiAlias(true);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(borderColor);
        border.setStrokeWidth(borderWidth);
        canvas.drawCircle(radius, radius, radius - borderWidth / 2f, border);

        if (squared != source) {
            squared.recycle();
        }
        // Picasso expects the source to be recycled when a new bitmap is returned.
        source.recycle();
        return output;
    }

    @Override public String key() {
        // The key holds both settings so Picasso caches results of different borders apart.
        return "circle_border(" + borderWidth + "," + borderColor + ")";
    }
}
