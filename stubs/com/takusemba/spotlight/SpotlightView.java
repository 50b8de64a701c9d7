// Part of the Spotlight 1.x stand-in (not served here): the overlay laid over the activity. It
// dims everything but a circle around the current target and shows the target's title and
// description above or below that circle.
package com.takusemba.spotlight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

final class SpotlightView extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final LinearLayout textBox;
    private final TextView titleView;
    private final TextView descriptionView;
    private final float gap;

    private float centerX;
    private float centerY;
    private float radius;

    SpotlightView(Context context, int overlayColor) {
        super(context);
        setWillNotDraw(false);
        setClickable(true);
        paint.setColor(overlayColor);
        float density = context.getResources().getDisplayMetrics().density;
        gap = 16 * density;
        int padding = (int) (24 * density);

        textBox = new LinearLayout(context);
        textBox.setOrientation(LinearLayout.VERTICAL);
        textBox.setPadding(padding, 0, padding, 0);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(22);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        descriptionView = new TextView(context);
        descriptionView.setTextColor(Color.WHITE);
        descriptionView.setTextSize(16);
        textBox.addView(titleView);
        textBox.addView(descriptionView);
        addView(textBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    void show(float x, float y, float r, CharSequence title, CharSequence description) {
        centerX = x;
        centerY = y;
        radius = r;
        titleView.setText(title);
        descriptionView.setText(description);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Text goes below a circle in the upper half of the screen, above one in the lower half.
        if (centerY < getHeight() / 2f) {
            textBox.setTranslationY(centerY + radius + gap);
        } else {
            textBox.setTranslationY(centerY - radius - gap - textBox.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0f, 0f, getWidth(), getHeight(), Path.Direction.CW);
        path.addCircle(centerX, centerY, radius, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }
}
