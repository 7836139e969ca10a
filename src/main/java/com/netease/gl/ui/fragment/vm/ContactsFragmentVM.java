package com.netease.gl.ui.fragment.vm;

import android.content.Context;

import androidx.annotation.StringRes;

import com.netease.gl.R;
import com.netease.gl.service.base.base.ui.GLFragment;

/**
 * The contacts screen's base: its tabs and the title each one shows.
 */
public abstract class ContactsFragmentVM extends GLFragment {

    public enum Tabs {
        GameFriend(R.string.game_friend),
        Follow(R.string.follow),
        GroupChat(R.string.group_chat),
        Fans(R.string.fans);

        @StringRes
        private final int textRes;

        Tabs(@StringRes int textRes) {
            this.textRes = textRes;
        }

        public String getText(Context context) {
            return context.getString(textRes);
        }
    }
}
