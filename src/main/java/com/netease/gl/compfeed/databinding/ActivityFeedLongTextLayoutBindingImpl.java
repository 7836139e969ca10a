/*
 * Binds the long-text feed detail layout. One mapBindings pass fills a 48-slot array, and the
 * constructor passes its typed views and two nested include bindings to the abstract parent. The
 * layout has no variables of its own, so binding work here means keeping those two includes
 * current. Three dirty bits drive this: invalidateAll marks the whole layout, a child's
 * notification sets that child's bit through onFieldChange, hasPendingBindings checks the bits and
 * then the children, and executeBindings clears the bits and runs each child's pending work. Most
 * public methods first offer the call to PatchProxy and skip their own body when it handles the
 * call.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.BR;
import com.netease.xcrash.StringDecrept;

public class ActivityFeedLongTextLayoutBindingImpl extends ActivityFeedLongTextLayoutBinding  {
/**
 * Passed to every PatchProxy.proxy call in this class; whether a call is taken over depends on
 * what it holds.
 */
public static ChangeQuickRedirect changeQuickRedirect;
    
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 48 slots match the count given to mapBindings: 0 is the root, 1 the coordinator, 2
        // the float layout, 3 and 4 the two includes, and 5 to 47 the id-mapped views below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(48);
        // The view in slot 1 hosts an include of feed_viewpager_content whose binding lands in
        // slot 4, which is why the constructor casts bindings[4] to FeedViewpagerContentBinding.
        sIncludes.setIncludes(1, 
            new String[] {StringDecrept.de("")},
            new int[] {4},
            new int[] {com.netease.gl.compfeed.R.layout.feed_viewpager_content});
        // Likewise, slot 2, the float layout, hosts the long-text content include, and that
        // binding goes into slot 3.
        sIncludes.setIncludes(2, 
            new String[] {StringDecrept.de("")},
            new int[] {3},
            new int[] {com.netease.gl.compfeed.R.layout.include_feed_detail_long_text_content});
        // These views are found by id rather than by tag, and each id maps to its slot. For
        // example, R.id.app_bar lands in bindings[7] and is passed to the parent as the
        // AppBarLayout argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.can_feed_Touch_layout, 5);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.refresh_layout, 6);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.app_bar, 7);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.long_text_header, 8);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.toolbar, 9);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.feed_card_background_layout, 10);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_back, 11);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.expect_back_layout, 12);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.svgaLiving, 13);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.title_avatar, 14);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.liveTag, 15);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.title_avatar_privilege, 16);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.title_vip, 17);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.title_nickname, 18);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_title_after_name, 19);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.view_flipper, 20);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.user_honor_widget, 21);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.role_info, 22);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_creator, 23);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.textView_game_identify_label, 24);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.textView_role, 25);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.role_avatar, 26);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.title_follow, 27);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.title_collect, 28);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_share, 29);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_comment_count, 30);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tab_layout, 31);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_btn_sort, 32);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.v_bottom_action, 33);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.status_bar, 34);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_back_top, 35);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_share_top, 36);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.cover_layout, 37);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.cover_loading_layout, 38);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.cover_loading_img, 39);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.fail_layout, 40);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.fail_img, 41);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.fail_tip, 42);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.fail_retry, 43);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.frame_web_video, 44);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.cps_view, 45);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.v_fav_tips, 46);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.incentive_task_container, 47);
    }
    // views
    @NonNull
    private final com.netease.gl.compfeed.feed.detail.view.FloatLinearLayout floatLinearLayout;

    /**
     * mapBindings walks root once and returns the 48-slot array that the private constructor
     * unpacks.
     */
    public ActivityFeedLongTextLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private ActivityFeedLongTextLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, one per observed include: 0 is the pager and 1 the
        // content, as onFieldChange reads them. Each cast must match the view type in its slot, or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (com.netease.gl.compfeed.feed.detail.view.CanFeelTouchLinearLayout) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.LinearLayout) bindings[38]
            , (com.netease.gl.compfeed.circle.view.CircleFeedCpsView) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemFeedCardBackgroundView) bindings[10]
            , (android.widget.FrameLayout) bindings[44]
            , (com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskContainer) bindings[47]
            , (com.netease.gl.compfeed.databinding.IncludeFeedDetailLongTextContentBinding) bindings[3]
            , (com.netease.gl.compfeed.databinding.FeedViewpagerContentBinding) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[19]
            , (com.netease.gl.service.base.ui.widget.shape.ShapeTextView) bindings[15]
            , (com.netease.gl.compfeed.feed.detail.view.FeedDetailLongTextHeader) bindings[8]
            , (com.netease.gl.service.base.widget.refresh.GLRefreshLayout) bindings[6]
            , (com.netease.gl.service.base.widget.HeadImageView) bindings[26]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[34]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[13]
            , (com.netease.gl.glbase.ui.widget.CustomTabLayout) bindings[31]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (com.netease.gl.service.base.widget.HeadImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.widget.ImageView) bindings[28]
            , (com.netease.gl.service.base.widget.FollowBtnV2) bindings[27]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[23]
            , (com.netease.gl.service.base.medal.UserHonorWidget) bindings[21]
            , (com.netease.gl.compfeed.feed.list.view.FeedDetailBottomAction) bindings[33]
            , (com.netease.gl.compfeed.feed.list.view.FeedDetailFavTipsView) bindings[46]
            , (android.widget.ViewFlipper) bindings[20]
            );
        // Clears the lookup tag that mapBindings relied on so it does not stay on the live view;
        // the float and root layouts are cleared the same way below.
        this.coordinatorLayout.setTag(null);
        // Registers each include as contained by this binding, so a rebind request from either
        // include is forwarded here.
        setContainedBinding(this.includeContent);
        setContainedBinding(this.includePager);
        // Slot 2 is the view that hosts the long-text content include.
        this.floatLinearLayout = (com.netease.gl.compfeed.feed.detail.view.FloatLinearLayout) bindings[2];
        this.floatLinearLayout.setTag(null);
        this.rootRl.setTag(null);
        // Tags the root with this binding so that DataBindingUtil.getBinding(root) can find it
        // later.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass; this also replaces the all-ones
        // initial flag value with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the proxy handles the call, nothing below runs.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28053, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Plain assignment, not OR, so any child bits are reset to just the self bit 0x4;
                // the children are invalidated directly on the next two lines instead.
                mDirtyFlags = 0x4L;
        }
        includeContent.invalidateAll();
        includePager.invalidateAll();
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // When the call is handled, the proxy's boolean is returned as the answer.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28054, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        synchronized(this) {
            // Any bit counts, whether set here or reported by a child. For example, flags of 0x2
            // after a content change return true without asking the includes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no bits of its own set, the binding is still pending if either include has
        // unapplied work, so callers also see nested changes.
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
        // The layout declares no variables, so nothing is stored and every id is reported as
        // accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 28056, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // localFieldId follows the registration behind the count of 2 passed to super: 0 is
        // includePager and 1 is includeContent. Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludePager((com.netease.gl.compfeed.databinding.FeedViewpagerContentBinding) object, fieldId);
            case 1 :
                return onChangeIncludeContent((com.netease.gl.compfeed.databinding.IncludeFeedDetailLongTextContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludePager(com.netease.gl.compfeed.databinding.FeedViewpagerContentBinding IncludePager, int fieldId) {
        // Only the whole-object notification marks the binding dirty. For example, flags of 0
        // become 0x1, and a later content change makes them 0x3. A specific field id returns false
        // and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeContent(com.netease.gl.compfeed.databinding.IncludeFeedDetailLongTextContentBinding IncludeContent, int fieldId) {
        // Same rule for the content include, using bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 28055, new Class[]{androidx.lifecycle.LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        // The parent call sets the owner only on this binding, so each include is given it
        // explicitly.
        super.setLifecycleOwner(lifecycleOwner);
        this.includeContent.setLifecycleOwner(lifecycleOwner);
        this.includePager.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28057, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // The flags are cleared before the children run, so a change raised while they execute
            // sets a fresh bit and schedules another pass instead of being wiped.
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own, so applying work means letting each include
        // run its pending bindings, content first and then pager.
        executeBindingsOn(includeContent);
        executeBindingsOn(includePager);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includePager
        flag 1 (0x2L): includeContent
        flag 2 (0x4L): null
    flag mapping end*/
}
