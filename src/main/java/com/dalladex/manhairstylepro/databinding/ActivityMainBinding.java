/*
 * Turns the activity_main layout into an object whose public final fields hold its views, already
 * cast to their concrete types. Callers either go through inflate, which inflates
 * R.layout.activity_main and optionally attaches it, or call bind on a root they already have.
 * bind finds each view by id beneath that root and only then calls the private constructor. If any
 * looked-up view is absent, bind throws a NullPointerException naming that id, so an instance
 * never holds a null field. The root must be a RelativeLayout, because bind casts it to one.
 */
package com.dalladex.manhairstylepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalladex.manhairstylepro.R;
import com.google.android.material.navigation.NavigationView;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Every field is final and set once in the constructor from bind's results, so each view reference
 * points into the tree returned by getRoot.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed through getRoot; it is the same object that
   * bind also stores in parentLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout CropActivity;

  @NonNull
  public final CropImageView CropImageView;

  @NonNull
  public final LinearLayout HeaderLayout;

  @NonNull
  public final LottieAnimationView animationView2;

  /**
   * A nested binding for the included app bar layout rather than a plain view: bind builds it with
   * AppBarLayoutBinding.bind from the view found under R.id.app_bar_main.
   */
  @NonNull
  public final AppBarLayoutBinding appBarMain;

  @NonNull
  public final RelativeLayout camGalleryLayout;

  @NonNull
  public final ImageButton camera;

  @NonNull
  public final Button done;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final GridView editedImages;

  @NonNull
  public final Button freeSize;

  @NonNull
  public final TextView fullscreenAdButton;

  @NonNull
  public final FrameLayout fullscreenAdLayout;

  @NonNull
  public final ImageButton gallery;

  @NonNull
  public final RelativeLayout helpDesignLayout;

  @NonNull
  public final ImageButton helpScreenCancel;

  @NonNull
  public final NavigationView navView;

  /**
   * Not found by id: bind fills it with the root view itself, so this field and getRoot return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final Button rotate;

  @NonNull
  public final ImageView splashScreenImageView;

  @NonNull
  public final RelativeLayout splashScreenLayout;

  @NonNull
  public final Button square;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout CropActivity,
      @NonNull CropImageView CropImageView, @NonNull LinearLayout HeaderLayout,
      @NonNull LottieAnimationView animationView2, @NonNull AppBarLayoutBinding appBarMain,
      @NonNull RelativeLayout camGalleryLayout, @NonNull ImageButton camera, @NonNull Button done,
      @NonNull DrawerLayout drawerLayout, @NonNull GridView editedImages,
      @NonNull Button freeSize, @NonNull TextView fullscreenAdButton,
      @NonNull FrameLayout fullscreenAdLayout, @NonNull ImageButton gallery,
      @NonNull RelativeLayout helpDesignLayout, @NonNull ImageButton helpScreenCancel,
      @NonNull NavigationView navView, @NonNull RelativeLayout parentLayout, @NonNull Button rotate,
      @NonNull ImageView splashScreenImageView, @NonNull RelativeLayout splashScreenLayout,
      @NonNull Button square) {
    this.rootView = rootView;
    this.CropActivity = CropActivity;
    this.CropImageView = CropImageView;
    this.HeaderLayout = HeaderLayout;
    this.animationView2 = animationView2;
    this.appBarMain = appBarMain;
    this.camGalleryLayout = camGalleryLayout;
    this.camera = camera;
    this.done = done;
    this.drawerLayout = drawerLayout;
    this.editedImages = editedImages;
    this.freeSize = freeSize;
    this.fullscreenAdButton = fullscreenAdButton;
    this.fullscreenAdLayout = fullscreenAdLayout;
    this.gallery = gallery;
    this.helpDesignLayout = helpDesignLayout;
    this.helpScreenCancel = helpScreenCancel;
    this.navView = navView;
    this.parentLayout = parentLayout;
    this.rotate = rotate;
    this.splashScreenImageView = splashScreenImageView;
    this.splashScreenLayout = splashScreenLayout;
    this.square = square;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachToParent is false here, so the root gets no layout params from
    // a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent is used only to build the root's layout
    // params and the inflater returns the layout root itself rather than the parent. Attachment is
    // done by hand just below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in the written order and stop at the first miss, so only one id is reported even
    // when several views are absent. For example, if both camera and done are missing, the error
    // names camera because its lookup comes first.
    missingId: {
      id = R.id.Crop_Activity;
      RelativeLayout CropActivity = ViewBindings.findChildViewById(rootView, id);
      if (CropActivity == null) {
        break missingId;
      }

      id = R.id.CropImageView;
      CropImageView CropImageView = ViewBindings.findChildViewById(rootView, id);
      if (CropImageView == null) {
        break missingId;
      }

      id = R.id.Header_Layout;
      LinearLayout HeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (HeaderLayout == null) {
        break missingId;
      }

      id = R.id.animation_view2;
      LottieAnimationView animationView2 = ViewBindings.findChildViewById(rootView, id);
      if (animationView2 == null) {
        break missingId;
      }

      id = R.id.app_bar_main;
      // Looked up as a plain View because the included layout's root is handed to
      // AppBarLayoutBinding.bind on the next line, not stored directly.
      View appBarMain = ViewBindings.findChildViewById(rootView, id);
      if (appBarMain == null) {
        break missingId;
      }
      AppBarLayoutBinding binding_appBarMain = AppBarLayoutBinding.bind(appBarMain);

      id = R.id.cam_gallery_layout;
      RelativeLayout camGalleryLayout = ViewBindings.findChildViewById(rootView, id);
      if (camGalleryLayout == null) {
        break missingId;
      }

      id = R.id.camera;
      ImageButton camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.edited_images;
      GridView editedImages = ViewBindings.findChildViewById(rootView, id);
      if (editedImages == null) {
        break missingId;
      }

      id = R.id.free_size;
      Button freeSize = ViewBindings.findChildViewById(rootView, id);
      if (freeSize == null) {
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

      id = R.id.gallery;
      ImageButton gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.help_design_layout;
      RelativeLayout helpDesignLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpDesignLayout == null) {
        break missingId;
      }

      id = R.id.help_screen_cancel;
      ImageButton helpScreenCancel = ViewBindings.findChildViewById(rootView, id);
      if (helpScreenCancel == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // There is no lookup here: the root itself serves as parentLayout. The cast succeeds only
      // when the root is a RelativeLayout; if it is not, the failure is a ClassCastException
      // rather than the missing-view NullPointerException.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.rotate;
      Button rotate = ViewBindings.findChildViewById(rootView, id);
      if (rotate == null) {
        break missingId;
      }

      id = R.id.splash_screen_imageView;
      ImageView splashScreenImageView = ViewBindings.findChildViewById(rootView, id);
      if (splashScreenImageView == null) {
        break missingId;
      }

      id = R.id.splash_screen_layout;
      RelativeLayout splashScreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (splashScreenLayout == null) {
        break missingId;
      }

      id = R.id.square;
      Button square = ViewBindings.findChildViewById(rootView, id);
      if (square == null) {
        break missingId;
      }

      // Reached only when every lookup has found its view; the root is cast again for the
      // constructor's rootView argument.
      return new ActivityMainBinding((RelativeLayout) rootView, CropActivity, CropImageView,
          HeaderLayout, animationView2, binding_appBarMain, camGalleryLayout, camera, done,
          drawerLayout, editedImages, freeSize, fullscreenAdButton, fullscreenAdLayout, gallery,
          helpDesignLayout, helpScreenCancel, navView, parentLayout, rotate, splashScreenImageView,
          splashScreenLayout, square);
    }
    // getResourceName turns the numeric id back into its package:type/entry name. A missing done
    // button therefore gives a message ending in :id/done.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means neither inflate nor bind ever hands back a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
