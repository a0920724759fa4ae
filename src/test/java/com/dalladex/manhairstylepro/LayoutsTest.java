/*
 * Inflates each ViewBinding class, and two layouts by id, under the app theme, then checks the
 * views the activities reach through them. The checks cover button tags, scale types, the types of
 * parents, and bottom sheets that sit in a CoordinatorLayout with a hideable behavior. Inflation
 * is itself part of the check: a binding whose required view id is missing throws inside inflate
 * before any assert runs.
 */
package com.dalladex.manhairstylepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.lottie.LottieCompositionFactory;
import com.dalladex.manhairstylepro.databinding.*;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every layout that a ViewBinding class binds inflates with the ids, types and settings the code needs. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /**
     * BottomSheetBehavior.from throws unless the view's layout params belong to a
     * CoordinatorLayout and carry a BottomSheetBehavior, so this proves the sheet has a behavior
     * that can hide it.
     */
    private static void assertHideableSheet(View sheet) {
        assertTrue(sheet.getParent() instanceof CoordinatorLayout);
        assertTrue(BottomSheetBehavior.from(sheet).isHideable());
    }

    @Test
    public void everyBindingBindsItsLayout() {
        // The app theme wraps the application context so that theme attributes used by the layouts
        // resolve during inflation.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);

        ContentMainBinding home = ContentMainBinding.inflate(inflater);
        // Tags are compared as strings, so a button with a missing or different tag fails here.
        assertEquals("man", home.manButton.getTag());
        assertEquals("kids", home.kidsButton.getTag());
        assertEquals("face_app", home.faceAppButton.getTag());
        assertEquals("bg_remover", home.bgRemoverButton.getTag());
        assertEquals("suit", home.suitButton.getTag());
        assertTrue(home.appId1.getParent() instanceof RelativeLayout);
        assertNotNull(home.getRoot().findViewById(R.id.fl_adplaceholder));
        assertNotNull(AppBarLayoutBinding.inflate(inflater).toolbar);
        assertNotNull(ActivityMainBinding.inflate(inflater).CropImageView);
        // ad_unified_layout and savedworklist are inflated by layout id and probed with
        // findViewById rather than through a binding.
        assertNotNull(inflater.inflate(R.layout.ad_unified_layout, null).findViewById(R.id.ad_headline));

        ActivityFaceAppBinding face = ActivityFaceAppBinding.inflate(inflater);
        assertEquals("Save", face.saveAndShare.getText().toString());
        assertEquals(ImageView.ScaleType.MATRIX, face.topImageFace.getScaleType());
        assertHideableSheet(face.faceAppSheetScrollLayout);
        assertHideableSheet(face.faceImageEditBottomSheetLayout);

        ActivityManAndKidSuitsBinding suits = ActivityManAndKidSuitsBinding.inflate(inflater);
        assertEquals(ImageView.ScaleType.MATRIX, suits.bottomImage.getScaleType());
        assertHideableSheet(suits.suitSheetScrollLayout);
        assertHideableSheet(suits.suitEditSheetScrollLayout);

        ActivityManKidImageEditBinding edit = ActivityManKidImageEditBinding.inflate(inflater);
        assertEquals(ImageView.ScaleType.MATRIX, edit.topImageView.getScaleType());
        assertHideableSheet(edit.hairStyleSheetScrollLayout);
        assertHideableSheet(edit.editImageBottomSheetLayout);

        ActivityImageEraserBinding eraser = ActivityImageEraserBinding.inflate(inflater);
        // Each eraser tool must sit directly inside a RelativeLayout.
        for (View tool : new View[]{eraser.autoEraser, eraser.eraser, eraser.repair, eraser.zoom,
                eraser.doneEraser, eraser.undo, eraser.redo, eraser.bgColor}) {
            assertTrue(tool.getParent() instanceof RelativeLayout);
        }

        assertNotNull(ActivitySubscriptionBinding.inflate(inflater).btnSubscibe);
        assertNotNull(ActivityShareImageBinding.inflate(inflater).ScreenShortLayoutShare);
        assertNotNull(ActivityMyGalleryBinding.inflate(inflater).myGalleryGridView);
        assertNotNull(ActivitySplashScreenBinding.inflate(inflater).getRoot());
        assertNotNull(CustomTabBinding.inflate(inflater).tab);
        assertNotNull(DialogboxShareBinding.inflate(inflater).rateNow);
        assertNotNull(FragmentHairStyleBinding.inflate(inflater).hairsGrid);
        assertNotNull(GridListBinding.inflate(inflater).gridImageView);
        assertNotNull(inflater.inflate(R.layout.savedworklist, null).findViewById(R.id.delete));
        // Parses the raw Lottie animation synchronously; getValue is null when parsing failed.
        assertNotNull(LottieCompositionFactory.fromRawResSync(context, R.raw.lottie_shape).getValue());
    }
}
