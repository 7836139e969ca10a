/*
 * Extends the text-watch binding so that, after the base class handles the typed text, each edit
 * rebuilds the auto-complete adapter's suggestions by appending fixed suffixes to the text. Which
 * suffix table is used, and whether the dropdown is opened or closed, depends on whether the text
 * contains a separator string and on how many pieces splitting around it yields.
 */
package com.netease.gl.serviceaccount.account.view;

import android.text.Editable;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.widget.binding.GLTextWatchBinding;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

public class GLEmailTextWatchBinding extends GLTextWatchBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * sEmailSuffix is used when the text lacks the separator, and sEmailSuffixNoAt when splitting
     * yields a single piece.
     */
    private static final String[] sEmailSuffix = {StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")};
    private static final String[] sEmailSuffixNoAt = {StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")};
    private AccountAutoCompleteTextView mAccount;
    private AutoCompleteTextViewAdapter mAutoAdapter;

    public GLEmailTextWatchBinding(MutableLiveData<String> source, AccountAutoCompleteTextView account, AutoCompleteTextViewAdapter autoAdapter) {
        super(source);
        this.mAccount = account;
        this.mAutoAdapter = autoAdapter;
    }

    public GLEmailTextWatchBinding(MutableLiveData<String> source, AccountAutoCompleteTextView account, AutoCompleteTextViewAdapter autoAdapter, boolean trim) {
        super(source, trim);
        this.mAccount = account;
        this.mAutoAdapter = autoAdapter;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 96120, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }
        super.afterTextChanged(s);
        String content = s.toString();
        String separator = Util.d("");
        if (content.contains(separator)) {
            // String.split takes a regular expression and drops trailing empty pieces, so "abc"
            // followed by the separator yields one piece. Text that continues after the separator
            // yields two or more pieces, and the dropdown is closed instead.
            String[] contentStr = content.split(separator);
            if (contentStr.length == 1) {
                mAutoAdapter.clearList();
                if (content.length() > 0) {
                    for (String suffix : sEmailSuffixNoAt) {
                        mAutoAdapter.addAccount(content + suffix);
                    }
                }
                mAutoAdapter.notifyDataSetChanged();
                // showDropDown 可能抛出异常，此处捕获
                try {
                    mAccount.showDropDown();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mAccount.dismissDropDown();
            }
        } else {
            // Without the separator the list is rebuilt and refreshed, but the dropdown is not
            // opened here.
            mAutoAdapter.clearList();
            if (content.length() > 0) {
                for (String suffix : sEmailSuffix) {
                    mAutoAdapter.addAccount(content + suffix);
                }
            }
            mAutoAdapter.notifyDataSetChanged();
        }
    }
}
