/*
 * Wraps the view tree of the app_bar_layout layout, whose root is a CoordinatorLayout, and keeps
 * typed references to four views under it, including a Toolbar. inflate builds the tree and passes
 * it to bind, which requires all four ids and throws naming the first one missing.
 */
package com.dalladex.manhairstylepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.manhairstylepro.R;

/**
 * The constructor is private, so instances come only from bind with every field non-null.
 */
public final class AppBarLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout crownLayout;

  @NonNull
  public final TextView proText;

  @NonNull
  public final ImageButton subscriptionVisibleBtn;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Argument order must match the call in bind.
   */
  private AppBarLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout crownLayout, @NonNull TextView proText,
      @NonNull ImageButton subscriptionVisibleBtn, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.crownLayout = crownLayout;
    this.proText = proText;
    this.subscriptionVisibleBtn = subscriptionVisibleBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout, or the cast in the return throws ClassCastException
   * after all lookups pass.
   */
  @NonNull
  public static AppBarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first miss; if pro_text and toolbar were both missing, only pro_text
      // is named.
      id = R.id.crown_layout;
      RelativeLayout crownLayout = ViewBindings.findChildViewById(rootView, id);
      if (crownLayout == null) {
        break missingId;
      }

      id = R.id.pro_text;
      TextView proText = ViewBindings.findChildViewById(rootView, id);
      if (proText == null) {
        break missingId;
      }

      id = R.id.subscription_visible_btn;
      ImageButton subscriptionVisibleBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionVisibleBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new AppBarLayoutBinding((CoordinatorLayout) rootView, crownLayout, proText,
          subscriptionVisibleBtn, toolbar);
    }
    // id holds the id of the failed lookup; getResourceName gives its package:id/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
