/*
 * Each helper builds fresh LinearLayout.LayoutParams and replaces the view's own, so the view must
 * sit in a LinearLayout and any earlier weight is lost. Callers set the weight afterwards on
 * getLayoutParams.
 */
package com.welvaren.sdk.base.ui;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Gives a view LinearLayout params: size, and optionally gravity and margins.
 */
public class LayoutHelper {
    public static void layout(View view, int width, int height) {
        view.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    public static void layoutGravity(View view, int width, int height, int gravity) {
        layoutGravityMargins(view, width, height, gravity, 0, 0, 0, 0);
    }

    public static void layoutMargins(View view, int width, int height, int left, int top, int right, int bottom) {
        // -1 is the default gravity of LinearLayout.LayoutParams, meaning none is set.
        layoutGravityMargins(view, width, height, -1, left, top, right, bottom);
    }

    public static void layoutGravityMargins(View view, int width, int height, int gravity, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.gravity = gravity;
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }
}
