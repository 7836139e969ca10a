/*
 * Adds the introduction-specific behavior to the single-value user-info editor: it fills the field
 * from the stored user info and decides whether the trimmed input differs from the stored intro.
 * When it differs, it records the new value in userInfoUpdate for the commit that follows.
 */
package com.netease.gl.compfeed.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.gl.serviceuser.bean.UserInfoUpdate;
import com.netease.gl.serviceuser.proto.model.UserInfo;

abstract public class IntroEditFragmentVM extends UserInfoSingleValueEditFragmentVM {

    protected UserInfoUpdate userInfoUpdate = new UserInfoUpdate();

    /**
     * Returns false when no stored user info is present. Input is trimmed first, so with a stored
     * "hi", an input of " hi " counts as unchanged. A change also sets userInfoUpdate.intro as a
     * side effect.
     */
    @Override
    public boolean isChanged() {
        if (prevUserInfo != null && prevUserInfo.getUinfo() != null) {
            String newIntro = editTextContentLD.getValue().trim();
            if (!TextUtils.equals(prevUserInfo.getUinfo().getIntro(), newIntro)) {
                userInfoUpdate.intro = newIntro;
                return true;
            }
        }
        return false;
    }

    @Override
    public void onUserInfoChanged(UserInfo userInfo) {
        super.onUserInfoChanged(userInfo);
        if (prevUserInfo != null && prevUserInfo.getUinfo() != null) {
            if (!TextUtils.isEmpty(prevUserInfo.getUinfo().getIntro())) {
                editText.setText(prevUserInfo.getUinfo().getIntro());
                // The cursor is placed after the loaded intro so typing continues at its end.
                editText.setSelection(editText.getText() != null ? editText.getText().length() : 0);
            } else {
                editText.setText("");
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
