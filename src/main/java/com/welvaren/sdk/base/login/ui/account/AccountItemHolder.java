/*
 * Builds and holds the views of one account dropdown row: a full-width FrameLayout with the user
 * name on the left and a delete button on the right. The row and its delete button both carry this
 * holder as their tag, so the panel's item and delete listeners can get the row's account back
 * from the clicked view. AccountListAdapter creates one holder per recycled row and rebinds its
 * account and name.
 */
package com.welvaren.sdk.base.login.ui.account;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvaren.sdk.base.login.input.AccountInput;
import com.welvaren.sdk.base.model.Account;
import com.welvaren.sdk.base.ui.UiHelper;

class AccountItemHolder {
    /**
     * Set by AccountListAdapter.getView. It is null until bound, and reset to null when the
     * position has no account.
     */
    Account account;
    final FrameLayout container;
    final ImageButton deleteButton;
    final TextView nameView;
    final LoginPanel owner;

    AccountItemHolder(LoginPanel loginPanel, Context context) {
        this.owner = loginPanel;
        this.account = null;
        this.container = new FrameLayout(context);
        // Full width. Height is AccountInput.itemHeight converted by UiHelper.dp.
        this.container.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiHelper.dp(AccountInput.itemHeight)));
        this.container.setBackgroundDrawable(UiHelper.selector(new ColorDrawable(Color.TRANSPARENT), new ColorDrawable(0xffeeeeee)));
        TextView textView = new TextView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        layoutParams.leftMargin = UiHelper.dp(15.0f);
        textView.setLayoutParams(layoutParams);
        // The size is given in pixels after UiHelper.dp conversion, so the text follows the dp
        // scale and not the user's font-scale setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.dp(16.0f));
        textView.setTextColor(0xff1f1f1f);
        // Placeholder only; the adapter overwrites it with the account's user name when binding.
        textView.setText("UserName");
        this.nameView = textView;
        this.container.addView(this.nameView);
        this.container.setOnClickListener(loginPanel.itemClickListener);
        // The tag lets AccountItemClickListener cast view.getTag() back to this holder.
        this.container.setTag(this);
        int dp = UiHelper.dp(15.0f);
        ImageButton imageButton = new ImageButton(context);
        // The touch area is 10dp plus 15dp on each side, a 40dp square. With the 15dp padding set
        // below, FIT_XY draws the icon in the inner 10dp.
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(UiHelper.dp(10.0f) + dp + dp, UiHelper.dp(10.0f) + dp + dp);
        // A 23dp margin minus the 15dp padding leaves 8dp. The drawn icon's right edge still sits
        // 23dp from the row's edge, while the larger touch area reaches into that gap.
        layoutParams2.rightMargin = UiHelper.dp(23.0f) - dp;
        layoutParams2.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        imageButton.setLayoutParams(layoutParams2);
        imageButton.setBackgroundDrawable(null);
        imageButton.setScaleType(ImageView.ScaleType.FIT_XY);
        imageButton.setImageDrawable(UiHelper.selector(LoginPanel.deleteIcon, LoginPanel.deleteIconPressed));
        imageButton.setPadding(dp, dp, dp, dp);
        this.deleteButton = imageButton;
        // DeleteAccountClickListener reads this tag to find which account to delete.
        this.deleteButton.setTag(this);
        this.container.addView(this.deleteButton);
        this.deleteButton.setOnClickListener(loginPanel.deleteClickListener);
    }
}
