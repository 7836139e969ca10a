// Another version's HomeFragment members, kept apart: nothing posts these events in this program and the
// AlertCommandUtil they call exists nowhere; nor has this program's message home an AI chat item
// (MessageHomeDataCenter.getAiChatItem, chatroommessage.AiChatItem); nor has any version's FeedFragment an
// updateTabWidth, nor PostSyncThirdActivity a start(createTime), nor ComicFragment a consumeBack, nor
// CircleTabFragmentV3 an AI pager tab (switchAIPagerTab), nor ImmerseTaskViewModel a milestone-tips check or a task
// state LiveData (nothing posts ImmerseTaskResetEvent), nor FloatVideoManager an l0 (an obfuscated name none of its
// members can be told to carry), nor ServiceH5Sdk a url-less preloadWebView(activity), nor ServiceConfigSdk a
// homeTabConfigRepo (out of the build; nothing refers to it).
package com.netease.gl.ui.fragment;

import com.netease.gl.business.home.chatroommessage.AiChatItem;
import com.netease.gl.business.home.source.MessageHomeDataCenter;
import com.netease.gl.compfeed.circle.view.GlDialogQueueHelper;
import com.netease.gl.compfeed.circle.view.LevelUpDialog;
import com.netease.gl.compfeed.aiassistant.AIEntryParams;
import com.netease.gl.compfeed.circle2025.fragment.CircleTabFragmentV3;
import com.netease.gl.compfeed.comic.fragment.ComicFragment;
import com.netease.gl.compfeed.entity.LevelUpGuide;
import com.netease.gl.compfeed.exoplayer.FloatVideoManager;
import com.netease.gl.compfeed.immerseVideo.viewmodel.ImmerseTaskViewModel;
import com.netease.gl.compfeed.feed.FeedFragment;
import com.netease.gl.compfeed.feed.post.activity.PostSyncThirdActivity;
import com.netease.gl.compfeed.post.event.PostSyncEvent;
import com.netease.gl.util.AlertCommandUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import reminder.ReminderCancelEvent;
import reminder.ReminderEvent;
import levelup.LevelUpEvent;
import milestone.ImmerseTaskResetEvent;
import userevent.UserEvent;

class HomeFragmentOtherVersion {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserEvent event) {
        AlertCommandUtil.handleUser(event.getUser());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReminderEvent event) {
        AlertCommandUtil.showReminder(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReminderCancelEvent event) {
        AlertCommandUtil.cancelReminder(event);
    }

    // In HomeFragment.checkChatroomPick, first thing on the "channel" tab:
    void checkChatroomPick() {
            AiChatItem aiChatItem = MessageHomeDataCenter.INSTANCE.getAiChatItem();
            if (aiChatItem != null && aiChatItem.isAiZone()) {
                return;
            }
    }

    /**
     * 触发等级提升气泡
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LevelUpEvent event) {
        // Only beta users get the level-up dialog.
        if(!AppServiceLocator.serviceBaseSdk.netEaseVipBetaHelper().isNetEaseVipBetaUser()){
            return;
        }
        List<LevelUpGuide> configs = AppServiceLocator.configSdk().staticConfigManager()
                .getStaticConfig("EQUITY_HIERARCHY_UPGRADE_GUIDE_ANDROID", new TypeToken<List<LevelUpGuide>>() {
                });
        // Queued only on the square or discovery tab and when the config list has items.
        if ((isCurrentHomeTab("square") || isCurrentHomeTab("discovery")) && CollectionUtils.hasItems(configs)) {
            LevelUpDialog dialog = new LevelUpDialog(getActivity());
            dialog.putExtra("levelUp", event.getLevel());
            dialog.putExtra("pageId", ActivityUtils.getCurrentPageItemFragmentPageId(getActivity()));
            GlDialogQueueHelper.INSTANCE.enqueue(dialog);
        }
    }

    // In HomeFragment.updateFloatingTabBounds, the return after updateFloatingBounds (now `return changed;`):
    boolean updateFloatingTabBounds() {
        // When bounds are stable and no layout is pending, a feed page may still ask for another
        // pass through updateTabWidth.
        return !changed && !mTabLayout.isLayoutRequested() && currentFragment instanceof FeedFragment
                ? ((FeedFragment) currentFragment).updateTabWidth(mTabLayout.getWidth()) : changed;
    }

    // In HomeFragment.onEvent(PostSyncEvent), before the forward to onEvent(PostFeedSyncEvent):
    public void onEvent(PostSyncEvent event) {
        if (event.getDraft() != null) {
            long createTime = event.getDraft().createTimeForLog;
            PostSyncThirdActivity.start(createTime);
        }
        // Forwarded with needCheckVideo false after PostSyncThirdActivity opens.
    }

    // In HomeFragment.onBackPressed, the first tab case (before the circle tab case, which now leads the chain):
    boolean onBackPressedComic() {
        if (isShowDiscoveryTab() && currentTab instanceof ComicFragment && ((ComicFragment) currentTab).consumeBack()) {
            return true;
        }
        return false;
    }

    // In HomeFragment.dispatchPendingAiParams, at its end:
    void dispatchPendingAiParams(AIEntryParams params) {
        // Only the circle tab page takes AI params; otherwise they are dropped.
        if (fragment instanceof CircleTabFragmentV3) {
            ((CircleTabFragmentV3) fragment).switchAIPagerTab(params);
        }
    }

    // In HomeFragment.loadDataWithAuth, after updateComicTab2Name(true):
    void loadDataWithAuth() {
        checkMilestoneTips();
    }

    private void checkMilestoneTips() {
        ImmerseTaskViewModel viewModel = getSharedViewModel(ImmerseTaskViewModel.class);
        viewModel.checkMilestoneTips(null, AppServiceLocator.squareSdk().squareCache().getLastGameSquareId(), true, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImmerseTaskResetEvent event) {
        ImmerseTaskViewModel viewModel = getSharedViewModel(ImmerseTaskViewModel.class);
        viewModel.getTaskState().postValue(null);
    }

    // In HomeFragment.onAuth and HomeFragment.onUnAuth, each the last line:
    public void onAuth() {

        FloatVideoManager.INSTANCE.l0();
    }

    // In HomeFragment.findViews, its last line:
    private void findViews() {
        AppServiceLocator.serviceH5Sdk.preloadWebView(getActivity());
    }

    // In HomeFragment.onHomeTabVersionSetting, the body of its version check:
    private void onHomeTabVersionSetting(String s) {
            AppServiceLocator.configSdk().homeTabConfigRepo().refreshHomeTabs().observe(this, aBoolean -> onHomeTabVersionUpdated(version, aBoolean));
    }
}
