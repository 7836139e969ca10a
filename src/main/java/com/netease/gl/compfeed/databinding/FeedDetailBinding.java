/*
 * Gives typed access to the feed detail screen's views, two of which are nested bindings for
 * included layouts. The constructor fills 57 slots, casts them into the base class, and makes this
 * binding the container of the two nested bindings. Dirty state is a bitmask: 0x1 for a pager
 * change, 0x2 for a content change and 0x4 for a full invalidation. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on this binding and then on
 * both nested ones, so the included layouts refresh together with the outer screen.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.netease.gl.compfeed.BindingVariables;
import com.netease.gl.compfeed.R;

public class FeedDetailBinding extends FeedDetailBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits set at first, so the binding counts as pending until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes =
                new ViewDataBinding.IncludedLayouts(
                        57);
        // The view in slot 1 (coordinatorLayout) contains the include named
        // feed_viewpager_content. Its binding is stored in slot 4 and later cast to
        // ViewPagerContentBinding.
        sIncludes.setIncludes(
                1,
                new String[] {"feed_viewpager_content"},
                new int[] {4},
                new int[] {
                        R.layout.feed_viewpager_content});
        // The view in slot 2 (articleFloatLayout) contains the long-text include. Its binding goes
        // in slot 3 and is cast to LongTextContentBinding.
        sIncludes.setIncludes(
                2,
                new String[] {"include_feed_detail_long_text_content"},
                new int[] {3},
                new int[] {
                        R.layout.include_feed_detail_long_text_content});
        // Covers slots 5 to 56. Slots 0 to 4 are not listed here: 0 is the root, 1 and 2 hold the
        // include parents, and 3 and 4 hold the nested bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.detail_panes, 5);
        sViewsWithIds.put(R.id.article_pane, 6);
        sViewsWithIds.put(R.id.article_coordinator, 7);
        sViewsWithIds.put(R.id.article_app_bar, 8);
        sViewsWithIds.put(R.id.article_scroll, 9);
        sViewsWithIds.put(R.id.interaction_pane, 10);
        sViewsWithIds.put(R.id.can_feed_Touch_layout, 11);
        sViewsWithIds.put(R.id.refresh_layout, 12);
        sViewsWithIds.put(R.id.app_bar, 13);
        sViewsWithIds.put(R.id.long_text_header, 14);
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.feed_card_background_layout, 16);
        sViewsWithIds.put(R.id.iv_back, 17);
        sViewsWithIds.put(R.id.expect_back_layout, 18);
        sViewsWithIds.put(R.id.svgaLiving, 19);
        sViewsWithIds.put(R.id.title_avatar, 20);
        sViewsWithIds.put(R.id.liveTag, 21);
        sViewsWithIds.put(R.id.title_avatar_privilege, 22);
        sViewsWithIds.put(R.id.title_vip, 23);
        sViewsWithIds.put(R.id.title_nickname, 24);
        sViewsWithIds.put(R.id.iv_title_after_name, 25);
        sViewsWithIds.put(R.id.view_flipper, 26);
        sViewsWithIds.put(R.id.user_honor_widget, 27);
        sViewsWithIds.put(R.id.role_info, 28);
        sViewsWithIds.put(R.id.tv_creator, 29);
        sViewsWithIds.put(R.id.textView_game_identify_label, 30);
        sViewsWithIds.put(R.id.textView_role, 31);
        sViewsWithIds.put(R.id.role_avatar, 32);
        sViewsWithIds.put(R.id.title_follow, 33);
        sViewsWithIds.put(R.id.title_collect, 34);
        sViewsWithIds.put(R.id.iv_share, 35);
        sViewsWithIds.put(R.id.tv_comment_count, 36);
        sViewsWithIds.put(R.id.tab_layout, 37);
        sViewsWithIds.put(R.id.tv_btn_sort, 38);
        sViewsWithIds.put(R.id.v_bottom_action, 39);
        sViewsWithIds.put(R.id.cps_view, 40);
        sViewsWithIds.put(R.id.v_fav_tips, 41);
        sViewsWithIds.put(R.id.collect_feedback_bar, 42);
        sViewsWithIds.put(R.id.detail_pendant_web_container, 43);
        sViewsWithIds.put(R.id.incentive_task_container, 44);
        sViewsWithIds.put(R.id.status_bar, 45);
        sViewsWithIds.put(R.id.article_top_controls, 46);
        sViewsWithIds.put(R.id.iv_back_top, 47);
        sViewsWithIds.put(R.id.iv_share_top, 48);
        sViewsWithIds.put(R.id.cover_layout, 49);
        sViewsWithIds.put(R.id.cover_loading_layout, 50);
        sViewsWithIds.put(R.id.cover_loading_img, 51);
        sViewsWithIds.put(R.id.fail_layout, 52);
        sViewsWithIds.put(R.id.fail_img, 53);
        sViewsWithIds.put(R.id.fail_tip, 54);
        sViewsWithIds.put(R.id.fail_retry, 55);
        sViewsWithIds.put(R.id.frame_web_video, 56);
    }

    public FeedDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 57 slots: 0 to 56, the highest index used in the tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    private FeedDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observed-field ids; onFieldChange maps id 0 to the pager
        // and id 1 to the content. The casts must follow the base constructor's parameter order,
        // so a reordered argument would put a view into the wrong field or fail the cast.
        super(bindingComponent, root, 2
                , (com.google.android.material.appbar.AppBarLayout) bindings[13]
                , (com.google.android.material.appbar.AppBarLayout) bindings[8]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
                , (com.netease.gl.compfeed.feed.detail.view.FloatLinearLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[6]
                , (androidx.core.widget.NestedScrollView) bindings[9]
                , (android.widget.RelativeLayout) bindings[46]
                , (com.netease.gl.compfeed.feed.detail.view.CanFeelTouchLinearLayout) bindings[11]
                , (com.netease.gl.compfeed.widget.CollectFeedbackBarView) bindings[42]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[49]
                , (android.widget.ImageView) bindings[51]
                , (android.widget.LinearLayout) bindings[50]
                , (com.netease.gl.compfeed.circle.view.CircleFeedCpsView) bindings[40]
                , (com.netease.gl.glbase.ui.window.GLAdaptivePaneLayout) bindings[5]
                , (android.widget.FrameLayout) bindings[43]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (android.widget.ImageView) bindings[53]
                , (android.widget.LinearLayout) bindings[52]
                , (android.widget.TextView) bindings[55]
                , (android.widget.TextView) bindings[54]
                , (com.netease.gl.compfeed.feed.list.adapter.item.ItemFeedCardBackgroundView) bindings[16]
                , (android.widget.FrameLayout) bindings[56]
                , (com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskContainer) bindings[44]
                , (com.netease.gl.compfeed.databinding.LongTextContentBinding) bindings[3]
                , (com.netease.gl.compfeed.databinding.ViewPagerContentBinding) bindings[4]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[47]
                , (android.widget.ImageView) bindings[35]
                , (android.widget.ImageView) bindings[48]
                , (android.widget.ImageView) bindings[25]
                , (com.netease.gl.service.base.ui.widget.shape.ShapeTextView) bindings[21]
                , (com.netease.gl.compfeed.feed.detail.view.FeedDetailLongTextHeader) bindings[14]
                , (com.netease.gl.service.base.widget.refresh.GLRefreshLayout) bindings[12]
                , (com.netease.gl.service.base.widget.HeadImageView) bindings[32]
                , (android.widget.RelativeLayout) bindings[28]
                , (android.widget.RelativeLayout) bindings[0]
                , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[45]
                , (com.netease.cc.svgaplayer.SVGAImageView) bindings[19]
                , (com.netease.gl.glbase.ui.widget.CustomTabLayout) bindings[37]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[31]
                , (com.netease.gl.service.base.widget.HeadImageView) bindings[20]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
                , (android.widget.ImageView) bindings[34]
                , (com.netease.gl.service.base.widget.FollowBtnV2) bindings[33]
                , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[24]
                , (android.widget.ImageView) bindings[23]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (android.widget.TextView) bindings[38]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[29]
                , (com.netease.gl.service.base.medal.UserHonorWidget) bindings[27]
                , (com.netease.gl.compfeed.feed.list.view.FeedDetailBottomAction) bindings[39]
                , (com.netease.gl.compfeed.feed.list.view.FeedDetailFavTipsView) bindings[41]
                , (android.widget.ViewFlipper) bindings[26]
                );
        // Clears the tags on the two include parents so their views no longer carry mapping
        // markers.
        this.articleFloatLayout.setTag(null);
        this.coordinatorLayout.setTag(null);
        // Makes this binding the container of each nested binding, so rebind requests from the
        // included layouts go through this one.
        setContainedBinding(this.includeContent);
        setContainedBinding(this.includePager);
        this.rootRl.setTag(null);
        setRootTag(root);
        // Runs last so that the nested bindings it invalidates are already assigned and linked.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the bit for a full invalidation; the field-change handlers set only 0x1 and
            // 0x2.
            mDirtyFlags = 0x4L;
        }
        // The nested bindings are invalidated too, or executeBindings would find nothing pending
        // in them.
        includeContent.invalidateAll();
        includePager.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags first, then each nested binding. For example, own flags
        // of 0 with a dirty includePager still returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeContent.hasPendingBindings()) {
            return true;
        }
        if (includePager.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeContent.setLifecycleOwner(lifecycleOwner);
        includePager.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPagerChanged((com.netease.gl.compfeed.databinding.ViewPagerContentBinding) object, fieldId);
            case 1 :
                return onContentChanged((com.netease.gl.compfeed.databinding.LongTextContentBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to BindingVariables._all, meaning the whole nested binding changed: it sets 0x1
     * and returns true to mark the change as relevant. Any other field id returns false and leaves
     * the flags as they are.
     */
    private boolean onPagerChanged(com.netease.gl.compfeed.databinding.ViewPagerContentBinding Pager, int fieldId) {
            if (fieldId == BindingVariables._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        return false;
    }
    /**
     * Same rule as onPagerChanged, but it marks bit 0x2 for the long-text content binding.
     */
    private boolean onContentChanged(com.netease.gl.compfeed.databinding.LongTextContentBinding Content, int fieldId) {
            if (fieldId == BindingVariables._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeContent);
        executeBindingsOn(includePager);
    }
}
