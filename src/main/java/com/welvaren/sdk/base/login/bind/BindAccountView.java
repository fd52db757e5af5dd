/*
 * Builds the bind-account dialog's widgets once and lets updateLayout arrange them into one of two
 * layouts inside the inherited container. The constructor creates every widget, wires the controls
 * to one ActionClickListener and the list to AccountAdapter, but attaches only rootLayout. The
 * other views appear only after updateLayout runs, and userName should be set before that call.
 * Clicks come back as integer codes through notifyCallback to the ActionCallback given to
 * setCallback. The adapter, the item holders and LoginItemClickListener read the static icon and
 * title lists and returnCode from this class.
 */
package com.welvaren.sdk.base.login.bind;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.sdk.LocaleStrings;
import com.welvaren.sdk.base.login.BaseLoginView;
import com.welvaren.sdk.base.login.callback.ActionCallback;
import com.welvaren.sdk.base.login.style.ColorResources;
import com.welvaren.sdk.base.ui.ChannelManager;
import com.welvaren.sdk.base.ui.LayoutHelper;
import com.welvaren.sdk.base.ui.UiHelper;
import com.welvaren.utils.Ut;

import java.util.ArrayList;

public final class BindAccountView extends BaseLoginView {
	/**
	 * Read once in the constructor; updateLayout uses it to choose the wider name width.
	 */
	private boolean landscape=false;
	private final View dividerTop;
	final TextView switchAccountView;
	private final ImageView avatarView;
	private final TextView hintView;
	final Button continueButton;
	private final TextView userNameView;
	/**
	 * Shown under the welcome text by updateLayout; set it before that call, because a null field
	 * is concatenated as the text null.
	 */
	public String userName;
	private final View dividerBottom;
	
	
	private final String accountTag = "4399";
	private final String unbindHintTag="Liên kết tài khoản";
	private final String facebookTag="facebook";
	private final String googleTag="google";
	private final String appleTag="apple";
	
	ListView accountList;
	private LinearLayout headerLayout;
	private LinearLayout rootLayout;
	private ActionCallback callback = null;
	final TextView switchText;
	final ImageView switchIcon;
	public LinearLayout switchLayout;
	final ImageView closeView;
	
	
	
	
	/**
	 * Field initializers run before the constructor body, so this listener already exists when the
	 * constructor hands it to the controls below.
	 */
	private View.OnClickListener switchClickListener = new  ActionClickListener(this);
	
	
	public BindAccountView(Context context) {
		super(context);
		
		landscape = Ut.isScreenLandscape(context);
		UiHelper.init(context.getApplicationContext());

		rootLayout=new LinearLayout(context);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		LayoutHelper.layout(rootLayout, -1, -1);
		// Only rootLayout joins the container here; updateLayout adds its children.
		container.addView(rootLayout);
		GradientDrawable bg2=new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,new int[]{Color.WHITE,Color.WHITE});
		bg2.setCornerRadius(UiHelper.dp(2));
		rootLayout.setBackground(bg2);
		
		// Hides the inherited rootView; the content built here lives in container.
		rootView.setVisibility(View.GONE);
		
		
		avatarView=new ImageView(context);
		LayoutHelper.layoutGravityMargins(avatarView, UiHelper.dp(80), UiHelper.dp(80),Gravity.CENTER_HORIZONTAL, 0, UiHelper.dp(15), 0, 0);
		Drawable avatar= ChannelManager.channelDrawable("base_login_user.png", "base_login_user_netfun.png");
		avatarView.setImageDrawable(avatar);
		
		
		userNameView=new TextView(context);
		// setTextDirection exists only from API 17, hence the version check; it keeps the name
		// laid out left to right.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			userNameView.setTextDirection(View.TEXT_DIRECTION_LTR);
		}
		LayoutHelper.layoutGravityMargins(userNameView, -2, -2, Gravity.CENTER_HORIZONTAL, 0, UiHelper.dp(15), 0, 0);
		userNameView.setText("UserName");
		userNameView.setTextColor(0xff747474);
		// Text sizes are given in pixel units, so the value returned by UiHelper.dp is applied as
		// raw pixels.
		userNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.dp(16));
		

		switchAccountView=new TextView(context);
		LayoutHelper.layoutGravityMargins(switchAccountView, UiHelper.dp(160), UiHelper.dp(40), Gravity.CENTER_HORIZONTAL, 0, UiHelper.dp(15), 0, 0);
		switchAccountView.setBackgroundDrawable(UiHelper.assetSelector(
				"base_login_switch_account.png", "base_login_switch_account_pressed.png"));
		switchAccountView.setOnClickListener(switchClickListener);
		switchAccountView.setGravity(Gravity.CENTER);
		switchAccountView.setTextColor(Color.WHITE);
		switchAccountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.dp(16));
		switchAccountView.setText(LocaleStrings.get("\u5207\u6362"));
		
		
		dividerTop=new View(context);
		LayoutHelper.layoutMargins(dividerTop, -1, UiHelper.dp(1), 0, UiHelper.dp(25), 0, 0);
		dividerTop.setBackgroundColor(ColorResources.dividerColor);
		
		
		
		
		
		headerLayout=new LinearLayout(context);
		headerLayout.setOrientation(LinearLayout.HORIZONTAL);
		LayoutHelper.layout(headerLayout, -1, -2);
		
		switchLayout=new LinearLayout(context);
		LayoutHelper.layoutGravity(switchLayout, -2,-2,Gravity.CENTER);
		switchLayout.setOrientation(LinearLayout.VERTICAL);
		switchLayout.setPadding(0, 0, UiHelper.dp(10), 0);
		
		switchText = new TextView(context);
		LayoutHelper.layoutGravity(switchText, -2,-2,Gravity.CENTER);
		switchText.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.dp(15));
		switchText.setText(LocaleStrings.get("\u5207\u6362"));
		switchText.setTextColor(0xff747474);
		switchText.setOnClickListener(switchClickListener);
		
		switchIcon=new ImageView(context);
		LayoutHelper.layoutGravity(switchIcon, UiHelper.dp(15), UiHelper.dp(15),Gravity.CENTER);
		switchIcon.setImageDrawable(UiHelper.assetDrawable("icon_switch.png"));
		switchIcon.setOnClickListener(switchClickListener);

		switchLayout.addView(switchText);
		switchLayout.addView(switchIcon);
		
		closeView=new ImageView(context);
		LayoutHelper.layout(closeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		closeView.setImageDrawable(UiHelper.assetDrawable("btn_welback_close.png"));
		closeView.setOnClickListener(switchClickListener);

		

			
		accountList=new ListView(context);
		// With ItemHolder's 40dp rows, this 120dp list shows about three rows, which matches the
		// more-than-three test below that turns on a non-fading scrollbar.
		LayoutHelper.layout(accountList, ViewGroup.LayoutParams.MATCH_PARENT, UiHelper.dp(120));
		AccountAdapter adapter =new AccountAdapter(this);
		
		accountList.setAdapter(adapter);
		accountList.setDivider(new ColorDrawable(0xffdadada));
		accountList.setDividerHeight(UiHelper.dp(1));
		accountList.setCacheColorHint(0x00000000);
		accountList.setFadingEdgeLength(0);
		
		// At construction, getCount reads the static lists if an earlier instance filled them, or
		// otherwise the channel and the flags. The scrollbar choice made here is not changed
		// afterwards.
		if (adapter.getCount() > 3) {
			accountList.setVerticalScrollBarEnabled(true);
			accountList.setScrollbarFadingEnabled(false);
		} else {
			accountList.setVerticalScrollBarEnabled(false);
		}

		dividerBottom=new View(context);
		LayoutHelper.layout(dividerBottom, -1, UiHelper.dp(1));
		dividerBottom.setBackgroundColor(ColorResources.dividerColor);
	
		
		hintView=new TextView(context);
		LayoutHelper.layoutGravityMargins(hintView, -2, -2, Gravity.CENTER_HORIZONTAL, 0, UiHelper.dp(10), 0, 0);
		hintView.setText(LocaleStrings.get("\u7ed1\u5b9a\u8d26\u53f7\u53ef\u4ee5\u4fdd\u62a4\u60a8\u7684\u6e38\u620f\u6570\u636e\u4e0d\u4f1a\u4e22\u5931"));
		hintView.setTextColor(0xff747474);
		hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.dp(15));
		
	
		continueButton=new Button(context);
		LayoutHelper.layoutGravityMargins(continueButton, -1, UiHelper.dp(40), Gravity.CENTER_HORIZONTAL, UiHelper.dp(20),UiHelper.dp(15), UiHelper.dp(20), 0);
		continueButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.dp(20));
		continueButton.setTextColor(Color.WHITE);
		continueButton.setText(LocaleStrings.get("\u7ee7\u7eed\u6e38\u620f"));
		continueButton.setPadding(0, 0, 0, 0);
		GradientDrawable bg=new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,new int[]{UiHelper.buttonColor(),UiHelper.buttonColor()});
		GradientDrawable bgPress=new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,new int[]{UiHelper.buttonPressedColor(),UiHelper.buttonPressedColor()});
		bg.setCornerRadius(UiHelper.dp(3));
		bgPress.setCornerRadius(UiHelper.dp(3));
		continueButton.setBackgroundDrawable(UiHelper.selector(bg,bgPress));
		continueButton.setOnClickListener(switchClickListener);
		
	}
	
	/**
	 * 按返回码重建布局：1000 为切换账号样式，其余为绑定列表样式
	 * @param returnCode 返回码，1100 按 1200 处理
	 */
	public void updateLayout(int returnCode) {
		// Code 1000 builds the stacked layout: avatar, welcome text with the name, switch button,
		// divider and continue button, with no list. This branch leaves returnCode unchanged.
		if(returnCode == 1000){
			
			if(headerLayout!=null){
				// A view can have only one parent, so emptying the header first frees avatarView
				// and userNameView to be added to rootLayout.
				headerLayout.removeAllViews();
			}
			if(rootLayout!=null){

				// Sizes and margins are applied again because the other branch changes them: the
				// divider's top margin is 25dp here and 15dp there, and the avatar is 80dp here
				// and 40dp there.
				LayoutHelper.layoutMargins(dividerTop, -1, UiHelper.dp(1), 0, UiHelper.dp(25), 0, 0);
				LayoutHelper.layoutGravityMargins(avatarView, UiHelper.dp(80), UiHelper.dp(80),Gravity.CENTER_HORIZONTAL, 0, UiHelper.dp(15), 0, 0);
				LayoutHelper.layoutGravityMargins(userNameView, -2, -2, Gravity.CENTER_HORIZONTAL, 0, UiHelper.dp(15), 0, 0);
				userNameView.setGravity(Gravity.CENTER);
				userNameView.setText(LocaleStrings.get("\u6b22\u8fce\u56de\u6765")+"\n"+userName);
				
				rootLayout.removeAllViews();
				rootLayout.addView(avatarView);
				rootLayout.addView(userNameView);
				rootLayout.addView(switchAccountView);
				rootLayout.addView(dividerTop);
				rootLayout.addView(continueButton);
				
			}

		}else{
		
			// The NetFun channel enlarges the inherited headerView to 240dp.
			if("NetFun".equals(ChannelManager.getInstance().getChannel())) {
				ViewGroup.LayoutParams pars = headerView.getLayoutParams();
				pars.height = UiHelper.dp(240);
				headerView.setLayoutParams(pars);
			}
			
			if(returnCode==1100){
				returnCode=1200;
			}
			
			// Stored so that the 4399 row reports this code; because 1100 is mapped first, a call
			// with 1100 makes that row report 1200.
			this.returnCode=returnCode;
			if(headerLayout!=null){
				// Both parents are emptied before any addView, since avatarView or userNameView
				// may still sit in rootLayout from a 1000 layout.
				headerLayout.removeAllViews();
				
				if(rootLayout!=null){
					rootLayout.removeAllViews();
				}
				
				LayoutHelper.layoutMargins(avatarView, UiHelper.dp(40), UiHelper.dp(40), UiHelper.dp(20), UiHelper.dp(20), 0, 0);
				headerLayout.addView(avatarView);
				// The name gets 190dp in landscape or on any channel other than NetFun, and 140dp
				// only for NetFun in portrait.
				if(landscape || !"NetFun".equals(ChannelManager.getInstance().getChannel())){
					LayoutHelper.layoutMargins(userNameView, UiHelper.dp(190), UiHelper.dp(40), UiHelper.dp(10), UiHelper.dp(20), 0, 0);
				} else{
					LayoutHelper.layoutMargins(userNameView, UiHelper.dp(140), UiHelper.dp(40), UiHelper.dp(10), UiHelper.dp(20), 0, 0);
				}
				userNameView.setText(LocaleStrings.get("\u6b22\u8fce\u56de\u6765")+"\n"+userName);
				headerLayout.addView(userNameView);
				LayoutHelper.layoutMargins(switchLayout, UiHelper.dp(90), UiHelper.dp(40), 0,UiHelper.dp(20), 0, 0);
				
				headerLayout.addView(switchLayout);
				LayoutHelper.layoutMargins(closeView, UiHelper.dp(16), UiHelper.dp(16), UiHelper.dp(8), UiHelper.dp(8), 0, 0);
				// Only NetFun shows the close icon in the header, and only NetFun drops the
				// continue button further down.
				if("NetFun".equals(ChannelManager.getInstance().getChannel())){
					headerLayout.addView(closeView);
				}
			}
			
			if(rootLayout!=null){

				LayoutHelper.layoutMargins(dividerTop, -1, UiHelper.dp(1), 0, UiHelper.dp(15), 0, 0);
				rootLayout.removeAllViews();
				rootLayout.addView(headerLayout);
				rootLayout.addView(dividerTop);
				rootLayout.addView(accountList);
				rootLayout.addView(dividerBottom);
				rootLayout.addView(hintView);
				if(!"NetFun".equals(ChannelManager.getInstance().getChannel())){
					rootLayout.addView(continueButton);
				}
			}
		}
		
	}


	/**
	 * A later call replaces the earlier callback, so only one callback receives codes.
	 */
	public void setCallback(ActionCallback callback) {
		this.callback = callback;
	}

	

	

	
	
	/**
	 * Common exit for both click listeners: forwards the code to the callback, or drops it when
	 * none has been set.
	 */
	final void notifyCallback(int code) {
		if(callback != null) {
			callback.onAction(code);
		}
	}
	/**
	 * Code reported when the 4399 row is tapped; it starts at 1200 and only the list branch of
	 * updateLayout changes it.
	 */
	int returnCode=1200;
	
	/**
	 * Each ItemHolder sets this to its own row, so it holds the most recently created row.
	 */
	RelativeLayout itemRoot;
	
	
	/**
	 * Static, so every BindAccountView shares one set of lists; AccountAdapter.getView rebuilds
	 * them, and loginIcons also gives the row count.
	 */
	static ArrayList loginIcons = null;
	
	/**
	 * Parallel to loginIcons by index: the row title.
	 */
	static ArrayList bindTitles = null;
	
	/**
	 * Parallel to loginIcons by index: the arrow image file.
	 */
	static ArrayList bindIcons = null;
	
	

	////item点击事件
	/**
	 * Item点击
	 *
	 */
	View.OnClickListener itemClickListener = new LoginItemClickListener(this);
	
	

}
