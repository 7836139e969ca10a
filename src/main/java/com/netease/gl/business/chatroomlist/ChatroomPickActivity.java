/*
 * Hosts the chat-room picking screen and switches one container between a list fragment and a
 * search fragment. The parent ChatroomPickActivityVM calls showChannelList or showChannelSearch
 * when the view model's page state changes, and initView shows the list first. Each fragment is
 * created once, on first use, and is then reused. exchangeFragment adds it if needed, hides the
 * current one and shows the new one, so the other fragment's state survives a switch. The open and
 * close animations are also overridden.
 */
package com.netease.gl.business.chatroomlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivityChatroomPickBinding;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.xcrash.Util;

public class ChatroomPickActivity extends ChatroomPickActivityVM {

    public static boolean autoShown = false;

    private ActivityChatroomPickBinding mBinding;
    private GLFragment mChannelListFragment;
    private GLFragment mChannelSearchFragment;
    private GLFragment mCurrentFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, ChatroomPickActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean filterBetaLogo() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_chatroom_pick);
        // Sets the enter animation to slide in from the bottom, keeping the previous screen still.
        overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_no_anim);
        initView();
    }

    private void initView() {
        showChannelList();
    }

    /**
     * Adding happens before the hide and show, so a fragment being shown for the first time is
     * attached first. Passing the current fragment hides it and then shows it again. Passing null
     * only hides the current one.
     */
    private void exchangeFragment(GLFragment fragment) {
        if (fragment != null && !fragment.isAdded()) {
            addFragment(R.id.fl_fragment_container, fragment);
        }
        if (mCurrentFragment != null) {
            hideFragment(mCurrentFragment);
        }
        if (fragment != null) {
            showFragment(fragment);
            mCurrentFragment = fragment;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Must come after super.finish so that the exit slides out toward the top.
        overridePendingTransition(0, R.anim.activity_exit_from_top);
    }

    @Override
    public void showChannelList() {
        if (mChannelListFragment == null) {
            mChannelListFragment = ChatroomListFragment.getInstance();
        }
        exchangeFragment(mChannelListFragment);
    }

    @Override
    public void showChannelSearch() {
        if (mChannelSearchFragment == null) {
            mChannelSearchFragment = ChatroomSearchFragment.getInstance();
        }
        exchangeFragment(mChannelSearchFragment);
    }

    /**
     * Reads a one-time preference flag and clears it before opening the gift centre, so a later
     * call does not open it again.
     */
    private void checkNeedOpenGiftCenter() {
        String key = Util.d("");
        boolean need = GlSharePreferencesUtil.getBoolean(this, key, false);
        if (need) {
            GlSharePreferencesUtil.putBoolean(this, key, false);
            Sdks.serviceGameCenterSdk.startGiftCenterActivity(this);
        }
    }
}
