/*
 * Binds the dialogbox_share layout's eleven required views, which sit under a RelativeLayout root,
 * to final fields. The inflate overloads inflate the layout and pass its root to bind. bind looks
 * up each ID in turn and constructs the object only once every lookup has returned a view. The
 * first absent ID ends the sequence and is reported by resource name in a NullPointerException, so
 * no caller gets a binding with a null field.
 */
package com.dalladex.manhairstylepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalladex.manhairstylepro.R;

public final class DialogboxShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageButton appIcon;

  @NonNull
  public final Button borderLine;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final ImageButton closeView;

  @NonNull
  public final TextView headPart;

  @NonNull
  public final ImageView mainLayout;

  @NonNull
  public final TextView messagePart;

  @NonNull
  public final TextView noThanks;

  @NonNull
  public final TextView rateNow;

  @NonNull
  public final TextView suggestions;

  /**
   * Private, so bind is the only way in. The argument order in bind must line up with these
   * parameters, because several share the TextView or ImageButton type and a swap would still
   * compile.
   */
  private DialogboxShareBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageButton appIcon,
      @NonNull Button borderLine, @NonNull LinearLayout bottomButtons,
      @NonNull ImageButton closeView, @NonNull TextView headPart, @NonNull ImageView mainLayout,
      @NonNull TextView messagePart, @NonNull TextView noThanks, @NonNull TextView rateNow,
      @NonNull TextView suggestions) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.appIcon = appIcon;
    this.borderLine = borderLine;
    this.bottomButtons = bottomButtons;
    this.closeView = closeView;
    this.headPart = headPart;
    this.mainLayout = mainLayout;
    this.messagePart = messagePart;
    this.noThanks = noThanks;
    this.rateNow = rateNow;
    this.suggestions = suggestions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent: the root's layout_ attributes go
   * unresolved and the view stays detached.
   */
  @NonNull
  public static DialogboxShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogboxShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root, which bind
    // needs; passing true here would return parent instead.
    View root = inflater.inflate(R.layout.dialogbox_share, parent, false);
    // parent must be non-null when attachToParent is true, or addView fails on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogboxShareBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ImageButton appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.border_line;
      Button borderLine = ViewBindings.findChildViewById(rootView, id);
      if (borderLine == null) {
        break missingId;
      }

      id = R.id.bottom_buttons;
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.close_view;
      ImageButton closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.head_part;
      TextView headPart = ViewBindings.findChildViewById(rootView, id);
      if (headPart == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ImageView mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.message_part;
      TextView messagePart = ViewBindings.findChildViewById(rootView, id);
      if (messagePart == null) {
        break missingId;
      }

      id = R.id.no_thanks;
      TextView noThanks = ViewBindings.findChildViewById(rootView, id);
      if (noThanks == null) {
        break missingId;
      }

      id = R.id.rate_now;
      TextView rateNow = ViewBindings.findChildViewById(rootView, id);
      if (rateNow == null) {
        break missingId;
      }

      id = R.id.suggestions;
      TextView suggestions = ViewBindings.findChildViewById(rootView, id);
      if (suggestions == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast fails with ClassCastException.
      return new DialogboxShareBinding((RelativeLayout) rootView, animationView, appIcon,
          borderLine, bottomButtons, closeView, headPart, mainLayout, messagePart, noThanks,
          rateNow, suggestions);
    }
    // Resolves the failed numeric ID to its resource name, so the message identifies the view
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
