// Stand-in for the selfie segmentation helper (com.example.selfiesegmentation.util), whose model
// is not served: like the model, which loads and processes before it answers, it reports ready
// half a second later, and takes the colour at the image's corners as the background to cut out.
package com.example.selfiesegmentation.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

public class SegmentHelper {
    private static final int TOLERANCE = 40;

    /** The activity implements ProcessedListener; it is called back on the main thread. */
    public SegmentHelper(final Activity activity) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ProcessedListener) activity).imageProcessed();
            }
        }, 500);
    }

    /**
     * A copy of the image in which every pixel within the tolerance of one of the four corner
     * colours is made transparent.
     */
    public Bitmap generateMaskImage(Bitmap image) {
        if (image == null) {
            return null;
        }
        int w = image.getWidth(), h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] corners = {pixels[0], pixels[w - 1], pixels[(h - 1) * w], pixels[h * w - 1]};
        for (int i = 0; i < pixels.length; i++) {
            for (int c : corners) {
                if (Math.abs(Color.red(pixels[i]) - Color.red(c)) <= TOLERANCE
                        && Math.abs(Color.green(pixels[i]) - Color.green(c)) <= TOLERANCE
                        && Math.abs(Color.blue(pixels[i]) - Color.blue(c)) <= TOLERANCE) {
                    pixels[i] = Color.TRANSPARENT;
                    break;
                }
            }
        }
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mask.setPixels(pixels, 0, w, 0, 0, w, h);
        return mask;
    }
}
