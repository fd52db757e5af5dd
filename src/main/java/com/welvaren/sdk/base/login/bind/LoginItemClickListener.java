/*
 * Turns a tapped bind row into an action code, using the login icon file name stored on its
 * holder's icon.
 */
package com.welvaren.sdk.base.login.bind;

import android.view.View;

class LoginItemClickListener implements View.OnClickListener {
	final BindAccountView owner;

	LoginItemClickListener(BindAccountView owner) {
		this.owner = owner;
	}


	@Override
	public void onClick(View v) {

		
		ItemHolder h=(ItemHolder) v.getTag();
		
		if(h!=null){
			String tag = h.iconView.getTag().toString();
			// For example, "btn_login_google.png" contains google and gives 1203, while the 4399
			// row reports whatever updateLayout stored, which is 1200 by default.
			if (tag.contains("4399") || tag.equals("Liên kết tài khoản")){
				owner.notifyCallback(owner.returnCode);
			}else if(tag.contains("facebook")){
				owner.notifyCallback(1202);
			}else if(tag.contains("google")){
				owner.notifyCallback(1203);
			}else if(tag.contains("apple")){
				owner.notifyCallback(1204);
			}

		}

	
	}
}
