/*
 * Gives typed access to twenty-six child views of the activity_change_background_view layout plus
 * its CoordinatorLayout root. inflate creates the view tree and hands its root to bind, which
 * finds each child by id in a fixed order and creates the binding only when every lookup succeeds.
 * The first id that finds nothing stops the search, and bind throws a NullPointerException
 * carrying that id's resource name. Each instance is immutable: all fields are final and set once
 * by the private constructor.
 */
package com.dalladex.manhairstylepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.dalladex.manhairstylepro.R;
import com.dalladex.manhairstylepro.Usage.VerticalSeekBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Fields, the lookup chain in bind and the constructor parameters all list the views in the same
 * alphabetical order of field name, which keeps the long positional constructor call in bind lined
 * up with its parameters.
 */
public final class ActivityChangeBackgroundViewBinding implements ViewBinding {
    /**
     * Bound to R.id.animation_view2, the first id bind looks up; never null once bind has
     * returned.
     */
    @NonNull
    public final LottieAnimationView animationView2;
    /**
     * Bound to R.id.baseFloatingActionButtonBG, whose field name matches the id exactly.
     */
    @NonNull
    public final FloatingActionButton baseFloatingActionButtonBG;
    /**
     * Bound to R.id.bg_gallery; snake_case ids become camelCase field names.
     */
    @NonNull
    public final FloatingActionButton bgGallery;
    /**
     * Bound to R.id.bg_image_edit_bottom_sheet_layout, fourth in lookup order.
     */
    @NonNull
    public final RelativeLayout bgImageEditBottomSheetLayout;
    @NonNull
    public final RelativeLayout bgSheetScrollLayout;
    @NonNull
    public final ImageView bottomImageView;
    /**
     * Bound to R.id.down; with up, left and right it is one of four FloatingActionButtons named
     * only by direction.
     */
    @NonNull
    public final FloatingActionButton down;
    @NonNull
    public final FloatingActionButton fabEraserBg;
    /**
     * Bound to R.id.fab_fade_bg; fab_eraser_bg and fab_flip_bg above and below follow the same
     * fab_ prefix pattern.
     */
    @NonNull
    public final FloatingActionButton fabFadeBg;
    @NonNull
    public final FloatingActionButton fabFlipBg;
    /**
     * Typed as the app's VerticalSeekBar, so the layout must declare that class under
     * R.id.fade_seekbar.
     */
    @NonNull
    public final VerticalSeekBar fadeSeekbar;
    /**
     * Bound to R.id.fullscreen_ad_button and typed only as TextView, so any TextView subclass in
     * the layout, Button included, fits.
     */
    @NonNull
    public final TextView fullscreenAdButton;
    /**
     * Bound to R.id.fullscreenAd_layout; the mixed-case id still maps to fullscreenAdLayout.
     */
    @NonNull
    public final FrameLayout fullscreenAdLayout;
    @NonNull
    public final FloatingActionButton left;
    /**
     * Bound to R.id.left_rotation; rightRotation below is bound the same way to
     * R.id.right_rotation.
     */
    @NonNull
    public final FloatingActionButton leftRotation;
    @NonNull
    public final FloatingActionButton right;
    @NonNull
    public final FloatingActionButton rightRotation;
    /**
     * A child RelativeLayout bound to R.id.root_bg_layout, not the top of the layout; that is
     * rootView.
     */
    @NonNull
    public final RelativeLayout rootBgLayout;
    /**
     * Not looked up by id: it is the view handed to bind, cast to CoordinatorLayout, and it is
     * reachable only through getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final TextView saveAndShareBg;
    @NonNull
    public final ImageView saveIcon;
    @NonNull
    public final TabLayout tabs;
    /**
     * Bound to R.id.top_imageView; bottomImageView above pairs with it under
     * R.id.bottom_imageView.
     */
    @NonNull
    public final ImageView topImageView;
    /**
     * Bound to R.id.up, twenty-third in lookup order.
     */
    @NonNull
    public final FloatingActionButton up;
    /**
     * The support-library ViewPager, bound to R.id.viewpager.
     */
    @NonNull
    public final ViewPager viewpager;
    /**
     * Bound to R.id.zoom_decrement, looked up just before zoomIncrement.
     */
    @NonNull
    public final FloatingActionButton zoomDecrement;
    /**
     * Bound to R.id.zoom_increment, the twenty-sixth and last id checked.
     */
    @NonNull
    public final FloatingActionButton zoomIncrement;

    /**
     * Inflates with no parent, so the root's layout_ attributes in the XML are not turned into
     * LayoutParams and the result is left unattached.
     */
    @NonNull
    public static ActivityChangeBackgroundViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangeBackgroundViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than
        // parent, and parent is only used to build LayoutParams; attaching happens separately
        // below.
        View root = inflater.inflate(R.layout.activity_change_background_view, parent, false);
        // The views already exist by this point whatever parent is, so the only further use of
        // parent is attaching.
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or this call throws
            // NullPointerException after the views were already inflated.
            parent.addView(root);
        }
        // bind gets the layout root even when it has been attached, so getRoot never returns
        // parent.
        return bind(root);
    }

    /**
     * Narrows ViewBinding's View return type to CoordinatorLayout so callers need no cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks the children one at a time; each lookup runs only inside the previous one's success
     * branch, and id is updated before every lookup, so when one fails control drops straight to
     * the throw with id naming the missing view.
     */
    @NonNull
    public static ActivityChangeBackgroundViewBinding bind(@NonNull View rootView) {
        int id = R.id.animation_view2;
        // findChildViewById searches the views below rootView and returns null when none has the
        // id, which is the only failure each step tests.
        LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, R.id.animation_view2);
        if (lottieAnimationView != null) {
            // Second lookup; the same pattern repeats down to R.id.zoom_increment, each step
            // reusing id and declaring its own local.
            id = R.id.baseFloatingActionButtonBG;
            FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, R.id.baseFloatingActionButtonBG);
            if (floatingActionButton != null) {
                id = R.id.bg_gallery;
                FloatingActionButton floatingActionButton2 = ViewBindings.findChildViewById(rootView, R.id.bg_gallery);
                if (floatingActionButton2 != null) {
                    id = R.id.bg_image_edit_bottom_sheet_layout;
                    RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, R.id.bg_image_edit_bottom_sheet_layout);
                    if (relativeLayout != null) {
                        id = R.id.bg_sheet_scroll_layout;
                        RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, R.id.bg_sheet_scroll_layout);
                        if (relativeLayout2 != null) {
                            id = R.id.bottom_imageView;
                            ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.bottom_imageView);
                            if (imageView != null) {
                                id = R.id.down;
                                FloatingActionButton floatingActionButton3 = ViewBindings.findChildViewById(rootView, R.id.down);
                                if (floatingActionButton3 != null) {
                                    id = R.id.fab_eraser_bg;
                                    FloatingActionButton floatingActionButton4 = ViewBindings.findChildViewById(rootView, R.id.fab_eraser_bg);
                                    if (floatingActionButton4 != null) {
                                        id = R.id.fab_fade_bg;
                                        FloatingActionButton floatingActionButton5 = ViewBindings.findChildViewById(rootView, R.id.fab_fade_bg);
                                        if (floatingActionButton5 != null) {
                                            id = R.id.fab_flip_bg;
                                            FloatingActionButton floatingActionButton6 = ViewBindings.findChildViewById(rootView, R.id.fab_flip_bg);
                                            if (floatingActionButton6 != null) {
                                                id = R.id.fade_seekbar;
                                                // The generic lookup is assigned to a
                                                // VerticalSeekBar, so a view of another class under
                                                // this id throws ClassCastException here rather than
                                                // the NullPointerException at the end.
                                                VerticalSeekBar verticalSeekBar = ViewBindings.findChildViewById(rootView, R.id.fade_seekbar);
                                                if (verticalSeekBar != null) {
                                                    id = R.id.fullscreen_ad_button;
                                                    TextView textView = ViewBindings.findChildViewById(rootView, R.id.fullscreen_ad_button);
                                                    if (textView != null) {
                                                        // Worked case: if the layout lacks
                                                        // fullscreenAd_layout, id is left at
                                                        // R.id.fullscreenAd_layout, the remaining thirteen
                                                        // lookups never run, and the exception text is
                                                        // Missing required view with ID: followed by that
                                                        // id's qualified resource name.
                                                        id = R.id.fullscreenAd_layout;
                                                        FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.fullscreenAd_layout);
                                                        if (frameLayout != null) {
                                                            id = R.id.left;
                                                            FloatingActionButton floatingActionButton7 = ViewBindings.findChildViewById(rootView, R.id.left);
                                                            if (floatingActionButton7 != null) {
                                                                id = R.id.left_rotation;
                                                                FloatingActionButton floatingActionButton8 = ViewBindings.findChildViewById(rootView, R.id.left_rotation);
                                                                if (floatingActionButton8 != null) {
                                                                    id = R.id.right;
                                                                    FloatingActionButton floatingActionButton9 = ViewBindings.findChildViewById(rootView, R.id.right);
                                                                    if (floatingActionButton9 != null) {
                                                                        id = R.id.right_rotation;
                                                                        FloatingActionButton floatingActionButton10 = ViewBindings.findChildViewById(rootView, R.id.right_rotation);
                                                                        if (floatingActionButton10 != null) {
                                                                            // Eighteenth lookup: root_bg_layout is searched for
                                                                            // as a child, unlike rootView, which bind takes as
                                                                            // given.
                                                                            id = R.id.root_bg_layout;
                                                                            RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, R.id.root_bg_layout);
                                                                            if (relativeLayout3 != null) {
                                                                                id = R.id.save_and_share_bg;
                                                                                TextView textView2 = ViewBindings.findChildViewById(rootView, R.id.save_and_share_bg);
                                                                                if (textView2 != null) {
                                                                                    id = R.id.save_icon;
                                                                                    ImageView imageView2 = ViewBindings.findChildViewById(rootView, R.id.save_icon);
                                                                                    if (imageView2 != null) {
                                                                                        id = R.id.tabs;
                                                                                        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabs);
                                                                                        if (tabLayout != null) {
                                                                                            id = R.id.top_imageView;
                                                                                            ImageView imageView3 = ViewBindings.findChildViewById(rootView, R.id.top_imageView);
                                                                                            if (imageView3 != null) {
                                                                                                id = R.id.up;
                                                                                                FloatingActionButton floatingActionButton11 = ViewBindings.findChildViewById(rootView, R.id.up);
                                                                                                if (floatingActionButton11 != null) {
                                                                                                    id = R.id.viewpager;
                                                                                                    ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.viewpager);
                                                                                                    if (viewPager != null) {
                                                                                                        id = R.id.zoom_decrement;
                                                                                                        // Twenty-fifth lookup; only zoom_decrement and
                                                                                                        // zoom_increment remain unchecked at this point.
                                                                                                        FloatingActionButton floatingActionButton12 = ViewBindings.findChildViewById(rootView, R.id.zoom_decrement);
                                                                                                        if (floatingActionButton12 != null) {
                                                                                                            id = R.id.zoom_increment;
                                                                                                            FloatingActionButton floatingActionButton13 = ViewBindings.findChildViewById(rootView, R.id.zoom_increment);
                                                                                                            if (floatingActionButton13 != null) {
                                                                                                                // Reached only when all twenty-six lookups
                                                                                                                // succeeded. Arguments are positional and thirteen
                                                                                                                // of them are FloatingActionButtons, so swapping two
                                                                                                                // of those would still compile but bind the wrong
                                                                                                                // views; rootView is cast to CoordinatorLayout,
                                                                                                                // which throws ClassCastException for a layout with
                                                                                                                // another root class.
                                                                                                                return new ActivityChangeBackgroundViewBinding((CoordinatorLayout) rootView, lottieAnimationView, floatingActionButton, floatingActionButton2, relativeLayout, relativeLayout2, imageView, floatingActionButton3, floatingActionButton4, floatingActionButton5, floatingActionButton6, verticalSeekBar, textView, frameLayout, floatingActionButton7, floatingActionButton8, floatingActionButton9, floatingActionButton10, relativeLayout3, textView2, imageView2, tabLayout, imageView3, floatingActionButton11, viewPager, floatingActionButton12, floatingActionButton13);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the qualified name in the form package:type/entry, so the message
        // points at the layout id rather than a raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Private so instances come only from bind, which has already checked every argument for null
     * and its class.
     */
    private ActivityChangeBackgroundViewBinding(@NonNull CoordinatorLayout rootView, @NonNull LottieAnimationView animationView2, @NonNull FloatingActionButton baseFloatingActionButtonBG, @NonNull FloatingActionButton bgGallery, @NonNull RelativeLayout bgImageEditBottomSheetLayout, @NonNull RelativeLayout bgSheetScrollLayout, @NonNull ImageView bottomImageView, @NonNull FloatingActionButton down, @NonNull FloatingActionButton fabEraserBg, @NonNull FloatingActionButton fabFadeBg, @NonNull FloatingActionButton fabFlipBg, @NonNull VerticalSeekBar fadeSeekbar, @NonNull TextView fullscreenAdButton, @NonNull FrameLayout fullscreenAdLayout, @NonNull FloatingActionButton left, @NonNull FloatingActionButton leftRotation, @NonNull FloatingActionButton right, @NonNull FloatingActionButton rightRotation, @NonNull RelativeLayout rootBgLayout, @NonNull TextView saveAndShareBg, @NonNull ImageView saveIcon, @NonNull TabLayout tabs, @NonNull ImageView topImageView, @NonNull FloatingActionButton up, @NonNull ViewPager viewpager, @NonNull FloatingActionButton zoomDecrement, @NonNull FloatingActionButton zoomIncrement) {
        // Plain field assignments with no side effects; rootView first, then the children in
        // declaration order.
        this.rootView = rootView;
        this.animationView2 = animationView2;
        this.baseFloatingActionButtonBG = baseFloatingActionButtonBG;
        this.bgGallery = bgGallery;
        this.bgImageEditBottomSheetLayout = bgImageEditBottomSheetLayout;
        this.bgSheetScrollLayout = bgSheetScrollLayout;
        this.bottomImageView = bottomImageView;
        this.down = down;
        this.fabEraserBg = fabEraserBg;
        this.fabFadeBg = fabFadeBg;
        this.fabFlipBg = fabFlipBg;
        this.fadeSeekbar = fadeSeekbar;
        this.fullscreenAdButton = fullscreenAdButton;
        this.fullscreenAdLayout = fullscreenAdLayout;
        this.left = left;
        this.leftRotation = leftRotation;
        this.right = right;
        this.rightRotation = rightRotation;
        this.rootBgLayout = rootBgLayout;
        this.saveAndShareBg = saveAndShareBg;
        this.saveIcon = saveIcon;
        this.tabs = tabs;
        this.topImageView = topImageView;
        this.up = up;
        this.viewpager = viewpager;
        this.zoomDecrement = zoomDecrement;
        this.zoomIncrement = zoomIncrement;
    }
}
