/*
 * A SeekBar shown vertically: width and height are swapped in measurement and size handling, and
 * the canvas is rotated before normal horizontal drawing. Touches map so the top is the maximum
 * and the bottom zero.
 */
package com.dalladex.manhairstylepro.Usage;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class VerticalSeekBar extends AppCompatSeekBar {

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public final void onDraw(Canvas c) {
        // Rotating by -90 degrees then shifting by -height maps the horizontal track onto the view
        // from bottom to top.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        System.out.print("currentapiVersion" +currentapiVersion);

        super.onDraw(c);
    }

    /**
     * The parent measures with the specs swapped, and the result is swapped back so width is the
     * bar's thickness.
     */
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    public final void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch(event.getAction()) {
            case android.view.MotionEvent.ACTION_DOWN:
            case android.view.MotionEvent.ACTION_UP:
            case android.view.MotionEvent.ACTION_MOVE:
                // Example: max 100, height 400, touch at y=100 gives 100 - 25 = 75; a y above 0 or
                // below height gives values outside 0..max, which setProgress clamps.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;

            default:
                break;
        }
        return true;
    }

    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
