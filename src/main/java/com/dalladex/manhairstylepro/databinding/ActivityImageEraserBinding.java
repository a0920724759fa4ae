/*
 * Gives typed access to every view in the image eraser screen's layout, so callers skip repeated
 * id lookups and casts. Callers either inflate the layout through one of the two inflate methods
 * or pass an already inflated root to bind; both paths end in bind. bind looks up each required
 * child by id in a fixed order and hands the results to the private constructor. getRoot then
 * returns the outermost view for the caller to show. If any lookup comes back empty, bind throws
 * instead of returning a partly filled object, so a binding that does exist holds no null views.
 */
package com.dalladex.manhairstylepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.manhairstylepro.R;

/**
 * Has no mutable state: every reference is final and assigned once in the constructor, so an
 * instance stays tied to the view tree it was bound to for its whole life.
 */
public final class ActivityImageEraserBinding implements ViewBinding {
    /**
     * Outermost view of the bound tree, cast to RelativeLayout in bind; getRoot returns it, and
     * rootRelative12 holds the very same object.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Every public field from here down is assigned once by the constructor with a view that bind
     * has already checked for null, so callers can use them without null checks; the field names
     * mirror the layout ids in camel case.
     */
    @NonNull
    public final ImageButton ad;

    @NonNull
    public final RelativeLayout adLayout;

    @NonNull
    public final TextView adText;

    @NonNull
    public final TextView autoEraseText;

    @NonNull
    public final ImageButton autoEraser;

    @NonNull
    public final ImageButton bgColor;

    @NonNull
    public final TextView bgColorText;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final RelativeLayout brushLayout;

    @NonNull
    public final LinearLayout brushOffsetLayout;

    @NonNull
    public final ImageButton closeAd;

    @NonNull
    public final ImageButton doneEraser;

    @NonNull
    public final TextView doneEraserText;

    @NonNull
    public final ImageButton eraser;

    @NonNull
    public final TextView eraserText;

    @NonNull
    public final FrameLayout flAdplaceholder;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final RelativeLayout mainLayout;

    @NonNull
    public final LinearLayout nativeAdContainer;

    @NonNull
    public final RelativeLayout offsetLayout;

    @NonNull
    public final ImageButton redo;

    @NonNull
    public final TextView redoText;

    @NonNull
    public final ImageButton repair;

    @NonNull
    public final TextView repairText;

    /**
     * Found by id lookup under the root, so it is a descendant view and not the same object as
     * rootView or rootRelative12.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Not looked up by id: bind casts the root passed in and stores it here as well as in
     * rootView, so changes made through either field affect the same view.
     */
    @NonNull
    public final RelativeLayout rootRelative12;

    @NonNull
    public final SeekBar seekBrush;

    @NonNull
    public final TextView seekBrushText;

    @NonNull
    public final SeekBar seekOffset;

    @NonNull
    public final TextView seekOffsetText;

    @NonNull
    public final TextView seekSmoothText;

    @NonNull
    public final SeekBar seekSmoothness;

    @NonNull
    public final SeekBar seekThreshold;

    @NonNull
    public final TextView seekThresholdText;

    @NonNull
    public final RelativeLayout smoothnessLayout;

    @NonNull
    public final RelativeLayout thresholdLayout;

    @NonNull
    public final ImageButton undo;

    @NonNull
    public final TextView undoText;

    @NonNull
    public final ImageButton zoom;

    @NonNull
    public final TextView zoomText;

    /**
     * Shortcut for the case with no parent: the root is built without a parent's layout parameters
     * and is not attached anywhere, so the caller must place getRoot() itself, for example with
     * setContentView.
     */
    @NonNull
    public static ActivityImageEraserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally adds it to parent, then binds it; any missing required view
     * surfaces as the NullPointerException thrown by bind.
     */
    @NonNull
    public static ActivityImageEraserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the inflated root rather than the parent, which
        // bind needs, while a non-null parent still supplies layout parameters for the root.
        View root = inflater.inflate(R.layout.activity_image_eraser, parent, false);
        // Attaching is done by hand after inflating; when attachToParent is true, parent must be
        // non-null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a bind failure still leaves the new view added to
        // parent.
        return bind(root);
    }

    /**
     * Returns the same RelativeLayout that bind received, never a child view.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Private so instances come only from bind, which checks every argument first; many parameters
     * share a type, so swapping two TextView or ImageButton arguments would still compile but bind
     * the wrong views, and the order must match the call in bind exactly.
     */
    private ActivityImageEraserBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton ad,
            @NonNull RelativeLayout adLayout, @NonNull TextView adText,
            @NonNull TextView autoEraseText, @NonNull ImageButton autoEraser,
            @NonNull ImageButton bgColor, @NonNull TextView bgColorText,
            @NonNull LinearLayout bottomLayout, @NonNull RelativeLayout brushLayout,
            @NonNull LinearLayout brushOffsetLayout, @NonNull ImageButton closeAd,
            @NonNull ImageButton doneEraser, @NonNull TextView doneEraserText,
            @NonNull ImageButton eraser, @NonNull TextView eraserText,
            @NonNull FrameLayout flAdplaceholder, @NonNull LinearLayout headerLayout,
            @NonNull RelativeLayout mainLayout, @NonNull LinearLayout nativeAdContainer,
            @NonNull RelativeLayout offsetLayout, @NonNull ImageButton redo,
            @NonNull TextView redoText, @NonNull ImageButton repair, @NonNull TextView repairText,
            @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout rootRelative12,
            @NonNull SeekBar seekBrush, @NonNull TextView seekBrushText,
            @NonNull SeekBar seekOffset, @NonNull TextView seekOffsetText,
            @NonNull TextView seekSmoothText, @NonNull SeekBar seekSmoothness,
            @NonNull SeekBar seekThreshold, @NonNull TextView seekThresholdText,
            @NonNull RelativeLayout smoothnessLayout, @NonNull RelativeLayout thresholdLayout,
            @NonNull ImageButton undo, @NonNull TextView undoText, @NonNull ImageButton zoom,
            @NonNull TextView zoomText) {
        // rootView and rootRelative12 are given the same argument by bind, so both fields always
        // refer to one object.
        this.rootView = rootView;
        this.ad = ad;
        this.adLayout = adLayout;
        this.adText = adText;
        this.autoEraseText = autoEraseText;
        this.autoEraser = autoEraser;
        this.bgColor = bgColor;
        this.bgColorText = bgColorText;
        this.bottomLayout = bottomLayout;
        this.brushLayout = brushLayout;
        this.brushOffsetLayout = brushOffsetLayout;
        this.closeAd = closeAd;
        this.doneEraser = doneEraser;
        this.doneEraserText = doneEraserText;
        this.eraser = eraser;
        this.eraserText = eraserText;
        this.flAdplaceholder = flAdplaceholder;
        this.headerLayout = headerLayout;
        this.mainLayout = mainLayout;
        this.nativeAdContainer = nativeAdContainer;
        this.offsetLayout = offsetLayout;
        this.redo = redo;
        this.redoText = redoText;
        this.repair = repair;
        this.repairText = repairText;
        this.rootLayout = rootLayout;
        this.rootRelative12 = rootRelative12;
        this.seekBrush = seekBrush;
        this.seekBrushText = seekBrushText;
        this.seekOffset = seekOffset;
        this.seekOffsetText = seekOffsetText;
        this.seekSmoothText = seekSmoothText;
        this.seekSmoothness = seekSmoothness;
        this.seekThreshold = seekThreshold;
        this.seekThresholdText = seekThresholdText;
        this.smoothnessLayout = smoothnessLayout;
        this.thresholdLayout = thresholdLayout;
        this.undo = undo;
        this.undoText = undoText;
        this.zoom = zoom;
        this.zoomText = zoomText;
    }

    /**
     * Builds a binding from a view tree that already exists; rootView must be a RelativeLayout
     * that contains every required id, or this method throws rather than returning.
     */
    @NonNull
    public static ActivityImageEraserBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; it is written before each lookup so that after a
        // break it still names the view that failed, which the message below reports.
        int id;
        // Labeled block used as an early exit: each failed lookup breaks to the throw after the
        // block, while full success returns from inside it, so the code after the block runs only
        // on failure.
        missingId: {
            // Lookups run in a fixed order and stop at the first null, so only one missing id is
            // reported; if both auto_eraser and zoom were absent, the exception would name
            // auto_eraser because it is checked earlier.
            id = R.id.ad;
            // findChildViewById searches under rootView and returns null when no view has the id;
            // the result is assigned to the declared type, so a view with this id but a different
            // type fails with a ClassCastException, not through the missing-id path.
            ImageButton ad = ViewBindings.findChildViewById(rootView, id);
            if (ad == null) {
                break missingId;
            }

            id = R.id.ad_layout;
            RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, id);
            if (adLayout == null) {
                break missingId;
            }

            id = R.id.ad_text;
            TextView adText = ViewBindings.findChildViewById(rootView, id);
            if (adText == null) {
                break missingId;
            }

            id = R.id.auto_erase_text;
            TextView autoEraseText = ViewBindings.findChildViewById(rootView, id);
            if (autoEraseText == null) {
                break missingId;
            }

            id = R.id.auto_eraser;
            ImageButton autoEraser = ViewBindings.findChildViewById(rootView, id);
            if (autoEraser == null) {
                break missingId;
            }

            id = R.id.bg_color;
            ImageButton bgColor = ViewBindings.findChildViewById(rootView, id);
            if (bgColor == null) {
                break missingId;
            }

            id = R.id.bg_color_text;
            TextView bgColorText = ViewBindings.findChildViewById(rootView, id);
            if (bgColorText == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.brush_layout;
            RelativeLayout brushLayout = ViewBindings.findChildViewById(rootView, id);
            if (brushLayout == null) {
                break missingId;
            }

            id = R.id.brush_offset_layout;
            LinearLayout brushOffsetLayout = ViewBindings.findChildViewById(rootView, id);
            if (brushOffsetLayout == null) {
                break missingId;
            }

            id = R.id.close_ad;
            ImageButton closeAd = ViewBindings.findChildViewById(rootView, id);
            if (closeAd == null) {
                break missingId;
            }

            id = R.id.done_eraser;
            ImageButton doneEraser = ViewBindings.findChildViewById(rootView, id);
            if (doneEraser == null) {
                break missingId;
            }

            id = R.id.done_eraser_text;
            TextView doneEraserText = ViewBindings.findChildViewById(rootView, id);
            if (doneEraserText == null) {
                break missingId;
            }

            id = R.id.eraser;
            ImageButton eraser = ViewBindings.findChildViewById(rootView, id);
            if (eraser == null) {
                break missingId;
            }

            id = R.id.eraser_text;
            TextView eraserText = ViewBindings.findChildViewById(rootView, id);
            if (eraserText == null) {
                break missingId;
            }

            id = R.id.fl_adplaceholder;
            FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
            if (flAdplaceholder == null) {
                break missingId;
            }

            id = R.id.header_layout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.main_layout;
            RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.native_ad_container;
            LinearLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdContainer == null) {
                break missingId;
            }

            id = R.id.offset_layout;
            RelativeLayout offsetLayout = ViewBindings.findChildViewById(rootView, id);
            if (offsetLayout == null) {
                break missingId;
            }

            id = R.id.redo;
            ImageButton redo = ViewBindings.findChildViewById(rootView, id);
            if (redo == null) {
                break missingId;
            }

            id = R.id.redo_text;
            TextView redoText = ViewBindings.findChildViewById(rootView, id);
            if (redoText == null) {
                break missingId;
            }

            id = R.id.repair;
            ImageButton repair = ViewBindings.findChildViewById(rootView, id);
            if (repair == null) {
                break missingId;
            }

            id = R.id.repair_text;
            TextView repairText = ViewBindings.findChildViewById(rootView, id);
            if (repairText == null) {
                break missingId;
            }

            id = R.id.rootLayout;
            RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            // The root is cast, not looked up, so there is no null check and id is left unchanged;
            // a root that is not a RelativeLayout throws ClassCastException here.
            RelativeLayout rootRelative12 = (RelativeLayout) rootView;

            id = R.id.seek_brush;
            SeekBar seekBrush = ViewBindings.findChildViewById(rootView, id);
            if (seekBrush == null) {
                break missingId;
            }

            id = R.id.seek_brush_text;
            TextView seekBrushText = ViewBindings.findChildViewById(rootView, id);
            if (seekBrushText == null) {
                break missingId;
            }

            id = R.id.seek_offset;
            SeekBar seekOffset = ViewBindings.findChildViewById(rootView, id);
            if (seekOffset == null) {
                break missingId;
            }

            id = R.id.seek_offset_text;
            TextView seekOffsetText = ViewBindings.findChildViewById(rootView, id);
            if (seekOffsetText == null) {
                break missingId;
            }

            id = R.id.seek_smooth_text;
            TextView seekSmoothText = ViewBindings.findChildViewById(rootView, id);
            if (seekSmoothText == null) {
                break missingId;
            }

            id = R.id.seek_smoothness;
            SeekBar seekSmoothness = ViewBindings.findChildViewById(rootView, id);
            if (seekSmoothness == null) {
                break missingId;
            }

            id = R.id.seek_threshold;
            SeekBar seekThreshold = ViewBindings.findChildViewById(rootView, id);
            if (seekThreshold == null) {
                break missingId;
            }

            id = R.id.seek_threshold_text;
            TextView seekThresholdText = ViewBindings.findChildViewById(rootView, id);
            if (seekThresholdText == null) {
                break missingId;
            }

            id = R.id.smoothness_layout;
            RelativeLayout smoothnessLayout = ViewBindings.findChildViewById(rootView, id);
            if (smoothnessLayout == null) {
                break missingId;
            }

            id = R.id.threshold_layout;
            RelativeLayout thresholdLayout = ViewBindings.findChildViewById(rootView, id);
            if (thresholdLayout == null) {
                break missingId;
            }

            id = R.id.undo;
            ImageButton undo = ViewBindings.findChildViewById(rootView, id);
            if (undo == null) {
                break missingId;
            }

            id = R.id.undo_text;
            TextView undoText = ViewBindings.findChildViewById(rootView, id);
            if (undoText == null) {
                break missingId;
            }

            id = R.id.zoom;
            ImageButton zoom = ViewBindings.findChildViewById(rootView, id);
            if (zoom == null) {
                break missingId;
            }

            id = R.id.zoom_text;
            TextView zoomText = ViewBindings.findChildViewById(rootView, id);
            if (zoomText == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded, so none of the arguments is null;
            // rootRelative12 is passed twice, once as the root and once as its own field.
            return new ActivityImageEraserBinding(rootRelative12, ad, adLayout, adText,
                    autoEraseText, autoEraser, bgColor, bgColorText, bottomLayout, brushLayout,
                    brushOffsetLayout, closeAd, doneEraser, doneEraserText, eraser, eraserText,
                    flAdplaceholder, headerLayout, mainLayout, nativeAdContainer, offsetLayout,
                    redo, redoText, repair, repairText, rootLayout, rootRelative12, seekBrush,
                    seekBrushText, seekOffset, seekOffsetText, seekSmoothText, seekSmoothness,
                    seekThreshold, seekThresholdText, smoothnessLayout, thresholdLayout, undo,
                    undoText, zoom, zoomText);
        }
        // Turns the numeric id into its full resource name in package:type/entry form; for
        // example, a missing seek_brush gives a name ending in id/seek_brush.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type marks a required view that could not be found; the message is the
        // fixed prefix followed by the resource name, so the failing id can be read from logs.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
