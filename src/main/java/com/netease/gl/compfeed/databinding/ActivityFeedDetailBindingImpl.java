/*
 * Holds the concrete binding for the feed-detail activity layout. A static table maps 32 view ids
 * to slots 1 to 32 of a 33-entry array, and the constructor fills that array from the root view
 * and passes each slot, cast to its widget type, to the parent's fields. One dirty-flag word is
 * guarded by the instance lock: invalidateAll sets it and asks for a rebind, and executeBindings
 * clears it and then forwards pending work to the binding of the inflated view stub. Both of those
 * methods first let a registered hot patch take over and return early.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ActivityFeedDetailBindingImpl extends ActivityFeedDetailBinding  {
    /**
     * PatchProxy reads this hot-patch hook; while it is null, or the patch doesn't support a
     * method, each guarded method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No layout is pulled in through include tags, so mapBindings gets no included-layout table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is left for the root view, which is why mapBindings below asks for 33 slots for
        // these 32 ids; for example, R.id.cps_view lands in bindings[30].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_root, 1);
        sViewsWithIds.put(R.id.status_bar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.feed_card_background_layout, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.title_rl_user, 6);
        sViewsWithIds.put(R.id.svgaLiving, 7);
        sViewsWithIds.put(R.id.title_avatar, 8);
        sViewsWithIds.put(R.id.title_avatar_privilege, 9);
        sViewsWithIds.put(R.id.title_vip, 10);
        sViewsWithIds.put(R.id.liveTag, 11);
        sViewsWithIds.put(R.id.info_layout, 12);
        sViewsWithIds.put(R.id.title_nickname, 13);
        sViewsWithIds.put(R.id.iv_title_after_name, 14);
        sViewsWithIds.put(R.id.user_honor_widget, 15);
        sViewsWithIds.put(R.id.role_info, 16);
        sViewsWithIds.put(R.id.tv_creator, 17);
        sViewsWithIds.put(R.id.textView_game_identify_label, 18);
        sViewsWithIds.put(R.id.textView_role, 19);
        sViewsWithIds.put(R.id.role_avatar, 20);
        sViewsWithIds.put(R.id.title_follow, 21);
        sViewsWithIds.put(R.id.title_collect, 22);
        sViewsWithIds.put(R.id.iv_hand_pick, 23);
        sViewsWithIds.put(R.id.iv_share, 24);
        sViewsWithIds.put(R.id.rl_body, 25);
        sViewsWithIds.put(R.id.view_stub, 26);
        sViewsWithIds.put(R.id.v_bottom_btn_divider, 27);
        sViewsWithIds.put(R.id.v_bottom_action, 28);
        sViewsWithIds.put(R.id.tv_quick_reply, 29);
        sViewsWithIds.put(R.id.cps_view, 30);
        sViewsWithIds.put(R.id.v_fav_tips, 31);
        sViewsWithIds.put(R.id.incentive_task_container, 32);
    }
    /**
     * All bits are set until the constructor's invalidateAll brings this down to 1; zero means
     * nothing is waiting to be bound, which is what hasPendingBindings reports.
     */
    private long mDirtyFlags = -1L;

    public ActivityFeedDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 33-slot array from the id table
        // above; the private constructor then does the casting.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityFeedDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 0, is the count of observed local fields, which matches
        // onFieldChange never reporting a change. The casts follow the parent constructor's
        // parameter order, not slot order, so an added or moved id must change both the table and
        // this list.
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.circle.view.CircleFeedCpsView) bindings[30]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemFeedCardBackgroundView) bindings[4]
            , (com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskContainer) bindings[32]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[14]
            , (com.netease.gl.service.base.ui.widget.shape.ShapeTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[25]
            , (com.netease.gl.service.base.widget.HeadImageView) bindings[20]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[0]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[2]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (com.netease.gl.service.base.widget.HeadImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.ImageView) bindings[22]
            , (com.netease.gl.service.base.widget.FollowBtnV2) bindings[21]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView) bindings[29]
            , (com.netease.gl.service.base.medal.UserHonorWidget) bindings[15]
            , (com.netease.gl.compfeed.feed.list.view.FeedDetailBottomAction) bindings[28]
            , (android.view.View) bindings[27]
            , (com.netease.gl.compfeed.feed.list.view.FeedDetailFavTipsView) bindings[31]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[26])
            );
        // The root FrameLayout came from slot 0; this clears the tag that mapBindings read from
        // it.
        this.rootRl.setTag(null);
        // Links the stub proxy to this binding, so a binding created when the stub inflates is
        // tied to this one; this has to happen before the stub is inflated.
        this.viewStub.setContainingBinding(this);
        // Stores this binding on the root view so a later lookup by view finds it.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28016, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The lock keeps this write from interleaving with executeBindings clearing the flag on
        // another thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later pass instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flag word is checked here.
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
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28017, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // The flag is cleared before the stub work, so an invalidateAll that arrives during
            // this pass sets it again and schedules another pass.
            mDirtyFlags = 0;
        }
        // the stub's binding only exists once the stub has been inflated
        if (viewStub.getBinding() != null) {
            // Runs the stub binding's pending bindings immediately as part of this pass.
            executeBindingsOn(viewStub.getBinding());
        }
    }
}
