/*
 * Feeds the panel's accounts list to the dropdown ListView, one row per entry, and reuses
 * AccountItemHolder views. A null list counts as empty.
 */
package com.welvaren.sdk.base.login.ui.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welvaren.sdk.base.model.Account;

class AccountListAdapter extends BaseAdapter {
    final LoginPanel owner;

    AccountListAdapter(LoginPanel loginPanel) {
        this.owner = loginPanel;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.owner.accounts == null ? 0 : this.owner.accounts.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        // Returns the position itself, not the Account. Callers that need the account read it from
        // the row's holder.
        return position;
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountItemHolder accountItemHolder;
        // A new holder is built only when there is no view to recycle. Otherwise the holder is
        // recovered from the recycled view's tag.
        if (convertView == null) {
            accountItemHolder = new AccountItemHolder(this.owner, this.owner.accountListView.getContext());
            convertView = accountItemHolder.container;
            convertView.setTag(accountItemHolder);
        } else {
            accountItemHolder = (AccountItemHolder) convertView.getTag();
        }
        // Cleared first so a recycled row never keeps the previous row's account when this
        // position no longer exists, for example after the list shrank. A click on such a row then
        // only hides the list.
        accountItemHolder.account = null;
        if (this.owner.accounts != null && position < this.owner.accounts.size()) {
            Account account = (Account) this.owner.accounts.get(position);
            accountItemHolder.nameView.setText(account.userName);
            accountItemHolder.account = account;
        }
        return convertView;
    }
}
