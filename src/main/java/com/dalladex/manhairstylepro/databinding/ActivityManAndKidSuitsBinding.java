/*
 * Turns the activity_man_and_kid_suits layout into an object whose public final fields hold its
 * views, already cast to their concrete types, among them many FloatingActionButton controls, a
 * TabLayout and a ViewPager. inflate inflates R.layout.activity_man_and_kid_suits, optionally adds
 * it to a parent, and hands the root to bind. bind looks up each view by id beneath the root and
 * only then calls the private constructor. The first id it cannot find ends binding with a
 * NullPointerException naming that id, so a constructed instance never holds a null view. The root
 * must be a CoordinatorLayout, because bind casts it to one.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Every field is final and assigned once, all from bind's lookups under one root, so each
 * reference points into the tree returned by getRoot.
 */
public final class ActivityManAndKidSuitsBinding implements ViewBinding {
  /**
   * The inflated CoordinatorLayout root, private and reached through getRoot. Unlike the other
   * fields it is not looked up; it is cast from the view passed to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LottieAnimationView animationView2;

  @NonNull
  public final FloatingActionButton baseFloatingActionButton;

  @NonNull
  public final ImageView bgImageView;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final FloatingActionButton down;

  @NonNull
  public final FloatingActionButton fabBgColor;

  @NonNull
  public final FloatingActionButton fabEraser;

  @NonNull
  public final FloatingActionButton fabFaceFlip;

  @NonNull
  public final FloatingActionButton fabSuitFlip;

  @NonNull
  public final TextView fullscreenAdButton;

  @NonNull
  public final FrameLayout fullscreenAdLayout;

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

  /**
   * Another RelativeLayout found by id. Despite its name, the binding's root is the
   * CoordinatorLayout held in rootView, not this view.
   */
  @NonNull
  public final RelativeLayout rootRelative;

  @NonNull
  public final TextView save;

  @NonNull
  public final ImageView saveIcon;

  @NonNull
  public final RelativeLayout suitEditSheetScrollLayout;

  @NonNull
  public final FloatingActionButton suitGallery;

  @NonNull
  public final RelativeLayout suitSheetScrollLayout;

  /**
   * Held as a Material TabLayout. Nothing in this binding links it to viewpager, so any pairing of
   * the two is left to the code that uses the binding.
   */
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final FloatingActionButton up;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final FloatingActionButton zoomDecrement;

  @NonNull
  public final FloatingActionButton zoomIncrement;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking it
   * for null.
   */
  private ActivityManAndKidSuitsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LottieAnimationView animationView2,
      @NonNull FloatingActionButton baseFloatingActionButton, @NonNull ImageView bgImageView,
      @NonNull ImageView bottomImage, @NonNull FloatingActionButton down,
      @NonNull FloatingActionButton fabBgColor, @NonNull FloatingActionButton fabEraser,
      @NonNull FloatingActionButton fabFaceFlip, @NonNull FloatingActionButton fabSuitFlip,
      @NonNull TextView fullscreenAdButton, @NonNull FrameLayout fullscreenAdLayout,
      @NonNull FloatingActionButton left, @NonNull FloatingActionButton leftRotation,
      @NonNull RelativeLayout parentLayout, @NonNull FloatingActionButton right,
      @NonNull FloatingActionButton rightRotation, @NonNull RelativeLayout rootRelative,
      @NonNull TextView save, @NonNull ImageView saveIcon,
      @NonNull RelativeLayout suitEditSheetScrollLayout, @NonNull FloatingActionButton suitGallery,
      @NonNull RelativeLayout suitSheetScrollLayout, @NonNull TabLayout tabs,
      @NonNull ImageView topImage, @NonNull FloatingActionButton up, @NonNull ViewPager viewpager,
      @NonNull FloatingActionButton zoomDecrement, @NonNull FloatingActionButton zoomIncrement) {
    this.rootView = rootView;
    this.animationView2 = animationView2;
    this.baseFloatingActionButton = baseFloatingActionButton;
    this.bgImageView = bgImageView;
    this.bottomImage = bottomImage;
    this.down = down;
    this.fabBgColor = fabBgColor;
    this.fabEraser = fabEraser;
    this.fabFaceFlip = fabFaceFlip;
    this.fabSuitFlip = fabSuitFlip;
    this.fullscreenAdButton = fullscreenAdButton;
    this.fullscreenAdLayout = fullscreenAdLayout;
    this.left = left;
    this.leftRotation = leftRotation;
    this.parentLayout = parentLayout;
    this.right = right;
    this.rightRotation = rightRotation;
    this.rootRelative = rootRelative;
    this.save = save;
    this.saveIcon = saveIcon;
    this.suitEditSheetScrollLayout = suitEditSheetScrollLayout;
    this.suitGallery = suitGallery;
    this.suitSheetScrollLayout = suitSheetScrollLayout;
    this.tabs = tabs;
    this.topImage = topImage;
    this.up = up;
    this.viewpager = viewpager;
    this.zoomDecrement = zoomDecrement;
    this.zoomIncrement = zoomIncrement;
  }

  /**
   * A covariant override of ViewBinding.getRoot, so callers get the CoordinatorLayout without a
   * cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManAndKidSuitsBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form: the root is inflated without container layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManAndKidSuitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only shapes the root's layout
    // params and the inflater returns the layout root itself. Adding it to the parent is done
    // explicitly below.
    View root = inflater.inflate(R.layout.activity_man_and_kid_suits, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so if a view is missing, the exception is thrown
    // with the root already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityManAndKidSuitsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups stop at the first miss, in the order written here, so only one id is ever reported.
    // For example, if tabs and viewpager are both absent, the message names tabs because its
    // lookup runs first.
    missingId: {
      id = R.id.animation_view2;
      LottieAnimationView animationView2 = ViewBindings.findChildViewById(rootView, id);
      if (animationView2 == null) {
        break missingId;
      }

      id = R.id.baseFloatingActionButton;
      FloatingActionButton baseFloatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (baseFloatingActionButton == null) {
        break missingId;
      }

      id = R.id.bg_imageView;
      ImageView bgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      id = R.id.bottom_image;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.down;
      FloatingActionButton down = ViewBindings.findChildViewById(rootView, id);
      if (down == null) {
        break missingId;
      }

      id = R.id.fab_bg_color;
      FloatingActionButton fabBgColor = ViewBindings.findChildViewById(rootView, id);
      if (fabBgColor == null) {
        break missingId;
      }

      id = R.id.fab_eraser;
      FloatingActionButton fabEraser = ViewBindings.findChildViewById(rootView, id);
      if (fabEraser == null) {
        break missingId;
      }

      id = R.id.fab_face_flip;
      FloatingActionButton fabFaceFlip = ViewBindings.findChildViewById(rootView, id);
      if (fabFaceFlip == null) {
        break missingId;
      }

      id = R.id.fab_suit_flip;
      FloatingActionButton fabSuitFlip = ViewBindings.findChildViewById(rootView, id);
      if (fabSuitFlip == null) {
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

      // Unlike a field filled from the root, parent_layout is looked up like any other child, so
      // bind fails here if the layout has no view with that id.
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

      id = R.id.rootRelative;
      RelativeLayout rootRelative = ViewBindings.findChildViewById(rootView, id);
      if (rootRelative == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.save_icon;
      ImageView saveIcon = ViewBindings.findChildViewById(rootView, id);
      if (saveIcon == null) {
        break missingId;
      }

      id = R.id.suit_edit_sheet_scroll_layout;
      RelativeLayout suitEditSheetScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (suitEditSheetScrollLayout == null) {
        break missingId;
      }

      id = R.id.suit_gallery;
      FloatingActionButton suitGallery = ViewBindings.findChildViewById(rootView, id);
      if (suitGallery == null) {
        break missingId;
      }

      id = R.id.suit_sheet_scroll_layout;
      RelativeLayout suitSheetScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (suitSheetScrollLayout == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.top_image;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.up;
      FloatingActionButton up = ViewBindings.findChildViewById(rootView, id);
      if (up == null) {
        break missingId;
      }

      // The ViewPager must carry the id viewpager under this root. Otherwise bind ends here, and
      // the zoom buttons that follow are never checked.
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

      // Reached only after every lookup has succeeded. If the root is not a CoordinatorLayout,
      // this cast fails with a ClassCastException rather than the missing-view exception.
      return new ActivityManAndKidSuitsBinding((CoordinatorLayout) rootView, animationView2,
          baseFloatingActionButton, bgImageView, bottomImage, down, fabBgColor, fabEraser,
          fabFaceFlip, fabSuitFlip, fullscreenAdButton, fullscreenAdLayout, left, leftRotation,
          parentLayout, right, rightRotation, rootRelative, save, saveIcon,
          suitEditSheetScrollLayout, suitGallery, suitSheetScrollLayout, tabs, topImage, up,
          viewpager, zoomDecrement, zoomIncrement);
    }
    // getResourceName maps the numeric id back to its package:type/entry name. A missing save view
    // therefore gives a message ending in :id/save.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means inflate and bind never hand out a partly filled
    // binding. The exception type is NullPointerException even though the cause is a layout that
    // lacks the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
