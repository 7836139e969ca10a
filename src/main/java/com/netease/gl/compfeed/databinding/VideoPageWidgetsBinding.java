/*
 * Gives typed access to the widgets of a video page: a ConstraintLayout root and 42 children found
 * by resource ID. Among the children are side bars, game and prize widgets, danmaku controls, name
 * and content text views, a guideline and a barrier. The public constructor maps the root into a
 * 43-slot array. The private constructor passes all 43 slots, root included, to the base class,
 * clears clRoot's tag, tags the root and schedules a binding. Nothing is bound from variables, so
 * a binding pass only resets the dirty flag.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.gl.compfeed.R;

public class VideoPageWidgetsBinding extends com.netease.gl.compfeed.databinding.VideoPageWidgetsBindingBase {

    /**
     * No nested layouts are included, so every view comes from this layout's own tree.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource IDs to slots 1 to 42, with slot 0 reserved for the root, and mapBindings
     * places each child it finds by ID into that slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each index must be unique and below 43, the size passed to mapBindings, so a new entry
        // takes 43 only if that count grows too.
        sViewsWithIds.put(R.id.v_bg_content, 1);
        sViewsWithIds.put(R.id.widget_start_guideline, 2);
        sViewsWithIds.put(R.id.v_prize_widget, 3);
        sViewsWithIds.put(R.id.view_comic_autoplay_continue_card, 4);
        sViewsWithIds.put(R.id.video_danmaku_controls, 5);
        sViewsWithIds.put(R.id.v_video_ai_widget, 6);
        sViewsWithIds.put(R.id.newRecommendReasonView, 7);
        sViewsWithIds.put(R.id.friendInteractView, 8);
        sViewsWithIds.put(R.id.v_qr_code_info, 9);
        sViewsWithIds.put(R.id.v_suit_widget, 10);
        sViewsWithIds.put(R.id.cps_game_widget, 11);
        sViewsWithIds.put(R.id.item_game_action_view, 12);
        sViewsWithIds.put(R.id.game_recommend_bar, 13);
        sViewsWithIds.put(R.id.v_common_widget, 14);
        sViewsWithIds.put(R.id.v_cbg_widget, 15);
        sViewsWithIds.put(R.id.v_square_info, 16);
        sViewsWithIds.put(R.id.v_drama_indicator, 17);
        sViewsWithIds.put(R.id.layout_username, 18);
        sViewsWithIds.put(R.id.textView_name, 19);
        sViewsWithIds.put(R.id.iv_vip, 20);
        sViewsWithIds.put(R.id.iv_title_after_name, 21);
        sViewsWithIds.put(R.id.user_honor_widget, 22);
        sViewsWithIds.put(R.id.layout_badge, 23);
        sViewsWithIds.put(R.id.tag_medal, 24);
        sViewsWithIds.put(R.id.iv_image_identifier_badge, 25);
        sViewsWithIds.put(R.id.tvWatched, 26);
        sViewsWithIds.put(R.id.textView_content, 27);
        sViewsWithIds.put(R.id.cps_large_bottom_anchor, 28);
        sViewsWithIds.put(R.id.v_hearthstone_info, 29);
        sViewsWithIds.put(R.id.v_u5_map_info, 30);
        sViewsWithIds.put(R.id.ll_tag_info, 31);
        sViewsWithIds.put(R.id.tv_creator, 32);
        sViewsWithIds.put(R.id.textView_game_identify_label, 33);
        sViewsWithIds.put(R.id.tv_ip_location, 34);
        sViewsWithIds.put(R.id.v_divider, 35);
        sViewsWithIds.put(R.id.tv_feed_statement, 36);
        sViewsWithIds.put(R.id.v_ad_bubble_container, 37);
        sViewsWithIds.put(R.id.rating_guide_view, 38);
        sViewsWithIds.put(R.id.bottom_actions_top_barrier, 39);
        sViewsWithIds.put(R.id.bottom_actions, 40);
        sViewsWithIds.put(R.id.bottom_actions_small, 41);
        sViewsWithIds.put(R.id.quick_danmaku_host, 42);
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1L;

    public VideoPageWidgetsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 slots hold the root in slot 0 plus the 42 ID-mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private VideoPageWidgetsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. bottom_actions
        // maps to 40 and arrives first as the SideBar, while bindings[0], the root, comes fourth
        // as a ConstraintLayout. A cast that disagrees with the layout's view class throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.SideBar) bindings[40]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.SideBarMini) bindings[41]
            , (androidx.constraintlayout.widget.Barrier) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.CpsGameWidgetView) bindings[11]
            , (android.view.View) bindings[28]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoFriendBehaviorView) bindings[8]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.MediaPageGameRecommendBar) bindings[13]
            , (com.netease.gl.service.base.gamecenter.ItemGameActionView) bindings[12]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[31]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.NewRecommendReasonView) bindings[7]
            , (com.netease.gl.compfeed.exoplayer.verticalList.danmaku.QuickDanmakuHostView) bindings[42]
            , (com.netease.gl.compfeed.rating.guide.RatingGuideView) bindings[38]
            , (android.widget.ImageView) bindings[24]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.ExpandableTextViewForVideoPage) bindings[27]
            , (android.widget.TextView) bindings[33]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatEmojiTextView) bindings[19]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[26]
            , (com.netease.gl.service.base.medal.UserHonorWidget) bindings[22]
            , (android.widget.FrameLayout) bindings[37]
            , (android.view.View) bindings[1]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoCBGView) bindings[15]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoCommonWidgetView) bindings[14]
            , (android.view.View) bindings[35]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.DramaIndicatorView) bindings[17]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoHearthstoneCardPackView) bindings[29]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoPrizeView) bindings[3]
            , (com.netease.gl.compfeed.feed.detail.view.FeedQrCodeInfoView) bindings[9]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoSquareInfoView) bindings[16]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoSuitWidgetView) bindings[10]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoU5MapInfoView) bindings[30]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoAiWidgetView) bindings[6]
            , (com.netease.gl.compfeed.exoplayer.verticalList.danmaku.VideoDanmakuControlsView) bindings[5]
            , (com.netease.gl.compfeed.feed.list.sub.column.comic.widget.ComicAutoplayContinueCardView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            );
        // clRoot is a field inherited from the base class, and only its plain tag is cleared;
        // children found by ID are left untouched.
        this.clRoot.setTag(null);
        // Attaches this binding to the root so it can be found from the view later.
        setRootTag(root);
        // Keeps hasPendingBindings true until the scheduled executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing 1 under the lock marks one pending pass, whatever the flag held before.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any non-zero value, including the initial -1, counts as pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any id is reported as set and nothing is stored, because this class has no variable
            // fields.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, resetting the flag under the lock completes the
            // pass.
            mDirtyFlags = 0;
        }
    }
}
