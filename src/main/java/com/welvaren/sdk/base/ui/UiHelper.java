/*
 * Static helpers over one application Context that init stores. dp and the asset methods read it,
 * so calling them before init throws.
 */
package com.welvaren.sdk.base.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.io.InputStream;

/**
 * Sizes in dp, drawables from the assets and the SDK's button colours. init must come first.
 */
public class UiHelper {
    private static Context context;

    public static void init(Context applicationContext) {
        context = applicationContext;
    }

    public static int dp(float value) {
        // Rounds to nearest by adding 0.5 before truncating: at density 2.625, 14 becomes 36.75,
        // plus 0.5, giving 37.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** An image of the assets folder, or null when it cannot be read. */
    public static Drawable assetDrawable(String fileName) {
        // try-with-resources closes the stream even when decoding fails; a missing file or any
        // other exception is printed and gives null.
        try (InputStream in = context.getAssets().open(fileName)) {
            return Drawable.createFromStream(in, fileName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Shows pressed while the view is pressed, else normal. */
    public static StateListDrawable selector(Drawable normal, Drawable pressed) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        // A StateListDrawable takes the first matching state, and the empty set matches every
        // state, so pressed must be added before it.
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    public static StateListDrawable assetSelector(String normalFile, String pressedFile) {
        return selector(assetDrawable(normalFile), assetDrawable(pressedFile));
    }

    public static int buttonColor() {
        // Opaque ARGB; WebViewDialog paints its title bar with this.
        return 0xfff57c00;
    }

    public static int buttonPressedColor() {
        return 0xffb35900;
    }
}
