// Another version's HomeFragment members, kept apart: nothing posts these events in this program and the
// AlertCommandUtil they call exists nowhere; nor has this program's message home an AI chat item
// (MessageHomeDataCenter.getAiChatItem, chatroommessage.AiChatItem); nor has any version's FeedFragment an
// updateTabWidth (out of the build; nothing refers to it).
package com.netease.gl.ui.fragment;

import com.netease.gl.business.home.chatroommessage.AiChatItem;
import com.netease.gl.business.home.source.MessageHomeDataCenter;
import com.netease.gl.compfeed.circle.view.GlDialogQueueHelper;
import com.netease.gl.compfeed.circle.view.LevelUpDialog;
import com.netease.gl.compfeed.entity.LevelUpGuide;
import com.netease.gl.compfeed.feed.FeedFragment;
import com.netease.gl.util.AlertCommandUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import reminder.ReminderCancelEvent;
import reminder.ReminderEvent;
import levelup.LevelUpEvent;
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
}
