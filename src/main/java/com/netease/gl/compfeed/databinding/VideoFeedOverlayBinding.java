/*
 * Binds a large overlay layout: a ConstraintLayout root in slot 0 holding fifty-three id-mapped
 * views. These range from a description mask and a widget guideline to side bars, danmaku
 * controls, name and content text, game and comic widgets, and barriers for the bottom actions.
 * The public constructor maps the tree into a 54-slot array. The private constructor casts each
 * slot to its widget type in the order the base class constructor expects, clears the root's tag,
 * attaches this binding and requests a first rebind. No variables or observable fields exist, so
 * the remaining overrides only manage mDirtyFlags under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.verticalList.danmaku.QuickDanmakuHostView;
import com.netease.gl.compfeed.exoplayer.verticalList.danmaku.VideoDanmakuControlsView;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.ComicFirstEpisodeEntryView;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.ComicTagView;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.CpsGameWidgetView;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.CrossEpisodeTipView;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.DramaIndicatorView;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.MediaPageGameRecommendBar;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.NewRecommendReasonView;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.SideBarMini;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.SideBar;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoAiWidgetView;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoCBGView;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoCommonWidgetView;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoFriendBehaviorView;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoHearthstoneCardPackView;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoPrizeView;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoSquareInfoView;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoSuitWidgetView;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoU5MapInfoView;
import com.netease.gl.compfeed.feed.detail.view.FeedQrCodeInfoView;
import com.netease.gl.compfeed.feed.list.sub.column.comic.widget.ComicAutoplayContinueCardView;
import com.netease.gl.compfeed.rating.guide.RatingGuideView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatEmojiTextView;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.service.base.medal.UserHonorWidget;

public class VideoFeedOverlayBinding extends AbstractVideoFeedOverlayBinding {

    /**
     * No included layouts are tracked, so mapBindings builds no child bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Filled once in the static block below and shared by all instances, because the id-to-slot
     * table is the same for every inflation.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id gets a unique slot from 1 to 53, and slot 0 is the root, so the array handed to
        // the private constructor has 54 entries. Changing or adding an id means updating both the
        // count passed to mapBindings and the cast at that index.
        sViewsWithIds.put(R.id.v_desc_mask, 1);
        sViewsWithIds.put(R.id.v_bg_content, 2);
        sViewsWithIds.put(R.id.widget_start_guideline, 3);
        sViewsWithIds.put(R.id.v_prize_widget, 4);
        sViewsWithIds.put(R.id.view_comic_autoplay_continue_card, 5);
        sViewsWithIds.put(R.id.video_danmaku_controls, 6);
        sViewsWithIds.put(R.id.v_video_ai_widget, 7);
        sViewsWithIds.put(R.id.newRecommendReasonView, 8);
        sViewsWithIds.put(R.id.friendInteractView, 9);
        sViewsWithIds.put(R.id.v_qr_code_info, 10);
        sViewsWithIds.put(R.id.v_suit_widget, 11);
        sViewsWithIds.put(R.id.cps_game_widget, 12);
        sViewsWithIds.put(R.id.item_game_action_view, 13);
        sViewsWithIds.put(R.id.game_recommend_bar, 14);
        sViewsWithIds.put(R.id.layout_first_episode_entry, 15);
        sViewsWithIds.put(R.id.iv_first_episode_icon, 16);
        sViewsWithIds.put(R.id.tv_first_episode_text, 17);
        sViewsWithIds.put(R.id.iv_first_episode_arrow, 18);
        sViewsWithIds.put(R.id.layout_cross_episode_tip, 19);
        sViewsWithIds.put(R.id.v_common_widget, 20);
        sViewsWithIds.put(R.id.v_cbg_widget, 21);
        sViewsWithIds.put(R.id.v_square_info, 22);
        sViewsWithIds.put(R.id.v_drama_indicator, 23);
        sViewsWithIds.put(R.id.layout_username, 24);
        sViewsWithIds.put(R.id.tv_comic_tag, 25);
        sViewsWithIds.put(R.id.tvWatched, 26);
        sViewsWithIds.put(R.id.textView_name, 27);
        sViewsWithIds.put(R.id.layout_icon_group, 28);
        sViewsWithIds.put(R.id.iv_vip, 29);
        sViewsWithIds.put(R.id.iv_title_after_name, 30);
        sViewsWithIds.put(R.id.user_honor_widget, 31);
        sViewsWithIds.put(R.id.layout_badge, 32);
        sViewsWithIds.put(R.id.tag_medal, 33);
        sViewsWithIds.put(R.id.comic_tag_view, 34);
        sViewsWithIds.put(R.id.textView_content, 35);
        sViewsWithIds.put(R.id.cps_large_bottom_anchor, 36);
        sViewsWithIds.put(R.id.tv_collapse, 37);
        sViewsWithIds.put(R.id.v_hearthstone_info, 38);
        sViewsWithIds.put(R.id.v_u5_map_info, 39);
        sViewsWithIds.put(R.id.ll_tag_info, 40);
        sViewsWithIds.put(R.id.tv_creator, 41);
        sViewsWithIds.put(R.id.textView_game_identify_label, 42);
        sViewsWithIds.put(R.id.tv_ip_location, 43);
        sViewsWithIds.put(R.id.v_divider, 44);
        sViewsWithIds.put(R.id.tv_feed_statement, 45);
        sViewsWithIds.put(R.id.v_ad_bubble_container, 46);
        sViewsWithIds.put(R.id.tv_comic_strengthen_entry, 47);
        sViewsWithIds.put(R.id.rating_guide_view, 48);
        sViewsWithIds.put(R.id.bottom_actions_top_barrier, 49);
        sViewsWithIds.put(R.id.bottom_actions_start_barrier, 50);
        sViewsWithIds.put(R.id.bottom_actions, 51);
        sViewsWithIds.put(R.id.bottom_actions_small, 52);
        sViewsWithIds.put(R.id.quick_danmaku_host, 53);
    }

    /**
     * The initial -1 has every bit set, so hasPendingBindings reports true from construction until
     * executeBindings clears it; invalidateAll narrows the value to the single bit 1.
     */
    private long mDirtyFlags = -1L;

    public VideoFeedOverlayBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        // 54 is one more than the highest index in sViewsWithIds, so the array covers index 53,
        // where quick_danmaku_host is placed.
        this(
                bindingComponent, root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 54, sIncludes, sViewsWithIds
                )
        );
    }

    private VideoFeedOverlayBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The argument order is fixed by the base class constructor and does not follow slot
        // order. bindings[51] (bottom_actions) comes first as a SideBar and bindings[52] comes
        // second as a SideBarMini, while the root ConstraintLayout at bindings[0] is fifth.
        super(
                bindingComponent, root, 0,
                (SideBar) bindings[51],
                (SideBarMini) bindings[52],
                (Barrier) bindings[50],
                (Barrier) bindings[49],
                (ConstraintLayout) bindings[0],
                (ComicTagView) bindings[34],
                (CpsGameWidgetView) bindings[12],
                (View) bindings[36],
                (VideoFriendBehaviorView) bindings[9],
                (MediaPageGameRecommendBar) bindings[14],
                (ItemGameActionView) bindings[13],
                (ImageView) bindings[18],
                (ImageView) bindings[16],
                (ImageView) bindings[30],
                (ImageView) bindings[29],
                (LinearLayout) bindings[32],
                (CrossEpisodeTipView) bindings[19],
                (ComicFirstEpisodeEntryView) bindings[15],
                (LinearLayout) bindings[28],
                (ConstraintLayout) bindings[24],
                (LinearLayout) bindings[40],
                (NewRecommendReasonView) bindings[8],
                (QuickDanmakuHostView) bindings[53],
                (RatingGuideView) bindings[48],
                (ImageView) bindings[33],
                (LineSpaceExtraCompatEmojiTextView) bindings[35],
                (TextView) bindings[42],
                (LineSpaceExtraCompatEmojiTextView) bindings[27],
                (TextView) bindings[37],
                (TextView) bindings[47],
                (ImageView) bindings[25],
                (TextView) bindings[41],
                (TextView) bindings[45],
                (TextView) bindings[17],
                (TextView) bindings[43],
                (ImageView) bindings[26],
                (UserHonorWidget) bindings[31],
                (FrameLayout) bindings[46],
                (View) bindings[2],
                (VideoCBGView) bindings[21],
                (VideoCommonWidgetView) bindings[20],
                (View) bindings[1],
                (View) bindings[44],
                (DramaIndicatorView) bindings[23],
                (VideoHearthstoneCardPackView) bindings[38],
                (VideoPrizeView) bindings[4],
                (FeedQrCodeInfoView) bindings[10],
                (VideoSquareInfoView) bindings[22],
                (VideoSuitWidgetView) bindings[11],
                (VideoU5MapInfoView) bindings[39],
                (VideoAiWidgetView) bindings[7],
                (VideoDanmakuControlsView) bindings[6],
                (ComicAutoplayContinueCardView) bindings[5],
                (Guideline) bindings[3]
        );
        // clRoot is the root ConstraintLayout from bindings[0]; only its tag is cleared, because
        // the other views were found by id rather than by tag.
        this.clRoot.setTag(null);
        // Stores this binding on the root so that it can be looked up from the view later.
        setRootTag(root);

        // Sets mDirtyFlags to 1 and requests a rebind; since executeBindings binds nothing, the
        // rebind only clears the flag when it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes to a non-volatile long are not guaranteed atomic in Java, so every access to
        // mDirtyFlags is done under this lock.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // requestRebind defers executeBindings through the base class rather than running it here.
        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending; there are no child
            // bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        // Returns false because the local field count passed to the base class is 0, so no
        // observable field is ever registered to report a change.
        return false;
    }

    @Override
    public boolean setVariable(
            int variableId,
            @Nullable Object variable
    ) {
        // Accepts any variableId and returns true without storing the value; executeBindings reads
        // no variables.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The rebind only resets the dirty flags; no view property is set from data, so each view
        // keeps whatever its own code assigns.
        synchronized (this) {
            mDirtyFlags = 0L;
        }

    }
}
