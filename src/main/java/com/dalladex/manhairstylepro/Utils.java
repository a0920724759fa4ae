/*
 * Builds a 500 ms slide that moves a view from one parent width to its right back to its laid-out
 * place.
 */
package com.dalladex.manhairstylepro;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * The slide-in animation for ChangeBackgroundView's save label: in from the right edge.
 */
public class Utils {

    public static Animation makeSlideInAnimation(Context context) {
        return makeSlide(1f, 0f);
    }

    /**
     * fromX and toX are fractions of the parent's width, and the Y offsets stay zero.
     */
    private static Animation makeSlide(float fromX, float toX) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, fromX, Animation.RELATIVE_TO_PARENT, toX,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(500);
        return animation;
    }
}
