/*
 * Inflates activity_main with no parent and hands its views to the ModalViews constructor. Three
 * of them are also kept under the extra field names. inflate is the only way to build one, since
 * the constructor is private. The layout's root is cast to ConstraintLayout, so a root of any
 * other type makes inflate throw ClassCastException.
 */
package com.calvania.pelvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvania.pelvonex.R;
import com.github.ybq.android.spinkit.SpinKitView;

import app.ui2.ModalViews;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * View binding for res/layout/activity_main.xml, written by hand. The views are the ones
 * ModalViews holds, under the names MainActivity and the ads coroutines use.
 */
public final class ActivityMainBinding extends ModalViews {
    public final KonfettiView viewKonfetti;
    public final LinearLayout viewLoading;
    public final LinearLayout adContainer;
    /** The same view as adContainer. */
    public final LinearLayout bannerContainer;

    private ActivityMainBinding(ConstraintLayout root, LinearLayout panel, TextView text, SpinKitView spinner,
                                FrameLayout frame, KonfettiView confetti, LinearLayout footer) {
        super(root, panel, text, spinner, frame, confetti, footer);
        this.viewKonfetti = confetti;
        // viewLoading is the loading panel, and viewKonfetti is the confetti view passed to the
        // super constructor.
        this.viewLoading = panel;
        this.adContainer = footer;
        this.bannerContainer = footer;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root, unattached. The
        // caller has to set it as content.
        View view = inflater.inflate(R.layout.activity_main, null, false);
        return new ActivityMainBinding(
                (ConstraintLayout) view,
                view.findViewById(R.id.view_loading),
                view.findViewById(R.id.text_loading),
                view.findViewById(R.id.spin_kit),
                view.findViewById(R.id.surface_view),
                view.findViewById(R.id.view_konfetti),
                view.findViewById(R.id.ad_container));
    }
}
