/*
 * Binds the fragment_hair_style layout's eight required views, a GridView, a LinearLayout and six
 * TextViews, under a RelativeLayout root. The inflate overloads inflate the layout without letting
 * the inflater attach it, then pass the root to bind. bind checks each ID in sequence and builds
 * the object only when none is missing. A missing ID surfaces as a NullPointerException naming
 * that resource.
 */
package com.dalladex.manhairstylepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.manhairstylepro.R;

public final class FragmentHairStyleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView classic;

  @NonNull
  public final TextView colorHair;

  @NonNull
  public final TextView curly;

  @NonNull
  public final GridView hairsGrid;

  @NonNull
  public final LinearLayout hairstyleHeader;

  @NonNull
  public final TextView sideHair;

  @NonNull
  public final TextView spike;

  @NonNull
  public final TextView trend;

  /**
   * Private, so every instance passes through bind's checks first. The six TextView parameters
   * must stay in the same order as the call in bind, because a swap would compile unnoticed.
   */
  private FragmentHairStyleBinding(@NonNull RelativeLayout rootView, @NonNull TextView classic,
      @NonNull TextView colorHair, @NonNull TextView curly, @NonNull GridView hairsGrid,
      @NonNull LinearLayout hairstyleHeader, @NonNull TextView sideHair,
      @NonNull TextView spike, @NonNull TextView trend) {
    this.rootView = rootView;
    this.classic = classic;
    this.colorHair = colorHair;
    this.curly = curly;
    this.hairsGrid = hairsGrid;
    this.hairstyleHeader = hairstyleHeader;
    this.sideHair = sideHair;
    this.spike = spike;
    this.trend = trend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHairStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are not resolved against a container and
    // the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHairStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater resolve the root's layout_ attributes against that
    // container, even though attachment is left to the branch below.
    View root = inflater.inflate(R.layout.fragment_hair_style, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHairStyleBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.classic;
      TextView classic = ViewBindings.findChildViewById(rootView, id);
      if (classic == null) {
        break missingId;
      }

      id = R.id.color_hair;
      TextView colorHair = ViewBindings.findChildViewById(rootView, id);
      if (colorHair == null) {
        break missingId;
      }

      id = R.id.curly;
      TextView curly = ViewBindings.findChildViewById(rootView, id);
      if (curly == null) {
        break missingId;
      }

      id = R.id.hairs_grid;
      GridView hairsGrid = ViewBindings.findChildViewById(rootView, id);
      if (hairsGrid == null) {
        break missingId;
      }

      id = R.id.hairstyle_header;
      LinearLayout hairstyleHeader = ViewBindings.findChildViewById(rootView, id);
      if (hairstyleHeader == null) {
        break missingId;
      }

      id = R.id.side_hair;
      TextView sideHair = ViewBindings.findChildViewById(rootView, id);
      if (sideHair == null) {
        break missingId;
      }

      id = R.id.spike;
      TextView spike = ViewBindings.findChildViewById(rootView, id);
      if (spike == null) {
        break missingId;
      }

      id = R.id.trend;
      TextView trend = ViewBindings.findChildViewById(rootView, id);
      if (trend == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must itself be a RelativeLayout,
      // or this cast throws ClassCastException.
      return new FragmentHairStyleBinding((RelativeLayout) rootView, classic, colorHair, curly,
          hairsGrid, hairstyleHeader, sideHair, spike, trend);
    }
    // Converts the numeric ID of the failed lookup into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
