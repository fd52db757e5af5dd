/*
 * Supplies the bind list's rows, one per enabled login option. getView rebuilds the owner's shared
 * icon, title and arrow lists in a fixed order and fills a recycled ItemHolder from the entries at
 * its position. getCount reports the size of those lists once they exist.
 */
package com.welvaren.sdk.base.login.bind;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.ui.ChannelManager;
import com.welvaren.sdk.base.ui.UiHelper;

import java.util.ArrayList;

class AccountAdapter extends BaseAdapter {
	final BindAccountView owner;
	
	AccountAdapter(BindAccountView owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		// Before getView first fills loginIcons, the count comes from the channel and the three
		// flags; for example, Google and Apple enabled on a channel other than 4399 gives 2.
		int c=0;
		if("4399".equals(ChannelManager.getInstance().getChannel())) {
			c++;
		}
		
		if(LoginManager.googleEnabled)c++;
		if(LoginManager.facebookEnabled)c++;
		if(LoginManager.appleEnabled)c++;
		
		if(owner.loginIcons!=null)c=owner.loginIcons.size();
		return c;
		
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ItemHolder h=null;
		// A recycled row carries its holder as its tag, and new rows store it there; this tag is
		// also how LoginItemClickListener finds the holder.
		if(convertView!=null) {
			h = (ItemHolder) convertView.getTag();
		}
		if (convertView == null) {
			h = new ItemHolder(owner, owner.accountList.getContext());
			convertView = h.root;
			convertView.setTag(h);
		}
		
		// The three lists are rebuilt on each call and stay parallel, so one position indexes all
		// of them.
		owner.loginIcons = new ArrayList();
		
		owner.bindIcons = new ArrayList();
		
		owner.bindTitles = new ArrayList();
		
		////////////初始化容器，按渠道及可用的facebook、google、apple加入条目
		
		if("4399".equals(ChannelManager.getInstance().getChannel())){
			owner.loginIcons.add("btn_login_4399.png");
			owner.bindTitles.add("Bind Nimbus");
			owner.bindIcons.add("icon_go_bing.png");
		}
		
		if(LoginManager.facebookEnabled){
			////绑定facebook

			owner.loginIcons.add("btn_login_facebook.png");
			owner.bindTitles.add("Bind FB");
			owner.bindIcons.add("icon_go_web_bind.png");

		}
		
		if(LoginManager.googleEnabled){
			////绑定GG

			owner.loginIcons.add("btn_login_google.png");
			owner.bindTitles.add("Bind GP");
			owner.bindIcons.add("icon_go_web_bind.png");

		}

		if(LoginManager.appleEnabled) {
			//绑定Apple

			owner.loginIcons.add("btn_login_apple.png");
			owner.bindTitles.add("Bind Apple");
			owner.bindIcons.add("icon_go_web_bind.png");
		}
		
		if(owner.loginIcons!=null){
			
			if(position<owner.loginIcons.size()){
				
				String iconFile = (String) owner.loginIcons.get(position);
				String arrowFile = (String) owner.bindIcons.get(position);
				String str = (String) owner.bindTitles.get(position);
				h.nameView.setText(str);
				// The icon file name replaces the holder tag set in ItemHolder, and
				// LoginItemClickListener matches on this name.
				h.iconView.setTag(iconFile);
				h.iconView.setImageDrawable(UiHelper.assetDrawable(iconFile));
				h.arrowButton.setImageDrawable( UiHelper.assetDrawable(arrowFile));

			}

		}
		
		return convertView;
	}
	
}
