/*
 * Wraps the view tree of the activity_share_image layout and holds typed references to 29 views
 * found under its root, so callers can use them without repeated id lookups. The two inflate
 * methods build the tree from the layout resource and hand its root to bind; bind can also be
 * called on a tree inflated elsewhere. bind checks every required id in a fixed order and builds
 * the object only when all are found, otherwise it throws naming the first missing id. Once built,
 * the object holds no state beyond these final references.
 */
package com.dalladex.manhairstylepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalladex.manhairstylepro.R;

public final class ActivityShareImageBinding implements ViewBinding {
  /**
   * The top-level view of the bound tree; bind casts it to RelativeLayout, so this binding can
   * only wrap a tree whose root is that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once in the constructor, so it keeps pointing at the same
   * view object for the binding's life; a view swapped into the tree later is only seen by binding
   * again.
   */
  @NonNull
  public final RelativeLayout ScreenShortLayoutShare;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final LinearLayout adLayout2;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appNameHide;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView continueText;

  @NonNull
  public final RelativeLayout exitActivity;

  @NonNull
  public final ImageButton facebook;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final FrameLayout flAdplaceholder3;

  @NonNull
  public final TextView fullscreenAdButton;

  @NonNull
  public final FrameLayout fullscreenAdLayout;

  @NonNull
  public final ImageView imageViewOutput;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageButton instagram;

  @NonNull
  public final ImageButton multiple;

  @NonNull
  public final Button no;

  @NonNull
  public final ImageView outPutImageShow;

  @NonNull
  public final RelativeLayout takeScreenShortLayout;

  @NonNull
  public final RelativeLayout takeScreenShortLayoutParent;

  @NonNull
  public final TextView watchAdShare;

  @NonNull
  public final RelativeLayout watermarkLayout;

  @NonNull
  public final TextView watermarkRemover;

  @NonNull
  public final ImageButton watermarkScreenCancel;

  @NonNull
  public final ImageButton whatsapp;

  @NonNull
  public final Button yes;

  /**
   * Parameters arrive positionally from the call at the end of bind, so adding a view means
   * changing the field list, this parameter list and that call together.
   */
  private ActivityShareImageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ScreenShortLayoutShare, @NonNull RelativeLayout adLayout,
      @NonNull LinearLayout adLayout2, @NonNull LottieAnimationView animationView,
      @NonNull TextView appName, @NonNull TextView appNameHide, @NonNull ImageView backButton,
      @NonNull CardView cardView, @NonNull TextView continueText,
      @NonNull RelativeLayout exitActivity, @NonNull ImageButton facebook,
      @NonNull FrameLayout flAdplaceholder, @NonNull FrameLayout flAdplaceholder3,
      @NonNull TextView fullscreenAdButton, @NonNull FrameLayout fullscreenAdLayout,
      @NonNull ImageView imageViewOutput, @NonNull TextView info, @NonNull ImageButton instagram,
      @NonNull ImageButton multiple, @NonNull Button no, @NonNull ImageView outPutImageShow,
      @NonNull RelativeLayout takeScreenShortLayout,
      @NonNull RelativeLayout takeScreenShortLayoutParent, @NonNull TextView watchAdShare,
      @NonNull RelativeLayout watermarkLayout, @NonNull TextView watermarkRemover,
      @NonNull ImageButton watermarkScreenCancel, @NonNull ImageButton whatsapp,
      @NonNull Button yes) {
    this.rootView = rootView;
    this.ScreenShortLayoutShare = ScreenShortLayoutShare;
    this.adLayout = adLayout;
    this.adLayout2 = adLayout2;
    this.animationView = animationView;
    this.appName = appName;
    this.appNameHide = appNameHide;
    this.backButton = backButton;
    this.cardView = cardView;
    this.continueText = continueText;
    this.exitActivity = exitActivity;
    this.facebook = facebook;
    this.flAdplaceholder = flAdplaceholder;
    this.flAdplaceholder3 = flAdplaceholder3;
    this.fullscreenAdButton = fullscreenAdButton;
    this.fullscreenAdLayout = fullscreenAdLayout;
    this.imageViewOutput = imageViewOutput;
    this.info = info;
    this.instagram = instagram;
    this.multiple = multiple;
    this.no = no;
    this.outPutImageShow = outPutImageShow;
    this.takeScreenShortLayout = takeScreenShortLayout;
    this.takeScreenShortLayoutParent = takeScreenShortLayoutParent;
    this.watchAdShare = watchAdShare;
    this.watermarkLayout = watermarkLayout;
    this.watermarkRemover = watermarkRemover;
    this.watermarkScreenCancel = watermarkScreenCancel;
    this.whatsapp = whatsapp;
    this.yes = yes;
  }

  /**
   * Returns the same root object bind received, typed as RelativeLayout rather than View so
   * callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the layout is inflated without parent layout parameters and left detached; the
   * caller must attach getRoot itself.
   */
  @NonNull
  public static ActivityShareImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, since the root is added
   * with parent.addView; when false, parent only supplies layout parameters during inflation.
   */
  @NonNull
  public static ActivityShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_share_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each call inflates and looks up afresh, so every call yields a new, independent view tree
    // and binding.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout; otherwise the cast in the return fails with
   * ClassCastException, and only after all lookups have succeeded.
   */
  @NonNull
  public static ActivityShareImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below; only reaching the
    // return inside it yields a binding, so there is never a partial result.
    missingId: {
      // Lookups stop at the first miss, so only the first absent id in this order is reported; if
      // both adLayout and yes are missing, the message names adLayout and yes is never searched
      // for.
      id = R.id.ScreenShort_Layout_share;
      // The generic result takes the local's declared type, so a view of another class under this
      // id throws ClassCastException here rather than being skipped.
      RelativeLayout ScreenShortLayoutShare = ViewBindings.findChildViewById(rootView, id);
      if (ScreenShortLayoutShare == null) {
        break missingId;
      }

      id = R.id.adLayout;
      RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.adLayout2;
      LinearLayout adLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (adLayout2 == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_name_hide;
      TextView appNameHide = ViewBindings.findChildViewById(rootView, id);
      if (appNameHide == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.continue_text;
      TextView continueText = ViewBindings.findChildViewById(rootView, id);
      if (continueText == null) {
        break missingId;
      }

      id = R.id.exit_activity;
      RelativeLayout exitActivity = ViewBindings.findChildViewById(rootView, id);
      if (exitActivity == null) {
        break missingId;
      }

      id = R.id.facebook;
      ImageButton facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder3;
      FrameLayout flAdplaceholder3 = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder3 == null) {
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

      id = R.id.imageView_output;
      ImageView imageViewOutput = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOutput == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.instagram;
      ImageButton instagram = ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.multiple;
      ImageButton multiple = ViewBindings.findChildViewById(rootView, id);
      if (multiple == null) {
        break missingId;
      }

      id = R.id.no;
      Button no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.out_put_image_show;
      ImageView outPutImageShow = ViewBindings.findChildViewById(rootView, id);
      if (outPutImageShow == null) {
        break missingId;
      }

      id = R.id.take_screen_short_layout;
      RelativeLayout takeScreenShortLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeScreenShortLayout == null) {
        break missingId;
      }

      id = R.id.take_screen_short_layout_parent;
      RelativeLayout takeScreenShortLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (takeScreenShortLayoutParent == null) {
        break missingId;
      }

      id = R.id.watch_ad_share;
      TextView watchAdShare = ViewBindings.findChildViewById(rootView, id);
      if (watchAdShare == null) {
        break missingId;
      }

      id = R.id.watermark_layout;
      RelativeLayout watermarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (watermarkLayout == null) {
        break missingId;
      }

      id = R.id.watermark_remover;
      TextView watermarkRemover = ViewBindings.findChildViewById(rootView, id);
      if (watermarkRemover == null) {
        break missingId;
      }

      id = R.id.watermark_screen_cancel;
      ImageButton watermarkScreenCancel = ViewBindings.findChildViewById(rootView, id);
      if (watermarkScreenCancel == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      ImageButton whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      id = R.id.yes;
      Button yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null.
      return new ActivityShareImageBinding((RelativeLayout) rootView, ScreenShortLayoutShare,
          adLayout, adLayout2, animationView, appName, appNameHide, backButton, cardView,
          continueText, exitActivity, facebook, flAdplaceholder, flAdplaceholder3,
          fullscreenAdButton, fullscreenAdLayout, imageViewOutput, info, instagram, multiple, no,
          outPutImageShow, takeScreenShortLayout, takeScreenShortLayoutParent, watchAdShare,
          watermarkLayout, watermarkRemover, watermarkScreenCancel, whatsapp, yes);
    }
    // id still holds the id of the failed lookup because each step assigns it before searching;
    // getResourceName turns it into a full name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException at bind time rather than on
    // first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
