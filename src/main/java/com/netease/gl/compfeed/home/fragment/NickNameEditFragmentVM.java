/*
 * Adds nickname handling to the single-value user info editor: it fills the input with the stored
 * nickname and compares the trimmed input against it. isChanged has a side effect, because when
 * the two differ it writes the trimmed text into userInfoUpdate, which the save path then commits.
 */
package com.netease.gl.compfeed.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceuser.bean.UserInfoUpdate;
import com.netease.gl.serviceuser.proto.model.UserInfo;

public abstract class NickNameEditFragmentVM extends UserInfoSingleValueEditFragmentVM {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The pending update that the save path passes to commit. Only nick is set here, and it keeps
     * the last differing value until isChanged overwrites it.
     */
    protected UserInfoUpdate userInfoUpdate = new UserInfoUpdate();

    /**
     * Returns false until user info is loaded. Example: stored "Amy" with input " Amy " is
     * unchanged, while input "Amy2" returns true and sets nick to "Amy2". The input value must be
     * non-null, because trim is called on it, as stepCheck checks first.
     */
    @Override
    public boolean isChanged() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 59094, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this.prevUserInfo == null || this.prevUserInfo.getUinfo() == null) {
            return false;
        }
        String trim = this.editTextContentLD.getValue().trim();
        if (!TextUtils.equals(this.prevUserInfo.getUinfo().getNick(), trim)) {
            this.userInfoUpdate.nick = trim;
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, patchRedirect, false, 59092, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, bundle);
    }

    @Override
    public void onUserInfoChanged(UserInfo userInfo) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{userInfo}, this, patchRedirect, false, 59093, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onUserInfoChanged(userInfo);
        // Only a non-empty stored nickname replaces the field text, and the cursor is then placed
        // at the end.
        if (this.prevUserInfo == null || this.prevUserInfo.getUinfo() == null || TextUtils.isEmpty(this.prevUserInfo.getUinfo().getNick())) {
            return;
        }
        this.editText.setText(this.prevUserInfo.getUinfo().getNick());
        this.editText.setSelection(this.editText.getText() != null ? this.editText.getText().length() : 0);
    }
}
