package com.dalladex.manhairstylepro.Usage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The eraser canvas of ImageEraser. It shows the working picture centred with its own matrix and
 * edits its pixels: mode 0 erases under the brush (soft edge by smoothness), mode 1 brings back
 * the original's pixels under the brush, mode 2 clears the connected region of colours near the
 * tapped one. The brush and the target act offsetDistance pixels above the finger. In zoom state,
 * pinch and drag scale and move the picture instead. Every action can be undone and redone.
 */
public class EraserView extends View {
    public boolean autoeraserState, eraserState, zoomState, repairState;
    public ArrayList<int[]> UndoArray = new ArrayList<>();
    public ArrayList<int[]> RedoArray = new ArrayList<>();
    public Bitmap bitmap;
    public int[] pixels, originalPixels;
    public int width, height, mode;
    // Starting values match the sliders' starting values in ImageEraser.
    public int strokeWidth = 38, offsetDistance = 100, threshold = 20, smoothness = 17;
    public boolean showBrush, showTarget;
    public Matrix matrix = new Matrix(), savedMatrix = new Matrix();
    public float touchX, touchY, lastX, lastY, startDistance, startMidX, startMidY;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public EraserView(Context context, Bitmap working, Bitmap original) {
        super(context);
        width = working.getWidth();
        height = working.getHeight();
        bitmap = working.copy(Bitmap.Config.ARGB_8888, true);
        // An opaque photo's copy keeps "no alpha", which would show erased pixels as opaque.
        bitmap.setHasAlpha(true);
        pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        if (original.getWidth() != width || original.getHeight() != height) {
            original = Bitmap.createScaledBitmap(original, width, height, true);
        }
        originalPixels = new int[width * height];
        original.getPixels(originalPixels, 0, width, 0, 0, width, height);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.RED);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void UpdateCategoryBrush(boolean brush, boolean target) {
        showBrush = brush;
        showTarget = target;
        invalidate();
    }

    public void setPaintStrokeWidth(int width) {
        strokeWidth = width;
        invalidate();
    }

    public void OffsetDistance(int distance) {
        offsetDistance = distance;
        invalidate();
    }

    public void sethresoldSize(int size) {
        threshold = size;
    }

    public void setSmoothness(int smoothness) {
        this.smoothness = smoothness;
    }

    public Bitmap getBitmap() {
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    public void undo() {
        if (!UndoArray.isEmpty()) {
            RedoArray.add(pixels.clone());
            setPixels(UndoArray.remove(UndoArray.size() - 1));
        }
    }

    public void redo() {
        if (!RedoArray.isEmpty()) {
            UndoArray.add(pixels.clone());
            setPixels(RedoArray.remove(RedoArray.size() - 1));
        }
    }

    public void setPixels(int[] newPixels) {
        pixels = newPixels;
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        invalidate();
    }

    public void saveUndo() {
        UndoArray.add(pixels.clone());
        RedoArray.clear();
    }

    // The picture starts centred in the view, at the size ImageEraser fitted it to.
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        matrix.setTranslate((w - width) / 2f, (h - height) / 2f);
        touchX = w / 2f;
        touchY = h / 2f;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmap, matrix, null);
        float x = touchX, y = touchY - offsetDistance, r = strokeWidth / 2f;
        if (showBrush) {
            canvas.drawCircle(x, y, r, paint);
            canvas.drawCircle(touchX, touchY, 4, paint);
        }
        if (showTarget) {
            canvas.drawCircle(x, y, r, paint);
            canvas.drawLine(x - r, y, x + r, y, paint);
            canvas.drawLine(x, y - r, x, y + r, paint);
        }
    }

    // Maps a point of the view to the picture through the inverse of the current matrix.
    public float[] toBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point;
    }

    public float scale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (zoomState) {
            zoom(event, action);
            return true;
        }
        touchX = event.getX();
        touchY = event.getY();
        float[] p = toBitmap(touchX, touchY - offsetDistance);
        if (mode == 2) {
            if (action == MotionEvent.ACTION_UP) {
                autoErase((int) p[0], (int) p[1]);
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            saveUndo();
            brush(p[0], p[1]);
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Steps along the segment so a fast drag leaves no gaps.
            int steps = (int) Math.max(1, Math.hypot(p[0] - lastX, p[1] - lastY) * 4 * scale() / strokeWidth);
            for (int i = 1; i <= steps; i++) {
                brush(lastX + (p[0] - lastX) * i / steps, lastY + (p[1] - lastY) * i / steps);
            }
        }
        lastX = p[0];
        lastY = p[1];
        invalidate();
        return true;
    }

    // One finger moves the picture; two fingers scale it about their midpoint and move it with it.
    public void zoom(MotionEvent event, int action) {
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN
                || action == MotionEvent.ACTION_POINTER_UP) {
            savedMatrix.set(matrix);
            int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
            startMidX = startMidY = 0;
            int count = 0;
            for (int i = 0; i < event.getPointerCount(); i++) {
                if (i != skip) {
                    startMidX += event.getX(i);
                    startMidY += event.getY(i);
                    count++;
                }
            }
            startMidX /= count;
            startMidY /= count;
            startDistance = count > 1 ? distance(event) : 0;
        } else if (action == MotionEvent.ACTION_MOVE) {
            matrix.set(savedMatrix);
            if (event.getPointerCount() > 1 && startDistance > 0) {
                float midX = (event.getX(0) + event.getX(1)) / 2, midY = (event.getY(0) + event.getY(1)) / 2;
                float factor = distance(event) / startDistance;
                matrix.postScale(factor, factor, startMidX, startMidY);
                matrix.postTranslate(midX - startMidX, midY - startMidY);
            } else {
                matrix.postTranslate(event.getX() - startMidX, event.getY() - startMidY);
            }
            invalidate();
        }
    }

    public float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    // Erase (mode 0) fades alpha towards the edge over smoothness pixels; repair (mode 1) copies
    // the original's pixels inside the brush.
    public void brush(float cx, float cy) {
        float scale = scale();
        float r = strokeWidth / 2f / scale, soft = Math.min(r, smoothness / 2f / scale);
        int left = Math.max(0, (int) (cx - r)), right = Math.min(width - 1, (int) (cx + r));
        int top = Math.max(0, (int) (cy - r)), bottom = Math.min(height - 1, (int) (cy + r));
        if (left > right || top > bottom) {
            return;
        }
        for (int y = top; y <= bottom; y++) {
            for (int x = left; x <= right; x++) {
                float d = (float) Math.hypot(x + 0.5f - cx, y + 0.5f - cy);
                if (d > r) {
                    continue;
                }
                int i = y * width + x;
                if (mode == 1) {
                    pixels[i] = originalPixels[i];
                } else {
                    float keep = soft > 0 ? Math.max(0, (d - (r - soft)) / soft) : 0;
                    int alpha = (int) (Color.alpha(pixels[i]) * keep);
                    pixels[i] = (pixels[i] & 0x00FFFFFF) | (alpha << 24);
                }
            }
        }
        bitmap.setPixels(pixels, top * width + left, width, left, top, right - left + 1, bottom - top + 1);
    }

    // Flood fill of the 4-connected, not yet transparent pixels whose every channel is within
    // threshold of the tapped pixel's colour; they become transparent.
    public void autoErase(int x, int y) {
        if (x < 0 || y < 0 || x >= width || y >= height || Color.alpha(pixels[y * width + x]) == 0) {
            return;
        }
        saveUndo();
        int seed = pixels[y * width + x];
        boolean[] seen = new boolean[width * height];
        int[] stack = new int[width * height];
        int size = 0;
        stack[size++] = y * width + x;
        seen[y * width + x] = true;
        while (size > 0) {
            int i = stack[--size];
            int c = pixels[i];
            if (Color.alpha(c) == 0 || Math.abs(Color.red(c) - Color.red(seed)) > threshold
                    || Math.abs(Color.green(c) - Color.green(seed)) > threshold
                    || Math.abs(Color.blue(c) - Color.blue(seed)) > threshold) {
                continue;
            }
            pixels[i] = 0;
            int px = i % width;
            int[] next = {px > 0 ? i - 1 : -1, px < width - 1 ? i + 1 : -1, i - width, i + width};
            for (int n : next) {
                if (n >= 0 && n < pixels.length && !seen[n]) {
                    seen[n] = true;
                    stack[size++] = n;
                }
            }
        }
        setPixels(pixels);
    }
}
