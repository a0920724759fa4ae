/*
 * Binds the views of the activity_man_kid_image_edit layout to typed final fields, so callers
 * reach them without their own lookups. A caller either inflates through one of the two inflate
 * methods, which pass the new tree to bind, or calls bind on a tree that is already inflated. bind
 * finds each of thirty required child views by resource id. It fails with a NullPointerException
 * naming the first one absent, and otherwise hands them all to the private constructor. The
 * resulting object holds only these references, and getRoot returns the CoordinatorLayout at the
 * top of the tree.
 */
package com.dalladex.manhairstylepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.dalladex.manhairstylepro.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Every field is final and set once in the private constructor. A binding therefore keeps
 * referring to the same view objects for as long as it is held.
 */
public final class ActivityManKidImageEditBinding implements ViewBinding {
    /**
     * Top of the inflated tree, kept private and exposed only through getRoot. bind casts it to
     * CoordinatorLayout, so a layout whose root has another type fails there with
     * ClassCastException.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LottieAnimationView animationView2;

    @NonNull
    public final TextView appName;

    @NonNull
    public final FloatingActionButton baseFloatingActionButton1;

    @NonNull
    public final FloatingActionButton baseFloatingActionButton2;

    @NonNull
    public final ImageView bottomImageView;

    @NonNull
    public final ScrollView colourButtonsLayout;

    /**
     * A second CoordinatorLayout found below the root. It is a separate view from rootView,
     * because findChildViewById searches the root's children and their descendants, not the root
     * itself.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout1;

    @NonNull
    public final FloatingActionButton down;

    @NonNull
    public final RelativeLayout editImageBottomSheetLayout;

    @NonNull
    public final FloatingActionButton fabColour;

    @NonNull
    public final FloatingActionButton fabFlip;

    @NonNull
    public final FloatingActionButton fabReset;

    @NonNull
    public final TextView fullscreenAdButton;

    @NonNull
    public final FrameLayout fullscreenAdLayout;

    @NonNull
    public final FloatingActionButton hairGallery;

    @NonNull
    public final RelativeLayout hairStyleSheetScrollLayout;

    @NonNull
    public final FloatingActionButton left;

    @NonNull
    public final FloatingActionButton leftRotation;

    @NonNull
    public final RelativeLayout parentLayout;

    @NonNull
    public final FloatingActionButton right;

    @NonNull
    public final FloatingActionButton rightRotation;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView saveAndShare;

    @NonNull
    public final ImageView saveDoneManKidIcon;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ImageView topImageView;

    @NonNull
    public final FloatingActionButton up;

    /**
     * Typed as the androidx ViewPager class, so the view carrying this id must be that class or a
     * subclass for the assignment in bind to succeed.
     */
    @NonNull
    public final ViewPager viewpager;

    @NonNull
    public final FloatingActionButton zoomDecrement;

    @NonNull
    public final FloatingActionButton zoomIncrement;

    private ActivityManKidImageEditBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LottieAnimationView animationView2, @NonNull TextView appName,
            @NonNull FloatingActionButton baseFloatingActionButton1,
            @NonNull FloatingActionButton baseFloatingActionButton2, @NonNull ImageView bottomImageView,
            @NonNull ScrollView colourButtonsLayout, @NonNull CoordinatorLayout coordinatorLayout1,
            @NonNull FloatingActionButton down, @NonNull RelativeLayout editImageBottomSheetLayout,
            @NonNull FloatingActionButton fabColour, @NonNull FloatingActionButton fabFlip,
            @NonNull FloatingActionButton fabReset, @NonNull TextView fullscreenAdButton,
            @NonNull FrameLayout fullscreenAdLayout, @NonNull FloatingActionButton hairGallery,
            @NonNull RelativeLayout hairStyleSheetScrollLayout, @NonNull FloatingActionButton left,
            @NonNull FloatingActionButton leftRotation, @NonNull RelativeLayout parentLayout,
            @NonNull FloatingActionButton right, @NonNull FloatingActionButton rightRotation,
            @NonNull RelativeLayout rootLayout, @NonNull TextView saveAndShare,
            @NonNull ImageView saveDoneManKidIcon, @NonNull TabLayout tabs, @NonNull ImageView topImageView,
            @NonNull FloatingActionButton up, @NonNull ViewPager viewpager,
            @NonNull FloatingActionButton zoomDecrement, @NonNull FloatingActionButton zoomIncrement) {
        this.rootView = rootView;
        this.animationView2 = animationView2;
        this.appName = appName;
        this.baseFloatingActionButton1 = baseFloatingActionButton1;
        this.baseFloatingActionButton2 = baseFloatingActionButton2;
        this.bottomImageView = bottomImageView;
        this.colourButtonsLayout = colourButtonsLayout;
        this.coordinatorLayout1 = coordinatorLayout1;
        this.down = down;
        this.editImageBottomSheetLayout = editImageBottomSheetLayout;
        this.fabColour = fabColour;
        this.fabFlip = fabFlip;
        this.fabReset = fabReset;
        this.fullscreenAdButton = fullscreenAdButton;
        this.fullscreenAdLayout = fullscreenAdLayout;
        this.hairGallery = hairGallery;
        this.hairStyleSheetScrollLayout = hairStyleSheetScrollLayout;
        this.left = left;
        this.leftRotation = leftRotation;
        this.parentLayout = parentLayout;
        this.right = right;
        this.rightRotation = rightRotation;
        this.rootLayout = rootLayout;
        this.saveAndShare = saveAndShare;
        this.saveDoneManKidIcon = saveDoneManKidIcon;
        this.tabs = tabs;
        this.topImageView = topImageView;
        this.up = up;
        this.viewpager = viewpager;
        this.zoomDecrement = zoomDecrement;
        this.zoomIncrement = zoomIncrement;
    }

    /**
     * Narrows ViewBinding's View return type to CoordinatorLayout, so callers can use
     * CoordinatorLayout methods on the root without a cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root receives no layout params from a container and is left unattached
     * for the caller to place, such as by passing getRoot to an activity's setContentView.
     */
    @NonNull
    public static ActivityManKidImageEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater only so it can build layout params for the root;
     * attaching is always deferred and done by addView afterwards. With attachToParent false,
     * parent may be null; with true, a null parent throws at addView.
     */
    @NonNull
    public static ActivityManKidImageEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false here, inflate returns the layout's own root view rather
        // than parent, which is the view bind expects.
        View root = inflater.inflate(R.layout.activity_man_kid_image_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a required view is missing the exception is thrown
        // while the root is already added to parent.
        return bind(root);
    }

    /**
     * Accepts any tree inflated from this layout. rootView must be the layout's top view, not a
     * view inside it, since both the lookups and the final cast start from it.
     */
    @NonNull
    public static ActivityManKidImageEditBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block
        // with its id, which is then reported in the exception below.
        int id;
        missingId: {
            // Lookups run in field-name order. When several views are missing, only the first in
            // this order is named; for example, animation_view2 is reported before app_name.
            id = R.id.animation_view2;
            // The generic result is typed by this assignment, so a view that has the right id but
            // an incompatible class fails here with ClassCastException rather than giving null.
            LottieAnimationView animationView2 = ViewBindings.findChildViewById(rootView, id);
            if (animationView2 == null) {
                break missingId;
            }

            id = R.id.app_name;
            TextView appName = ViewBindings.findChildViewById(rootView, id);
            if (appName == null) {
                break missingId;
            }

            id = R.id.baseFloatingActionButton1;
            FloatingActionButton baseFloatingActionButton1 = ViewBindings.findChildViewById(rootView, id);
            if (baseFloatingActionButton1 == null) {
                break missingId;
            }

            id = R.id.baseFloatingActionButton2;
            FloatingActionButton baseFloatingActionButton2 = ViewBindings.findChildViewById(rootView, id);
            if (baseFloatingActionButton2 == null) {
                break missingId;
            }

            id = R.id.bottom_imageView;
            ImageView bottomImageView = ViewBindings.findChildViewById(rootView, id);
            if (bottomImageView == null) {
                break missingId;
            }

            id = R.id.colour_buttons_layout;
            ScrollView colourButtonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (colourButtonsLayout == null) {
                break missingId;
            }

            id = R.id.coordinator_layout1;
            CoordinatorLayout coordinatorLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout1 == null) {
                break missingId;
            }

            id = R.id.down;
            FloatingActionButton down = ViewBindings.findChildViewById(rootView, id);
            if (down == null) {
                break missingId;
            }

            id = R.id.edit_image_bottom_sheet_layout;
            RelativeLayout editImageBottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
            if (editImageBottomSheetLayout == null) {
                break missingId;
            }

            id = R.id.fab_colour;
            FloatingActionButton fabColour = ViewBindings.findChildViewById(rootView, id);
            if (fabColour == null) {
                break missingId;
            }

            id = R.id.fab_flip;
            FloatingActionButton fabFlip = ViewBindings.findChildViewById(rootView, id);
            if (fabFlip == null) {
                break missingId;
            }

            id = R.id.fab_reset;
            FloatingActionButton fabReset = ViewBindings.findChildViewById(rootView, id);
            if (fabReset == null) {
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

            id = R.id.hair_gallery;
            FloatingActionButton hairGallery = ViewBindings.findChildViewById(rootView, id);
            if (hairGallery == null) {
                break missingId;
            }

            id = R.id.hair_style_sheet_scroll_layout;
            RelativeLayout hairStyleSheetScrollLayout = ViewBindings.findChildViewById(rootView, id);
            if (hairStyleSheetScrollLayout == null) {
                break missingId;
            }

            id = R.id.left;
            FloatingActionButton left = ViewBindings.findChildViewById(rootView, id);
            if (left == null) {
                break missingId;
            }

            id = R.id.left_rotation;
            FloatingActionButton leftRotation = ViewBindings.findChildViewById(rootView, id);
            if (leftRotation == null) {
                break missingId;
            }

            id = R.id.parent_layout;
            RelativeLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
            if (parentLayout == null) {
                break missingId;
            }

            id = R.id.right;
            FloatingActionButton right = ViewBindings.findChildViewById(rootView, id);
            if (right == null) {
                break missingId;
            }

            id = R.id.right_rotation;
            FloatingActionButton rightRotation = ViewBindings.findChildViewById(rootView, id);
            if (rightRotation == null) {
                break missingId;
            }

            id = R.id.root_layout;
            RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.save_and_share;
            TextView saveAndShare = ViewBindings.findChildViewById(rootView, id);
            if (saveAndShare == null) {
                break missingId;
            }

            id = R.id.save_done_man_kid_icon;
            ImageView saveDoneManKidIcon = ViewBindings.findChildViewById(rootView, id);
            if (saveDoneManKidIcon == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.top_imageView;
            ImageView topImageView = ViewBindings.findChildViewById(rootView, id);
            if (topImageView == null) {
                break missingId;
            }

            id = R.id.up;
            FloatingActionButton up = ViewBindings.findChildViewById(rootView, id);
            if (up == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            id = R.id.zoom_decrement;
            FloatingActionButton zoomDecrement = ViewBindings.findChildViewById(rootView, id);
            if (zoomDecrement == null) {
                break missingId;
            }

            id = R.id.zoom_increment;
            FloatingActionButton zoomIncrement = ViewBindings.findChildViewById(rootView, id);
            if (zoomIncrement == null) {
                break missingId;
            }

            // Reached only when all thirty lookups succeeded. The argument order must match the
            // constructor's parameters, with the cast root first.
            return new ActivityManKidImageEditBinding((CoordinatorLayout) rootView, animationView2, appName,
                    baseFloatingActionButton1, baseFloatingActionButton2, bottomImageView,
                    colourButtonsLayout, coordinatorLayout1, down, editImageBottomSheetLayout,
                    fabColour, fabFlip, fabReset, fullscreenAdButton,
                    fullscreenAdLayout, hairGallery, hairStyleSheetScrollLayout, left,
                    leftRotation, parentLayout, right, rightRotation,
                    rootLayout, saveAndShare, saveDoneManKidIcon, tabs, topImageView,
                    up, viewpager, zoomDecrement, zoomIncrement);
        }
        // Turns the numeric id into its full resource name for the message. For example, an absent
        // tabs view reports "com.dalladex.manhairstylepro:id/tabs". This line is only reached
        // through a break, so id always holds the view that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown before any binding object exists, so a caller never receives a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
