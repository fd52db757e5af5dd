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
        // Item and id are both just the position.
        return Integer.valueOf(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        AccountItemHolder accountItemHolder2;
        if (view == null) {
            AccountItemHolder accountItemHolder3 = new AccountItemHolder(this.owner, this.owner.accountListView.getContext());
            View view2 = accountItemHolder3.container;
            view2.setTag(accountItemHolder3);
            accountItemHolder2 = accountItemHolder3;
            view = view2;
        } else {
            accountItemHolder2 = (AccountItemHolder) view.getTag();
        }
        // Cleared first, so a recycled row never keeps a previous account. Positions outside the
        // list stay with a null account.
        accountItemHolder2.account = null;
        if (this.owner.accounts != null && i < this.owner.accounts.size()) {
            Account account = (Account) this.owner.accounts.get(i);
            accountItemHolder2.nameView.setText(account.userName);
            accountItemHolder2.account = account;
        }
        return view;
    }
}
