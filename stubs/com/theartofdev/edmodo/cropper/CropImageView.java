// Stand-in for the Android Image Cropper library's CropImageView (com.theartofdev.edmodo.cropper),
// which can't be had here: a small view written from MainActivity's calls.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted into the view with a crop window over it. Dragging inside the window
 * moves it; dragging near a corner sizes it. With a fixed aspect ratio the window keeps
 * aspectX:aspectY. The window is kept in bitmap pixels.
 */
public class CropImageView extends View {
    private static final float MIN_SIZE = 10f;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap mBitmap;
    private final RectF mWindow = new RectF();
    private int mAspectX = 1, mAspectY = 1;
    private boolean mFixedAspectRatio;
    private int mCorner = -1; // 0..3 = left-top, right-top, right-bottom, left-bottom; 4 = move
    private float mLastX, mLastY;

    /**
     * Cropper options in XML attributes are ignored here, whereas the library's view reads
     * settings such as a fixed aspect ratio from them.
     */
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        resetWindow();
    }

    /**
     * Only stores the ratio, unlike the library, which also turns the fixed ratio on here; the
     * window takes the ratio only once setFixedAspectRatio(true) is called.
     */
    public void setAspectRatio(int aspectX, int aspectY) {
        mAspectX = aspectX;
        mAspectY = aspectY;
        if (mFixedAspectRatio) {
            resetWindow();
        }
    }

    public void setFixedAspectRatio(boolean fixed) {
        mFixedAspectRatio = fixed;
        if (fixed) {
            resetWindow();
        }
    }

    public void rotateImage(int degrees) {
        if (mBitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
        resetWindow();
    }

    public Bitmap getCroppedImage() {
        if (mBitmap == null) {
            return null;
        }
        int left = Math.round(mWindow.left), top = Math.round(mWindow.top);
        return Bitmap.createBitmap(mBitmap, left, top, Math.round(mWindow.right) - left, Math.round(mWindow.bottom) - top);
    }

    /** The whole image, or with a fixed ratio the largest window of that ratio, centred. */
    private void resetWindow() {
        if (mBitmap == null) {
            return;
        }
        float w = mBitmap.getWidth(), h = mBitmap.getHeight();
        if (mFixedAspectRatio) {
            float ratio = (float) mAspectX / mAspectY;
            float ww = Math.min(w, h * ratio), wh = ww / ratio;
            mWindow.set((w - ww) / 2, (h - wh) / 2, (w + ww) / 2, (h + wh) / 2);
        } else {
            mWindow.set(0, 0, w, h);
        }
        invalidate();
    }

    private float scale() {
        if (getWidth() == 0 || getHeight() == 0) {
            return 1f;
        }
        return Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        float s = scale();
        canvas.save();
        canvas.translate((getWidth() - mBitmap.getWidth() * s) / 2, (getHeight() - mBitmap.getHeight() * s) / 2);
        canvas.scale(s, s);
        canvas.drawBitmap(mBitmap, 0, 0, null);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x88000000);
        canvas.drawRect(0, 0, mBitmap.getWidth(), mWindow.top, mPaint);
        canvas.drawRect(0, mWindow.bottom, mBitmap.getWidth(), mBitmap.getHeight(), mPaint);
        canvas.drawRect(0, mWindow.top, mWindow.left, mWindow.bottom, mPaint);
        canvas.drawRect(mWindow.right, mWindow.top, mBitmap.getWidth(), mWindow.bottom, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(2 / s);
        canvas.drawRect(mWindow, mPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        float s = scale();
        float x = (event.getX() - (getWidth() - mBitmap.getWidth() * s) / 2) / s;
        float y = (event.getY() - (getHeight() - mBitmap.getHeight() * s) / 2) / s;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mCorner = -1;
                float grab = Math.min(24 * getResources().getDisplayMetrics().density / s,
                        Math.min(mWindow.width(), mWindow.height()) / 4);
                float[][] corners = {{mWindow.left, mWindow.top}, {mWindow.right, mWindow.top},
                        {mWindow.right, mWindow.bottom}, {mWindow.left, mWindow.bottom}};
                for (int i = 0; i < 4 && mCorner < 0; i++) {
                    if (Math.abs(x - corners[i][0]) <= grab && Math.abs(y - corners[i][1]) <= grab) {
                        mCorner = i;
                    }
                }
                if (mCorner < 0 && mWindow.contains(x, y)) {
                    mCorner = 4;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCorner == 4) {
                    float dx = Math.max(-mWindow.left, Math.min(x - mLastX, mBitmap.getWidth() - mWindow.right));
                    float dy = Math.max(-mWindow.top, Math.min(y - mLastY, mBitmap.getHeight() - mWindow.bottom));
                    mWindow.offset(dx, dy);
                } else if (mCorner >= 0) {
                    dragCorner(x, y);
                }
                invalidate();
                break;
            default:
                mCorner = -1;
                break;
        }
        mLastX = x;
        mLastY = y;
        return true;
    }

    /** Moves the grabbed corner to (x, y) inside the image; the opposite corner stays put. */
    private void dragCorner(float x, float y) {
        boolean left = mCorner == 0 || mCorner == 3, top = mCorner == 0 || mCorner == 1;
        float ax = left ? mWindow.right : mWindow.left, ay = top ? mWindow.bottom : mWindow.top;
        float maxW = left ? ax : mBitmap.getWidth() - ax, maxH = top ? ay : mBitmap.getHeight() - ay;
        float w = Math.max(MIN_SIZE, Math.min(Math.abs(x - ax), maxW));
        float h = Math.max(MIN_SIZE, Math.min(Math.abs(y - ay), maxH));
        if (mFixedAspectRatio) {
            float ratio = (float) mAspectX / mAspectY;
            w = Math.min(Math.max(w, h * ratio), Math.min(maxW, maxH * ratio));
            h = w / ratio;
        }
        mWindow.set(left ? ax - w : ax, top ? ay - h : ay, left ? ax : ax + w, top ? ay : ay + h);
    }
}
