/*
 * Holds typed references to the views of the activity_face_app layout, so callers can reach them
 * without repeated id lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated view straight to bind. bind looks
 * up each required child by its resource id in a fixed order and builds an instance through the
 * private constructor only when all of them are found. The first id that cannot be found ends
 * binding with a NullPointerException that names it. Fields are final and set once, so an instance
 * keeps pointing at the hierarchy it was bound to.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.dalladex.manhairstylepro.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class ActivityFaceAppBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, typed as RelativeLayout because bind casts the view it is given
   * to that class; getRoot hands it back to callers.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields below hold views found under the root by bind; none can be null, because
   * bind throws instead of constructing when any lookup fails.
   */
  @NonNull
  public final LottieAnimationView animationView2;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView applyColor;

  @NonNull
  public final FloatingActionButton baseFloatingActionButton1;

  @NonNull
  public final FloatingActionButton baseFloatingActionButton2;

  @NonNull
  public final FloatingActionButton bgGallery;

  @NonNull
  public final ImageView bottomImageFace;

  @NonNull
  public final TextView cancelColor;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView closeHelp;

  @NonNull
  public final ScrollView colourButtonsScrollLayout;

  @NonNull
  public final ImageView doneSaveFaceIcon;

  @NonNull
  public final FloatingActionButton down;

  @NonNull
  public final FloatingActionButton fabFlip;

  @NonNull
  public final FloatingActionButton fabGetSkinTone;

  @NonNull
  public final FloatingActionButton fabReset;

  @NonNull
  public final ImageView fabSelectedColor;

  @NonNull
  public final FloatingActionButton fabSkinTone;

  @NonNull
  public final RelativeLayout faceAppSheetScrollLayout;

  @NonNull
  public final RelativeLayout faceImageEditBottomSheetLayout;

  @NonNull
  public final TextView fullscreenAdButton;

  @NonNull
  public final FrameLayout fullscreenAdLayout;

  @NonNull
  public final ImageView helpScreen;

  @NonNull
  public final RelativeLayout helpScreenLayout;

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
  public final RelativeLayout rootFaceLayout;

  @NonNull
  public final TextView saveAndShare;

  @NonNull
  public final RelativeLayout skinToneLayout;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ImageView topImageFace;

  @NonNull
  public final FloatingActionButton up;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final FloatingActionButton zoomDecrement;

  @NonNull
  public final FloatingActionButton zoomIncrement;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument for
   * null; the constructor just stores them and does no lookups of its own.
   */
  private ActivityFaceAppBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView2, @NonNull TextView appName,
      @NonNull TextView applyColor, @NonNull FloatingActionButton baseFloatingActionButton1,
      @NonNull FloatingActionButton baseFloatingActionButton2,
      @NonNull FloatingActionButton bgGallery, @NonNull ImageView bottomImageFace,
      @NonNull TextView cancelColor, @NonNull CardView cardView, @NonNull ImageView closeHelp,
      @NonNull ScrollView colourButtonsScrollLayout, @NonNull ImageView doneSaveFaceIcon,
      @NonNull FloatingActionButton down, @NonNull FloatingActionButton fabFlip,
      @NonNull FloatingActionButton fabGetSkinTone, @NonNull FloatingActionButton fabReset,
      @NonNull ImageView fabSelectedColor, @NonNull FloatingActionButton fabSkinTone,
      @NonNull RelativeLayout faceAppSheetScrollLayout,
      @NonNull RelativeLayout faceImageEditBottomSheetLayout,
      @NonNull TextView fullscreenAdButton, @NonNull FrameLayout fullscreenAdLayout,
      @NonNull ImageView helpScreen, @NonNull RelativeLayout helpScreenLayout,
      @NonNull FloatingActionButton left, @NonNull FloatingActionButton leftRotation,
      @NonNull RelativeLayout parentLayout, @NonNull FloatingActionButton right,
      @NonNull FloatingActionButton rightRotation, @NonNull RelativeLayout rootFaceLayout,
      @NonNull TextView saveAndShare, @NonNull RelativeLayout skinToneLayout,
      @NonNull TabLayout tabs, @NonNull ImageView topImageFace, @NonNull FloatingActionButton up,
      @NonNull ViewPager viewpager, @NonNull FloatingActionButton zoomDecrement,
      @NonNull FloatingActionButton zoomIncrement) {
    this.rootView = rootView;
    this.animationView2 = animationView2;
    this.appName = appName;
    this.applyColor = applyColor;
    this.baseFloatingActionButton1 = baseFloatingActionButton1;
    this.baseFloatingActionButton2 = baseFloatingActionButton2;
    this.bgGallery = bgGallery;
    this.bottomImageFace = bottomImageFace;
    this.cancelColor = cancelColor;
    this.cardView = cardView;
    this.closeHelp = closeHelp;
    this.colourButtonsScrollLayout = colourButtonsScrollLayout;
    this.doneSaveFaceIcon = doneSaveFaceIcon;
    this.down = down;
    this.fabFlip = fabFlip;
    this.fabGetSkinTone = fabGetSkinTone;
    this.fabReset = fabReset;
    this.fabSelectedColor = fabSelectedColor;
    this.fabSkinTone = fabSkinTone;
    this.faceAppSheetScrollLayout = faceAppSheetScrollLayout;
    this.faceImageEditBottomSheetLayout = faceImageEditBottomSheetLayout;
    this.fullscreenAdButton = fullscreenAdButton;
    this.fullscreenAdLayout = fullscreenAdLayout;
    this.helpScreen = helpScreen;
    this.helpScreenLayout = helpScreenLayout;
    this.left = left;
    this.leftRotation = leftRotation;
    this.parentLayout = parentLayout;
    this.right = right;
    this.rightRotation = rightRotation;
    this.rootFaceLayout = rootFaceLayout;
    this.saveAndShare = saveAndShare;
    this.skinToneLayout = skinToneLayout;
    this.tabs = tabs;
    this.topImageFace = topImageFace;
    this.up = up;
    this.viewpager = viewpager;
    this.zoomDecrement = zoomDecrement;
    this.zoomIncrement = zoomIncrement;
  }

  /**
   * Overrides the ViewBinding method with the narrower RelativeLayout return type, so callers that
   * need RelativeLayout methods on the root avoid a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root stays detached, and the layout_ attributes on the XML root
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the given parent so that parent's LayoutParams type is used, then attaches by
   * hand only when asked; parent may be null only when attachToParent is false, since attaching
   * calls parent.addView.
   */
  @NonNull
  public static ActivityFaceAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that inflate returns the layout's own root rather than the parent,
    // because bind needs that root as the view to search and cast.
    View root = inflater.inflate(R.layout.activity_face_app, parent, false);
    // attachToParent only controls this addView call; the inflate call above never attaches the
    // view itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a lookup fails the exception is thrown with the view
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose hierarchy matches the layout, not only freshly inflated ones; rootView
   * must be a RelativeLayout or the cast in the final constructor call throws ClassCastException.
   */
  @NonNull
  public static ActivityFaceAppBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of the lookup that failed can still be read
    // after a break leaves the block.
    int id;
    // Labeled block used as an early exit: any break skips the remaining lookups and the
    // constructor call and falls through to the error path below. For example, if app_name is
    // absent, id is left holding R.id.app_name, none of the later lookups run, and the exception
    // names that id.
    missingId: {
      // Each step stores the id first and then searches for it under rootView. Assigning the
      // generic result to the declared type adds a cast, so a view with the right id but the wrong
      // class fails with ClassCastException rather than a null.
      id = R.id.animation_view2;
      LottieAnimationView animationView2 = ViewBindings.findChildViewById(rootView, id);
      if (animationView2 == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.apply_color;
      TextView applyColor = ViewBindings.findChildViewById(rootView, id);
      if (applyColor == null) {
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

      id = R.id.bg_gallery;
      FloatingActionButton bgGallery = ViewBindings.findChildViewById(rootView, id);
      if (bgGallery == null) {
        break missingId;
      }

      id = R.id.bottom_image_face;
      ImageView bottomImageFace = ViewBindings.findChildViewById(rootView, id);
      if (bottomImageFace == null) {
        break missingId;
      }

      id = R.id.cancel_color;
      TextView cancelColor = ViewBindings.findChildViewById(rootView, id);
      if (cancelColor == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.close_help;
      ImageView closeHelp = ViewBindings.findChildViewById(rootView, id);
      if (closeHelp == null) {
        break missingId;
      }

      // The order of these lookups only decides which id gets reported when several are missing;
      // the first one absent in this sequence is the one named.
      id = R.id.colour_buttons_scroll_layout;
      ScrollView colourButtonsScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (colourButtonsScrollLayout == null) {
        break missingId;
      }

      id = R.id.done_save_face_icon;
      ImageView doneSaveFaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (doneSaveFaceIcon == null) {
        break missingId;
      }

      id = R.id.down;
      FloatingActionButton down = ViewBindings.findChildViewById(rootView, id);
      if (down == null) {
        break missingId;
      }

      id = R.id.fab_flip;
      FloatingActionButton fabFlip = ViewBindings.findChildViewById(rootView, id);
      if (fabFlip == null) {
        break missingId;
      }

      id = R.id.fab_get_skin_tone;
      FloatingActionButton fabGetSkinTone = ViewBindings.findChildViewById(rootView, id);
      if (fabGetSkinTone == null) {
        break missingId;
      }

      id = R.id.fab_reset;
      FloatingActionButton fabReset = ViewBindings.findChildViewById(rootView, id);
      if (fabReset == null) {
        break missingId;
      }

      id = R.id.fab_selected_color;
      ImageView fabSelectedColor = ViewBindings.findChildViewById(rootView, id);
      if (fabSelectedColor == null) {
        break missingId;
      }

      id = R.id.fab_skin_tone;
      FloatingActionButton fabSkinTone = ViewBindings.findChildViewById(rootView, id);
      if (fabSkinTone == null) {
        break missingId;
      }

      id = R.id.face_app_sheet_scroll_layout;
      RelativeLayout faceAppSheetScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (faceAppSheetScrollLayout == null) {
        break missingId;
      }

      id = R.id.face_image_edit_bottom_sheet_layout;
      RelativeLayout faceImageEditBottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (faceImageEditBottomSheetLayout == null) {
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

      id = R.id.help_screen;
      ImageView helpScreen = ViewBindings.findChildViewById(rootView, id);
      if (helpScreen == null) {
        break missingId;
      }

      id = R.id.help_screen_layout;
      RelativeLayout helpScreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpScreenLayout == null) {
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

      // Like the other container lookups, this one only has to find a view with this id under the
      // root; its nesting inside the layout is not checked.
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

      id = R.id.root_face_layout;
      RelativeLayout rootFaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootFaceLayout == null) {
        break missingId;
      }

      id = R.id.save_and_share;
      TextView saveAndShare = ViewBindings.findChildViewById(rootView, id);
      if (saveAndShare == null) {
        break missingId;
      }

      id = R.id.skin_tone_layout;
      RelativeLayout skinToneLayout = ViewBindings.findChildViewById(rootView, id);
      if (skinToneLayout == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.top_image_face;
      ImageView topImageFace = ViewBindings.findChildViewById(rootView, id);
      if (topImageFace == null) {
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

      // Last lookup; reaching the return below means every earlier null check passed.
      id = R.id.zoom_increment;
      FloatingActionButton zoomIncrement = ViewBindings.findChildViewById(rootView, id);
      if (zoomIncrement == null) {
        break missingId;
      }

      // All lookups succeeded, so the root is cast and passed together with the found views in the
      // constructor's parameter order; adding or removing a field means changing this call, the
      // constructor and the lookups above together.
      return new ActivityFaceAppBinding((RelativeLayout) rootView, animationView2, appName,
          applyColor, baseFloatingActionButton1, baseFloatingActionButton2, bgGallery,
          bottomImageFace, cancelColor, cardView, closeHelp, colourButtonsScrollLayout,
          doneSaveFaceIcon, down, fabFlip, fabGetSkinTone, fabReset, fabSelectedColor, fabSkinTone,
          faceAppSheetScrollLayout, faceImageEditBottomSheetLayout, fullscreenAdButton,
          fullscreenAdLayout, helpScreen, helpScreenLayout, left, leftRotation, parentLayout, right,
          rightRotation, rootFaceLayout, saveAndShare, skinToneLayout, tabs, topImageFace, up,
          viewpager, zoomDecrement, zoomIncrement);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message, and would itself throw Resources.NotFoundException
    // if the id were unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound instance;
    // the message uses the name resolved on the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
