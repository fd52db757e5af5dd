/*
 * Builds one 40dp list row with a title at the left, the login icon to its right and an arrow
 * button at the far right. The row and the arrow share the owner's item click listener. The holder
 * can be reached from the arrow's tag, and from the row itself once AccountAdapter tags it.
 */
package com.welvaren.sdk.base.login.bind;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.sdk.base.ui.UiHelper;

class ItemHolder {
	final BindAccountView owner;
	/**
	 * 背景
	 */
	final RelativeLayout root;						
	
	/**
	 * 绑定标题,靠左垂直居中
	 */
	final TextView nameView;				
	
	/**
	 * 登录方式图标,位于标题右侧
	 */
	final ImageView iconView;
	
	/**
	 * 右部箭头
	 */
	final ImageButton arrowButton;
	
	/**
	 * Reused for each child, but every child gets a new instance, so earlier children keep their
	 * own rules.
	 */
	RelativeLayout.LayoutParams params;		
	
	ItemHolder(BindAccountView owner, Context context) {
		this.owner = owner;
		root = new RelativeLayout(context);

		root.setLayoutParams(new AbsListView.LayoutParams(-1, UiHelper.dp(40)));
		root.setBackgroundDrawable(UiHelper.selector(new ColorDrawable(0x00000000), new ColorDrawable(0xffeeeeee)));

		root.setOnClickListener(owner.itemClickListener);

		// Must come before the addView calls below, which add the children through owner.itemRoot
		// rather than through root.
		owner.itemRoot = root;	
		
		nameView = new TextView(context);
		// A fixed id lets the icon's RIGHT_OF rule refer to the title; the id only needs to be
		// unique among this row's children.
		nameView.setId(111111);

		params = new RelativeLayout.LayoutParams(UiHelper.dp(80), -2);

		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.leftMargin = UiHelper.dp(20);
		nameView.setLayoutParams(params);

		nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.dp(16));
		nameView.setTextColor(0xff1f1f1f);
		nameView.setGravity(Gravity.CENTER_VERTICAL);
		nameView.setText("UserName");
		owner.itemRoot.addView(nameView, params);
		
		iconView = new ImageView(context);

		params = new RelativeLayout.LayoutParams(UiHelper.dp(160), -1);

		params.leftMargin = 	UiHelper.dp(8);
		params.addRule(RelativeLayout.RIGHT_OF, nameView.getId());
		iconView.setLayoutParams(params);
		// AccountAdapter.getView later replaces this tag with the icon file name that
		// LoginItemClickListener reads.
		iconView.setTag(this);
		owner.itemRoot.addView(iconView, params);

		arrowButton = new ImageButton(context);

		params = new RelativeLayout.LayoutParams(UiHelper.dp(45), UiHelper.dp(40));
		params.rightMargin = UiHelper.dp(10);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		arrowButton.setLayoutParams(params);
		arrowButton.setBackgroundDrawable(null);
		arrowButton.setScaleType(ImageView.ScaleType.FIT_XY);
		arrowButton.setOnClickListener(owner.itemClickListener);
		// Lets a click on the arrow reach the holder, in the same way the row's tag does.
		arrowButton.setTag(this);
		owner.itemRoot.addView(arrowButton);
		
	}
	
}
