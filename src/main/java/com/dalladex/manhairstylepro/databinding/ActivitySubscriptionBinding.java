/*
 * Wraps the view tree of the activity_subscription layout and keeps typed references to twelve
 * views found under its RelativeLayout root. inflate builds the tree from the layout resource and
 * passes it to bind, which can also take a tree inflated elsewhere. bind looks up each required id
 * in a fixed order and returns a binding only if all are present; otherwise it throws naming the
 * first one missing. The object holds nothing but these final references.
 */
package com.dalladex.manhairstylepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.manhairstylepro.R;

/**
 * Built only through bind because the constructor is private, so every public field points at a
 * view that was found.
 */
public final class ActivitySubscriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Final fields set once in the constructor; each keeps referring to the same view object until a
   * new binding is made.
   */
  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final TextView btnSubscibe;

  @NonNull
  public final ImageButton closeSubscription;

  @NonNull
  public final TextView monthly;

  @NonNull
  public final RelativeLayout monthlyLayout;

  @NonNull
  public final TextView subscriptionAllDetails;

  @NonNull
  public final ImageView subscriptionBannerImageView;

  @NonNull
  public final TextView termsConditions;

  @NonNull
  public final TextView weekly;

  @NonNull
  public final RelativeLayout weeklyLayout;

  @NonNull
  public final TextView yearly;

  @NonNull
  public final RelativeLayout yearlyLayout;

  /**
   * bind passes these in this exact order, so a new view means editing the fields, these
   * parameters and the constructor call in bind together.
   */
  private ActivitySubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bannerLayout, @NonNull TextView btnSubscibe,
      @NonNull ImageButton closeSubscription, @NonNull TextView monthly,
      @NonNull RelativeLayout monthlyLayout, @NonNull TextView subscriptionAllDetails,
      @NonNull ImageView subscriptionBannerImageView, @NonNull TextView termsConditions,
      @NonNull TextView weekly, @NonNull RelativeLayout weeklyLayout, @NonNull TextView yearly,
      @NonNull RelativeLayout yearlyLayout) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.btnSubscibe = btnSubscibe;
    this.closeSubscription = closeSubscription;
    this.monthly = monthly;
    this.monthlyLayout = monthlyLayout;
    this.subscriptionAllDetails = subscriptionAllDetails;
    this.subscriptionBannerImageView = subscriptionBannerImageView;
    this.termsConditions = termsConditions;
    this.weekly = weekly;
    this.weeklyLayout = weeklyLayout;
    this.yearly = yearly;
    this.yearlyLayout = yearlyLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is added with
   * parent.addView; with false, parent only supplies layout parameters during inflation.
   */
  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout; the cast in the return throws ClassCastException otherwise,
   * but only after every id has been found.
   */
  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from any lookup skips the return and reaches the throw below, so no partially filled
    // binding is ever made.
    missingId: {
      // The first absent id stops the search; if both monthly and yearly_layout were missing, only
      // monthly would be reported.
      id = R.id.banner_layout;
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.btn_subscibe;
      TextView btnSubscibe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscibe == null) {
        break missingId;
      }

      id = R.id.close_subscription;
      ImageButton closeSubscription = ViewBindings.findChildViewById(rootView, id);
      if (closeSubscription == null) {
        break missingId;
      }

      id = R.id.monthly;
      TextView monthly = ViewBindings.findChildViewById(rootView, id);
      if (monthly == null) {
        break missingId;
      }

      id = R.id.monthly_layout;
      RelativeLayout monthlyLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthlyLayout == null) {
        break missingId;
      }

      id = R.id.subscription_all_details;
      TextView subscriptionAllDetails = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionAllDetails == null) {
        break missingId;
      }

      id = R.id.subscription_banner_imageView;
      ImageView subscriptionBannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionBannerImageView == null) {
        break missingId;
      }

      id = R.id.terms_conditions;
      TextView termsConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsConditions == null) {
        break missingId;
      }

      id = R.id.weekly;
      TextView weekly = ViewBindings.findChildViewById(rootView, id);
      if (weekly == null) {
        break missingId;
      }

      id = R.id.weekly_layout;
      RelativeLayout weeklyLayout = ViewBindings.findChildViewById(rootView, id);
      if (weeklyLayout == null) {
        break missingId;
      }

      id = R.id.yearly;
      TextView yearly = ViewBindings.findChildViewById(rootView, id);
      if (yearly == null) {
        break missingId;
      }

      id = R.id.yearly_layout;
      RelativeLayout yearlyLayout = ViewBindings.findChildViewById(rootView, id);
      if (yearlyLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new ActivitySubscriptionBinding((RelativeLayout) rootView, bannerLayout, btnSubscibe,
          closeSubscription, monthly, monthlyLayout, subscriptionAllDetails,
          subscriptionBannerImageView, termsConditions, weekly, weeklyLayout, yearly, yearlyLayout);
    }
    // id holds the id of the lookup that failed, and getResourceName expands it to
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
