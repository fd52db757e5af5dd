/*
 * Maps clicks on BindAccountView's fixed controls to codes sent through notifyCallback; the
 * continue button and the close icon both give 1007.
 */
package com.welvaren.sdk.base.login.bind;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final BindAccountView owner;

	ActionClickListener(BindAccountView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The switch views send 1008. Views not listed here send nothing.
		if(v==owner.switchAccountView||v==owner.switchText){
			owner.notifyCallback(1008);

		}else if(v==owner.continueButton||v==owner.closeView){
			owner.notifyCallback(1007);
		}else if(v==owner.switchIcon){
			owner.notifyCallback(1008);

		}
		
	}
}
