/*
 * Builds the shared white, rounded panel that every login view extends: a centred column with a
 * title bar (back arrow and centred title) above a vertical content column. It also provides
 * factories for the SDK's standard button and agreement row. Subclasses fill container and wire
 * backButton and titleView themselves. All sizes go through UiHelper.dp, which needs UiHelper.init
 * to have run first.
 */
package com.welvaren.sdk.base.login;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.sdk.LocaleStrings;
import com.welvaren.sdk.base.login.style.ColorResources;
import com.welvaren.sdk.base.ui.LayoutHelper;
import com.welvaren.sdk.base.ui.UiHelper;

/**
 * The frame of every login view: headerView is the panel box, centred; inside it rootView, the
 * title bar with its back button, and container, the content, 350dp wide.
 */
public class BaseLoginView extends FrameLayout {
    public final LinearLayout headerView;
    public final LinearLayout rootView;
    public final TextView backButton;
    public final TextView titleView;
    public final LinearLayout container;

    public BaseLoginView(Context context) {
        super(context);
        // Run here so that dp and the asset and colour helpers below work even when no other view
        // has called init yet.
        UiHelper.init(context.getApplicationContext());
        headerView = new LinearLayout(context);
        headerView.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(UiHelper.dp(4));
        headerView.setBackgroundDrawable(background);
        // The panel is 350dp wide, its height wraps its content (-2), and it is centred inside the
        // frame, which fills the Dialog.
        addView(headerView, new FrameLayout.LayoutParams(UiHelper.dp(350), -2, Gravity.CENTER));
        rootView = new LinearLayout(context);
        rootView.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new TextView(context);
        backButton.setPadding(UiHelper.dp(15), UiHelper.dp(8), UiHelper.dp(15), UiHelper.dp(8));
        backButton.setText("<");
        backButton.setTextColor(ColorResources.textColor);
        // Text sizes are set in pixels converted from dp, so text scales with screen density but
        // ignores the user's font-size setting.
        backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.dp(20));
        titleView = new TextView(context);
        // Width -1 gives the title all of the 44dp bar after the back button. The 45dp right
        // margin on the far side keeps its centre near the middle of the panel.
        LayoutHelper.layoutMargins(titleView, -1, UiHelper.dp(44), 0, 0, UiHelper.dp(45), 0);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(ColorResources.textColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.dp(18));
        rootView.addView(backButton);
        rootView.addView(titleView);
        headerView.addView(rootView);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // container stays empty here; subclasses add to it, and it takes its width from
        // headerView.
        headerView.addView(container);
    }

    /** A full-width button in the SDK's colours, with the text of key. */
    protected final Button button(String key, View.OnClickListener listener) {
        Button button = new Button(getContext());
        // Full width and 40dp high; the 15dp top margin separates stacked buttons.
        LayoutHelper.layoutMargins(button, -1, UiHelper.dp(40), 0, UiHelper.dp(15), 0, 0);
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(UiHelper.buttonColor());
        normal.setCornerRadius(UiHelper.dp(3));
        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(UiHelper.buttonPressedColor());
        pressed.setCornerRadius(UiHelper.dp(3));
        button.setBackgroundDrawable(UiHelper.selector(normal, pressed));
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.dp(17));
        // key is a LocaleStrings key, so the label follows the device language.
        button.setText(LocaleStrings.get(key));
        button.setOnClickListener(listener);
        return button;
    }

    /** The agreement row: the toggle (ticked at first), its label and the terms link. */
    protected final LinearLayout agreementRow(ImageView toggle, TextView termsLink, View.OnClickListener listener) {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        LayoutHelper.layoutGravityMargins(row, -2, UiHelper.dp(30), Gravity.CENTER_HORIZONTAL, 0, 0, 0, UiHelper.dp(5));
        LayoutHelper.layoutMargins(toggle, UiHelper.dp(12), UiHelper.dp(12), 0, 0, UiHelper.dp(5), 0);
        // Only the first look is set here; nothing in this method changes the background on click,
        // so the listener has to swap it.
        toggle.setBackgroundDrawable(UiHelper.assetDrawable("point.png"));
        toggle.setOnClickListener(listener);
        TextView label = new TextView(getContext());
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.dp(12));
        label.setTextColor(ColorResources.hintColor);
        label.setText(LocaleStrings.get("我已阅读并接受"));
        termsLink.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.dp(12));
        termsLink.setTextColor(ColorResources.linkColor);
        termsLink.setText(LocaleStrings.get("4399服务规章"));
        termsLink.setOnClickListener(listener);
        row.addView(toggle);
        row.addView(label);
        row.addView(termsLink);
        return row;
    }
}
