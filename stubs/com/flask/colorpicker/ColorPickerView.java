// Stand-in for the flask colour picker library's ColorPickerView (com.flask.colorpicker), which
// can't be had here: a small view written from ManAndKidSuits' calls.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ring of colour swatches around the initial colour: the first swatch is the initial colour,
 * the others step round the hue circle from it. A tap selects a swatch.
 */
public class ColorPickerView extends View {
    public enum WHEEL_TYPE {
        FLOWER
    }

    public final int[] colors;
    public int selected;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context, int initialColor, int density) {
        super(context);
        colors = new int[Math.max(1, density)];
        float[] hsv = new float[3];
        Color.colorToHSV(initialColor, hsv);
        colors[0] = initialColor;
        for (int i = 1; i < colors.length; i++) {
            colors[i] = Color.HSVToColor(new float[]{(hsv[0] + 360f * i / colors.length) % 360,
                    Math.max(hsv[1], 0.6f), Math.max(hsv[2], 0.8f)});
        }
        setMinimumHeight((int) (240 * getResources().getDisplayMetrics().density));
    }

    private float[] centre(int i) {
        float r = Math.min(getWidth(), getHeight()) * 0.38f;
        double a = 2 * Math.PI * i / colors.length - Math.PI / 2;
        return new float[]{getWidth() / 2f + (float) (r * Math.cos(a)), getHeight() / 2f + (float) (r * Math.sin(a))};
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) * 0.38f * (float) Math.sin(Math.PI / Math.max(colors.length, 2)) * 0.9f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        for (int i = 0; i < colors.length; i++) {
            float[] c = centre(i);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(colors[i]);
            canvas.drawCircle(c[0], c[1], i == selected ? r : r * 0.75f, mPaint);
        }
        mPaint.setColor(colors[selected]);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float r = radius();
            for (int i = 0; i < colors.length; i++) {
                float[] c = centre(i);
                if (Math.hypot(event.getX() - c[0], event.getY() - c[1]) <= r) {
                    selected = i;
                    invalidate();
                }
            }
        }
        return true;
    }
}
