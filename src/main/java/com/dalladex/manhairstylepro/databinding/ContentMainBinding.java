/*
 * Binds the content_main layout's views to typed fields so callers can reach them without repeated
 * lookups. Either inflate overload inflates the layout and hands its root to bind. bind looks up
 * each required child ID in a fixed sequence and calls the private constructor only once every
 * lookup has succeeded. The first absent ID stops the sequence and becomes a NullPointerException
 * carrying that ID's resource name, so a layout lacking any of the twenty-five views cannot
 * produce a half-filled binding. All fields are final and set once, so a binding stays tied to the
 * one view tree it was built from.
 */
package com.dalladex.manhairstylepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalladex.manhairstylepro.R;

/**
 * Holds the root plus one final reference per required child view; instances come only from bind,
 * because the constructor is private.
 */
public final class ContentMainBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; bind casts it to
   * CoordinatorLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field below is non-null once constructed, because bind returns only after every
   * lookup found its view.
   */
  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final LinearLayout adlayout1;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageButton appId1;

  @NonNull
  public final ImageButton appId2;

  @NonNull
  public final ImageButton appId3;

  @NonNull
  public final TextView appName1;

  @NonNull
  public final TextView appName2;

  @NonNull
  public final TextView appName3;

  @NonNull
  public final ImageView bgRemoverButton;

  @NonNull
  public final CardView cardViewBgRemover;

  @NonNull
  public final CardView cardViewFaceApp;

  @NonNull
  public final CardView cardViewKids;

  @NonNull
  public final CardView cardViewMan;

  @NonNull
  public final CardView cardViewMyGallery;

  @NonNull
  public final CardView cardViewSuit;

  @NonNull
  public final ImageView faceAppButton;

  @NonNull
  public final RelativeLayout gif;

  @NonNull
  public final ImageView kidsButton;

  @NonNull
  public final ImageView manButton;

  @NonNull
  public final RelativeLayout morapptag;

  @NonNull
  public final TextView moreAppsAds;

  @NonNull
  public final ImageView myGalleryButton;

  @NonNull
  public final ScrollView scrollViewMain;

  @NonNull
  public final ImageView suitButton;

  private ContentMainBinding(@NonNull CoordinatorLayout rootView, @NonNull RelativeLayout adLayout,
      @NonNull LinearLayout adlayout1, @NonNull LottieAnimationView animationView,
      @NonNull ImageButton appId1, @NonNull ImageButton appId2, @NonNull ImageButton appId3,
      @NonNull TextView appName1, @NonNull TextView appName2, @NonNull TextView appName3,
      @NonNull ImageView bgRemoverButton, @NonNull CardView cardViewBgRemover,
      @NonNull CardView cardViewFaceApp, @NonNull CardView cardViewKids,
      @NonNull CardView cardViewMan, @NonNull CardView cardViewMyGallery,
      @NonNull CardView cardViewSuit, @NonNull ImageView faceAppButton, @NonNull RelativeLayout gif,
      @NonNull ImageView kidsButton, @NonNull ImageView manButton, @NonNull RelativeLayout morapptag,
      @NonNull TextView moreAppsAds, @NonNull ImageView myGalleryButton,
      @NonNull ScrollView scrollViewMain, @NonNull ImageView suitButton) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adlayout1 = adlayout1;
    this.animationView = animationView;
    this.appId1 = appId1;
    this.appId2 = appId2;
    this.appId3 = appId3;
    this.appName1 = appName1;
    this.appName2 = appName2;
    this.appName3 = appName3;
    this.bgRemoverButton = bgRemoverButton;
    this.cardViewBgRemover = cardViewBgRemover;
    this.cardViewFaceApp = cardViewFaceApp;
    this.cardViewKids = cardViewKids;
    this.cardViewMan = cardViewMan;
    this.cardViewMyGallery = cardViewMyGallery;
    this.cardViewSuit = cardViewSuit;
    this.faceAppButton = faceAppButton;
    this.gif = gif;
    this.kidsButton = kidsButton;
    this.manButton = manButton;
    this.morapptag = morapptag;
    this.moreAppsAds = moreAppsAds;
    this.myGalleryButton = myGalleryButton;
    this.scrollViewMain = scrollViewMain;
    this.suitButton = suitButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns exactly the view that bind received, so the whole tree stays reachable through the
    // binding.
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout_ attributes on the root are not resolved against any
    // container, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root rather than
    // parent, which is what bind needs; parent is used only to supply layout parameters.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID kept for the error below.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so at any break the variable holds the ID that
      // failed.
      id = R.id.adLayout;
      RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.adlayout1;
      LinearLayout adlayout1 = ViewBindings.findChildViewById(rootView, id);
      if (adlayout1 == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.app_id1;
      ImageButton appId1 = ViewBindings.findChildViewById(rootView, id);
      if (appId1 == null) {
        break missingId;
      }

      id = R.id.app_id2;
      ImageButton appId2 = ViewBindings.findChildViewById(rootView, id);
      if (appId2 == null) {
        break missingId;
      }

      id = R.id.app_id3;
      ImageButton appId3 = ViewBindings.findChildViewById(rootView, id);
      if (appId3 == null) {
        break missingId;
      }

      id = R.id.app_name1;
      TextView appName1 = ViewBindings.findChildViewById(rootView, id);
      if (appName1 == null) {
        break missingId;
      }

      id = R.id.app_name2;
      TextView appName2 = ViewBindings.findChildViewById(rootView, id);
      if (appName2 == null) {
        break missingId;
      }

      id = R.id.app_name3;
      TextView appName3 = ViewBindings.findChildViewById(rootView, id);
      if (appName3 == null) {
        break missingId;
      }

      id = R.id.bg_remover_button;
      ImageView bgRemoverButton = ViewBindings.findChildViewById(rootView, id);
      if (bgRemoverButton == null) {
        break missingId;
      }

      id = R.id.card_view_bg_remover;
      CardView cardViewBgRemover = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBgRemover == null) {
        break missingId;
      }

      id = R.id.card_view_face_app;
      CardView cardViewFaceApp = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFaceApp == null) {
        break missingId;
      }

      id = R.id.card_view_kids;
      CardView cardViewKids = ViewBindings.findChildViewById(rootView, id);
      if (cardViewKids == null) {
        break missingId;
      }

      id = R.id.card_view_man;
      CardView cardViewMan = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMan == null) {
        break missingId;
      }

      id = R.id.card_view_my_gallery;
      CardView cardViewMyGallery = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMyGallery == null) {
        break missingId;
      }

      id = R.id.card_view_suit;
      CardView cardViewSuit = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSuit == null) {
        break missingId;
      }

      id = R.id.face_app_button;
      ImageView faceAppButton = ViewBindings.findChildViewById(rootView, id);
      if (faceAppButton == null) {
        break missingId;
      }

      id = R.id.gif;
      RelativeLayout gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.kids_button;
      ImageView kidsButton = ViewBindings.findChildViewById(rootView, id);
      if (kidsButton == null) {
        break missingId;
      }

      id = R.id.man_button;
      ImageView manButton = ViewBindings.findChildViewById(rootView, id);
      if (manButton == null) {
        break missingId;
      }

      id = R.id.morapptag;
      RelativeLayout morapptag = ViewBindings.findChildViewById(rootView, id);
      if (morapptag == null) {
        break missingId;
      }

      id = R.id.more_apps_ads;
      TextView moreAppsAds = ViewBindings.findChildViewById(rootView, id);
      if (moreAppsAds == null) {
        break missingId;
      }

      id = R.id.my_gallery_button;
      ImageView myGalleryButton = ViewBindings.findChildViewById(rootView, id);
      if (myGalleryButton == null) {
        break missingId;
      }

      id = R.id.scrollViewMain;
      ScrollView scrollViewMain = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewMain == null) {
        break missingId;
      }

      id = R.id.suit_button;
      ImageView suitButton = ViewBindings.findChildViewById(rootView, id);
      if (suitButton == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups returned non-null; the cast also requires the
      // root itself to be a CoordinatorLayout.
      return new ContentMainBinding((CoordinatorLayout) rootView, adLayout, adlayout1, animationView,
          appId1, appId2, appId3, appName1, appName2, appName3, bgRemoverButton, cardViewBgRemover,
          cardViewFaceApp, cardViewKids, cardViewMan, cardViewMyGallery, cardViewSuit,
          faceAppButton, gif, kidsButton, manButton, morapptag, moreAppsAds, myGalleryButton,
          scrollViewMain, suitButton);
    }
    // Turns the numeric ID into its full package:type/entry resource name, so the message names
    // the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
