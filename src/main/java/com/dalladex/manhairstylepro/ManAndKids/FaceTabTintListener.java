/*
 * Tints tab icons in faceApp's tab layout: a selected tab's icon takes selected_color and an
 * unselected one takes unselected_color, using SRC_IN so only the icon's shape is coloured.
 */
package com.dalladex.manhairstylepro.ManAndKids;

import android.graphics.PorterDuff;

import androidx.core.content.ContextCompat;

import com.dalladex.manhairstylepro.R;
import com.google.android.material.tabs.TabLayout;

class FaceTabTintListener implements TabLayout.OnTabSelectedListener {
    public final FaceApp faceApp;

    public FaceTabTintListener(FaceApp faceApp) {
        this.faceApp = faceApp;
    }

    /**
     * Reselecting changes nothing, since the tint already matches.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int color = ContextCompat.getColor(faceApp.getApplicationContext(), R.color.selected_color);
        // The tab must have an icon; a null icon would throw here.
        tab.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        // Text colours are set to the same unselected/selected pair on both selection and
        // unselection, and the layout applies them per tab state.
        FaceApp.getTabLayout_FaceApp(faceApp).setTabTextColors(faceApp.getResources().getColor(R.color.unselected_color), faceApp.getResources().getColor(R.color.selected_color));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        int color = ContextCompat.getColor(faceApp.getApplicationContext(), R.color.unselected_color);
        tab.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        FaceApp.getTabLayout_FaceApp(faceApp).setTabTextColors(faceApp.getResources().getColor(R.color.unselected_color), faceApp.getResources().getColor(R.color.selected_color));
    }
}
