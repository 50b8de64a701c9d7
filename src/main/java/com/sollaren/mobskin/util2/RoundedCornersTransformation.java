/*
 * Picasso transformation that redraws a loaded bitmap with rounded corners, inset by a margin on
 * every side. Picasso passes the decoded image to transform and uses key to tell cached results
 * apart.
 */
package com.sollaren.mobskin.util2;

import com.squareup.picasso.Transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class RoundedCornersTransformation implements Transformation {


    private final int radius;
    private final int margin;

    public RoundedCornersTransformation(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }


    @Override public Bitmap transform(Bitmap source) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The shader fills the rounded rectangle with the source pixels at the same coordinates,
        // so the image is clipped to that shape rather than scaled into it.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        // The output keeps the source size. Nothing is drawn in the margin, so it stays
        // transparent in this ARGB_8888 bitmap.
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawRoundRect(new RectF(margin, margin,
                source.getWidth() - margin, source.getHeight() - margin), radius, radius, paint);

        // Picasso expects the source to be recycled when a new bitmap is returned.
        if (source != output) {
            source.recycle();
        }

        return output;
    }

    /**
     * The key names the radius and margin, so images cached with other corners are not reused.
     */
    @Override public String key() {
        return "rounded_corners_transformation(radius=" + radius + ", margin=" + margin + ")";
    }
}
