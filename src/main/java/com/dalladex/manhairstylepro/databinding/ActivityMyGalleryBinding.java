/*
 * Binds the six required child views of the activity_my_gallery layout, whose root is a
 * RelativeLayout, to final fields. The inflate methods pass the new tree to bind. bind finds each
 * child by id and stops at the first one absent with a NullPointerException naming it. Otherwise
 * the private constructor stores the found views, and getRoot returns the root.
 */
package com.dalladex.manhairstylepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalladex.manhairstylepro.R;

public final class ActivityMyGalleryBinding implements ViewBinding {
    /**
     * Private and reached through getRoot, which narrows the type to RelativeLayout. The cast in
     * bind means the layout's root must be a RelativeLayout or a subclass.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LottieAnimationView animationView2;

    @NonNull
    public final TextView fullscreenAdButton;

    @NonNull
    public final FrameLayout fullscreenAdLayout;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final GridView myGalleryGridView;

    @NonNull
    public final TextView noImages;

    private ActivityMyGalleryBinding(@NonNull RelativeLayout rootView,
            @NonNull LottieAnimationView animationView2, @NonNull TextView fullscreenAdButton,
            @NonNull FrameLayout fullscreenAdLayout, @NonNull TextView headerText,
            @NonNull GridView myGalleryGridView, @NonNull TextView noImages) {
        this.rootView = rootView;
        this.animationView2 = animationView2;
        this.fullscreenAdButton = fullscreenAdButton;
        this.fullscreenAdLayout = fullscreenAdLayout;
        this.headerText = headerText;
        this.myGalleryGridView = myGalleryGridView;
        this.noImages = noImages;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The root gets no layout params from a parent and is left unattached.
     */
    @NonNull
    public static ActivityMyGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params, and attaching happens through addView, where a null
     * parent with attachToParent true throws. If bind then fails, the root stays added to parent.
     */
    @NonNull
    public static ActivityMyGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_my_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up children in field-name order, starting from rootView, which must be the layout's
     * own root. If several views are missing, only the first of animation_view2,
     * fullscreen_ad_button, fullscreenAd_layout, header_text, my_gallery_gridView and no_images is
     * reported.
     */
    @NonNull
    public static ActivityMyGalleryBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block
        // with its id, which is then reported in the exception below.
        int id;
        missingId: {
            id = R.id.animation_view2;
            // A view found with this id but of another class fails with ClassCastException at this
            // assignment instead of yielding null.
            LottieAnimationView animationView2 = ViewBindings.findChildViewById(rootView, id);
            if (animationView2 == null) {
                break missingId;
            }

            id = R.id.fullscreen_ad_button;
            TextView fullscreenAdButton = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenAdButton == null) {
                break missingId;
            }

            id = R.id.fullscreenAd_layout;
            FrameLayout fullscreenAdLayout = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenAdLayout == null) {
                break missingId;
            }

            id = R.id.header_text;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.my_gallery_gridView;
            GridView myGalleryGridView = ViewBindings.findChildViewById(rootView, id);
            if (myGalleryGridView == null) {
                break missingId;
            }

            id = R.id.no_images;
            TextView noImages = ViewBindings.findChildViewById(rootView, id);
            if (noImages == null) {
                break missingId;
            }

            // Reached only after all six lookups succeeded.
            return new ActivityMyGalleryBinding((RelativeLayout) rootView, animationView2, fullscreenAdButton,
                    fullscreenAdLayout, headerText, myGalleryGridView, noImages);
        }
        // Only reached through a break, so id is the first missing view. It is reported by its
        // full name, such as "com.dalladex.manhairstylepro:id/no_images".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
