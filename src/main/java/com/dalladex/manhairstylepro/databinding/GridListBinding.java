/*
 * Binds the grid_list layout, a RelativeLayout holding two required ImageViews, to final fields.
 * The inflate overloads hand the inflated root to bind. bind looks up grid_imageView and then
 * new_image_download_symbol, and throws a NullPointerException naming whichever of them is missing
 * first.
 */
package com.dalladex.manhairstylepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.manhairstylepro.R;

public final class GridListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gridImageView;

  @NonNull
  public final ImageView newImageDownloadSymbol;

  /**
   * Private; bind supplies both views only after confirming each is non-null. Both parameters are
   * ImageViews, so their order must match the call in bind.
   */
  private GridListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView gridImageView,
      @NonNull ImageView newImageDownloadSymbol) {
    this.rootView = rootView;
    this.gridImageView = gridImageView;
    this.newImageDownloadSymbol = newImageDownloadSymbol;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root; a true parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.grid_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates to bind, so the inflate path gets the same missing-view check as a tree bound
    // directly.
    return bind(root);
  }

  @NonNull
  public static GridListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.grid_imageView;
      ImageView gridImageView = ViewBindings.findChildViewById(rootView, id);
      if (gridImageView == null) {
        break missingId;
      }

      id = R.id.new_image_download_symbol;
      ImageView newImageDownloadSymbol = ViewBindings.findChildViewById(rootView, id);
      if (newImageDownloadSymbol == null) {
        break missingId;
      }

      // Requires the root itself to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new GridListBinding((RelativeLayout) rootView, gridImageView, newImageDownloadSymbol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
