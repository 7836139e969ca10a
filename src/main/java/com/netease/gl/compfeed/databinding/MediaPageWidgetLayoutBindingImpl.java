/*
 * Builds the media page widget binding from an inflated hierarchy. mapBindings fills a
 * thirty-five-slot array using the id-to-slot table. The private constructor then casts each slot
 * and passes it to the parent in the parent's parameter order, tags the root and requests a first
 * rebind. The layout binds no variables or observable fields, so mDirtyFlags is the only state:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class MediaPageWidgetLayoutBindingImpl extends MediaPageWidgetLayoutBinding{ public static ChangeQuickRedirect changeQuickRedirect;

private static final ViewDataBinding.IncludedLayouts sIncludes;
private static final SparseIntArray sViewsWithIds;
static {
    sIncludes = null;
    // Slots 1 to 34 here belong to the layout's view ids. Slot 0 is the root ConstraintLayout,
    // which has no entry, so mapBindings needs 35 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.v_bg_content, 1);
    sViewsWithIds.put(R.id.v_prize_widget, 2);
    sViewsWithIds.put(R.id.v_video_ai_widget, 3);
    sViewsWithIds.put(R.id.newRecommendReasonView, 4);
    sViewsWithIds.put(R.id.friendInteractView, 5);
    sViewsWithIds.put(R.id.v_qr_code_info, 6);
    sViewsWithIds.put(R.id.v_suit_widget, 7);
    sViewsWithIds.put(R.id.cps_game_widget, 8);
    sViewsWithIds.put(R.id.item_game_action_view, 9);
    sViewsWithIds.put(R.id.game_recommend_bar, 10);
    sViewsWithIds.put(R.id.v_common_widget, 11);
    sViewsWithIds.put(R.id.v_cbg_widget, 12);
    sViewsWithIds.put(R.id.v_square_info, 13);
    sViewsWithIds.put(R.id.layout_username, 14);
    sViewsWithIds.put(R.id.textView_name, 15);
    sViewsWithIds.put(R.id.iv_vip, 16);
    sViewsWithIds.put(R.id.iv_title_after_name, 17);
    sViewsWithIds.put(R.id.user_honor_widget, 18);
    sViewsWithIds.put(R.id.layout_badge, 19);
    sViewsWithIds.put(R.id.tag_medal, 20);
    sViewsWithIds.put(R.id.iv_image_identifier_badge, 21);
    sViewsWithIds.put(R.id.tvWatched, 22);
    sViewsWithIds.put(R.id.textView_content, 23);
    sViewsWithIds.put(R.id.v_hearthstone_info, 24);
    sViewsWithIds.put(R.id.v_u5_map_info, 25);
    sViewsWithIds.put(R.id.ll_tag_info, 26);
    sViewsWithIds.put(R.id.tv_creator, 27);
    sViewsWithIds.put(R.id.textView_game_identify_label, 28);
    sViewsWithIds.put(R.id.tv_ip_location, 29);
    sViewsWithIds.put(R.id.v_divider, 30);
    sViewsWithIds.put(R.id.tv_feed_statement, 31);
    sViewsWithIds.put(R.id.v_ad_bubble_container, 32);
    sViewsWithIds.put(R.id.bottom_actions, 33);
    sViewsWithIds.put(R.id.bottom_actions_small, 34);
}
/**
 * A nonzero value means bindings are pending. It is read and written under synchronized(this),
 * except in the constructor.
 */
private long mDirtyFlags;

public MediaPageWidgetLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The slot count of 35 must stay one more than the highest slot in sViewsWithIds. Adding a
    // view id means raising the count and adding a matching constructor argument in the parent.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
}
private MediaPageWidgetLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the parent's parameter order, not slot order. For example, slot 33
    // (bottom_actions) comes first and slot 0 becomes clRoot in third place. A mismatched pair of
    // views with different types throws ClassCastException, while two views of the same type would
    // be swapped without any error.
    super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.SideBar) bindings[33]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.SideBarMini) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.CpsGameWidgetView) bindings[8]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoFriendBehaviorView) bindings[5]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.MediaPageGameRecommendBar) bindings[10]
            , (com.netease.gl.service.base.gamecenter.ItemGameActionView) bindings[9]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[26]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.NewRecommendReasonView) bindings[4]
            , (android.widget.ImageView) bindings[20]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.ExpandableTextViewForVideoPage) bindings[23]
            , (android.widget.TextView) bindings[28]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatEmojiTextView) bindings[15]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[22]
            , (com.netease.gl.service.base.medal.UserHonorWidget) bindings[18]
            , (android.widget.FrameLayout) bindings[32]
            , (android.view.View) bindings[1]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoCBGView) bindings[12]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoCommonWidgetView) bindings[11]
            , (android.view.View) bindings[30]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoHearthstoneCardPackView) bindings[24]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoPrizeView) bindings[2]
            , (com.netease.gl.compfeed.feed.detail.view.FeedQrCodeInfoView) bindings[6]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoSquareInfoView) bindings[13]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoSuitWidgetView) bindings[7]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoU5MapInfoView) bindings[25]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoAiWidgetView) bindings[3]
            );
    // A value of -1 marks every bit dirty. invalidateAll then narrows it to 1, unless PatchProxy
    // takes over that call.
    this.mDirtyFlags = -1;
    // clRoot is slot 0, the root view itself. Clearing its tag and then calling setRootTag leaves
    // this binding recorded on the root.
    this.clRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
}

@Override
public void invalidateAll() {
    // If the patch handles the call, both the flag reset and requestRebind are skipped.
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31267, new Class[]{}, Void.TYPE).isSupported) {
        return;
    }
    synchronized(this) {
            mDirtyFlags = 0x1L;
    }
    // Called outside the lock. It schedules executeBindings, which resets the flag to 0.
    requestRebind();
}

@Override
public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
}

@Override
public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        return variableSet;
}

@Override
public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every change, because the parent was given 0 local fields and nothing is
    // observed.
    return false;
}

@Override
public void executeBindings() {
    // There are no expressions to evaluate, so running bindings only clears the flag, and
    // hasPendingBindings returns false afterwards.
    synchronized(this) {
        mDirtyFlags = 0;
    }
}

}
