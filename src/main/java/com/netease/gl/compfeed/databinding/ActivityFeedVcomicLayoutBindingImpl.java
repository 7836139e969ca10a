/*
 * Implements the activity_feed_vcomic_layout binding. Two static tables, built once, map the
 * layout's views and its single include to slots in a 37-entry array; the constructor has
 * mapBindings fill that array and passes the slots, in a fixed order, to the superclass fields.
 * The layout declares no variables, so all of its binding work is delegated to the included
 * feed_viewpager_content binding, and invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to includePager. A long of dirty flags, guarded by
 * synchronized(this), records pending work: invalidateAll sets bit 1, changes reported by the
 * include set bit 0, and executeBindings clears it. Every override except setVariable first offers
 * its call to PatchProxy.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.BR;
import com.netease.gl.compfeed.R;
import com.netease.xcrash.StringDecrept;

public class ActivityFeedVcomicLayoutBindingImpl extends ActivityFeedVcomicLayoutBinding  {

    /**
     * Hides the superclass's static field of the same name; the proxy calls in this class read
     * this one, not the parent's.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 37 is the size of the bindings array that mapBindings fills: slot 0 holds the root, slot
        // 1 the coordinator, slot 2 the include, and slots 3 to 36 the views listed by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(37);
        // Declares that the view in slot 1 contains one include, whose binding is placed in slot 2
        // and is inflated from feed_viewpager_content; the string array names that include for
        // mapBindings.
        sIncludes.setIncludes(1, 
            new String[] {StringDecrept.de("")},
            new int[] {2},
            new int[] {R.layout.feed_viewpager_content});
        // Keys are view ids and values are slots in the bindings array; for example status_bar
        // resolves to slot 3, which the constructor casts to StatusBarView and passes as the
        // statusBar argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.feed_card_background_layout, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.title_avatar, 7);
        sViewsWithIds.put(R.id.title_avatar_privilege, 8);
        sViewsWithIds.put(R.id.title_vip, 9);
        sViewsWithIds.put(R.id.info_layout, 10);
        sViewsWithIds.put(R.id.title_nickname, 11);
        sViewsWithIds.put(R.id.iv_title_after_name, 12);
        sViewsWithIds.put(R.id.user_honor_widget, 13);
        sViewsWithIds.put(R.id.title_source, 14);
        sViewsWithIds.put(R.id.title_follow, 15);
        sViewsWithIds.put(R.id.title_collect, 16);
        sViewsWithIds.put(R.id.iv_more, 17);
        sViewsWithIds.put(R.id.can_feed_Touch_layout, 18);
        sViewsWithIds.put(R.id.app_bar, 19);
        sViewsWithIds.put(R.id.toolbar_layout, 20);
        sViewsWithIds.put(R.id.layout_comic_contain, 21);
        sViewsWithIds.put(R.id.share_bar, 22);
        sViewsWithIds.put(R.id.tab_layout, 23);
        sViewsWithIds.put(R.id.tool_btn, 24);
        sViewsWithIds.put(R.id.comment_layout, 25);
        sViewsWithIds.put(R.id.transmit_btn, 26);
        sViewsWithIds.put(R.id.comment_btn, 27);
        sViewsWithIds.put(R.id.text_btn, 28);
        sViewsWithIds.put(R.id.like_btn, 29);
        sViewsWithIds.put(R.id.cover_layout, 30);
        sViewsWithIds.put(R.id.cover_loading_layout, 31);
        sViewsWithIds.put(R.id.cover_loading_img, 32);
        sViewsWithIds.put(R.id.fail_layout, 33);
        sViewsWithIds.put(R.id.fail_img, 34);
        sViewsWithIds.put(R.id.fail_tip, 35);
        sViewsWithIds.put(R.id.fail_retry, 36);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityFeedVcomicLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root, fills 37 slots using sIncludes and sViewsWithIds, and the
        // resulting array is handed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityFeedVcomicLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 1 is the local field count and matches the single tracked field,
        // includePager, that onFieldChange handles. Each cast reads the slot assigned in sIncludes
        // or sViewsWithIds, so changing either table without also updating these indexes would
        // give a view to the wrong field or fail the cast.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[19]
            , (com.netease.gl.compfeed.feed.detail.view.CanFeelTouchLinearLayout) bindings[18]
            , (com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemFeedCardBackgroundView) bindings[5]
            , (com.netease.gl.compfeed.databinding.FeedViewpagerContentBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[21]
            , (com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView) bindings[29]
            , (com.netease.gl.compfeed.feed.detail.view.FeedDetailShareBar) bindings[22]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[3]
            , (com.netease.gl.glbase.ui.widget.CustomTabLayout) bindings[23]
            , (com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView) bindings[28]
            , (com.netease.gl.service.base.widget.HeadImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.ImageView) bindings[16]
            , (com.netease.gl.service.base.widget.FollowBtnV2) bindings[15]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[20]
            , (com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView) bindings[26]
            , (com.netease.gl.service.base.medal.UserHonorWidget) bindings[13]
            );
        // The coordinator in slot 1 has no entry in sViewsWithIds and is found through its tag,
        // which is cleared once the view has been mapped.
        this.coordinatorLayout.setTag(null);
        // Registers includePager as a child of this binding, so the include's rebind requests go
        // through this parent.
        setContainedBinding(this.includePager);
        // Slot 0 is the root RelativeLayout; it is kept in a private field because no superclass
        // field holds it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding in the root view's tag so the binding can be looked up from that
        // view later.
        setRootTag(root);
        // Runs last so that every field is already assigned, including includePager, which
        // invalidateAll uses; it also replaces the all-ones starting value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch result replaces the whole method, so in that case no flags change and
        // no rebind is requested.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28065, new Class[0], void.class);
        if (result.isSupported) {
            return ;
        }
        synchronized(this) {
                // Assigns rather than ORs, so bit 1, which marks a full rebind, replaces any
                // pending bit 0 from the include; the include is invalidated directly on the next
                // line.
                mDirtyFlags = 0x2L;
        }
        includePager.invalidateAll();
        // Only schedules executeBindings; it does not run it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28066, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        synchronized(this) {
            // Any set flag bit means this binding has pending work; if none is set, the include's
            // pending state decides the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includePager.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so both arguments are ignored and true is
        // returned for every variableId, without any proxy check.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        Class[] argTypes = new Class[]{int.class, Object.class, int.class};
        Object[] argValues = new Object[]{localFieldId, object, fieldId};
        PatchProxyResult result = PatchProxy.proxy(argValues, this, changeQuickRedirect, false, 28068, argTypes, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // localFieldId 0 is the only tracked field, the include; any other id returns false and
        // marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludePager((com.netease.gl.compfeed.databinding.FeedViewpagerContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludePager(com.netease.gl.compfeed.databinding.FeedViewpagerContentBinding IncludePager, int fieldId) {
        switch (fieldId) {
            // Only a BR._all change on the include sets bit 0 and returns true; a change to any
            // single field returns false and leaves the flags untouched.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        Class[] argTypes = new Class[]{androidx.lifecycle.LifecycleOwner.class};
        Object[] argValues = new Object[]{lifecycleOwner};
        PatchProxyResult result = PatchProxy.proxy(argValues, this, changeQuickRedirect, false, 28067, argTypes, void.class);
        if (result.isSupported) {
            return ;
        }
        // The owner is set on this binding first and then passed to the include, so both observe
        // the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includePager.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28069, new Class[0], void.class);
        if (result.isSupported) {
            return ;
        }
        synchronized(this) {
            // The flags are cleared under the lock before the include's bindings run, so a change
            // reported while they run sets a fresh bit instead of being wiped out.
            mDirtyFlags = 0;
        }
        // This layout has no binding expressions of its own, so the only work done here is running
        // the include's pending bindings.
        androidx.databinding.ViewDataBinding.executeBindingsOn(includePager);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includePager
        flag 1 (0x2L): null
    flag mapping end*/
}
