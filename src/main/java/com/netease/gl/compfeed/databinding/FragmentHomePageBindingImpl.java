/*
 * Concrete binding for fragment_home_page. A static table assigns layout ids to slots in the array
 * that ViewDataBinding.mapBindings fills, and the constructor casts those slots into the parent's
 * fields. Apart from the two included bindings, executeBindings binds nothing, so the dirty flags
 * only track the includes. Rebinds, lifecycle owners and pending-state queries are all forwarded
 * to them. Change notifications from an include reach onFieldChange and set a bit in mDirtyFlags;
 * executeBindings clears the bits and then runs both include bindings.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.BR;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.refresh.GLPersonRefreshLayout;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.service.base.widget.FollowBtnV2;
import com.netease.xcrash.StringDecrept;

public class FragmentHomePageBindingImpl extends FragmentHomePageBinding {
    /**
     * Hides the parent's static field of the same name, so the overrides below consult this
     * class's hook while the parent's static factories consult the parent's.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Records which slots hold included layouts, keyed by the slot of the view that contains them;
     * built for 25 slots in total.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds slots 5 through 24 only; slots 3 and 4 come from sIncludes, and slots 0 to 2 are
     * located through their tags, which the constructor clears afterwards.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Slot 0; the parent has no field for it, so this is its only reference.
     */
    private final LinearLayout mboundView0;

    /**
     * Slot 1, the view that sIncludes lists as the container of the content include in slot 4.
     */
    private final CoordinatorLayout mboundView1;

    /**
     * Bit value 1 means the head include changed, 2 means the content include changed, and 4 is
     * set by invalidateAll; outside the constructor it is read and written under synchronized
     * (this).
     */
    private long mDirtyFlags;

    static {
        int i = R.layout.include_viewpager_content_nest_scrolling_feed;
        // 25 is the total slot count and must match the count passed to mapBindings in the
        // constructor.
        IncludedLayouts includedLayouts = new IncludedLayouts(25);
        sIncludes = includedLayouts;
        // Each setIncludes call names one container slot, then the include slots and their layout
        // ids in matching order: slot 1 holds slot 4 here, and slot 2 holds slot 3 on the next
        // line.
        includedLayouts.setIncludes(1, new String[]{StringDecrept.de("")}, new int[]{4}, new int[]{i});
        sIncludes.setIncludes(2, new String[]{StringDecrept.de("")}, new int[]{3}, new int[]{R.layout.include_home_page_head});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each id is tied to a fixed slot that the constructor reads with a cast to one view type,
        // so moving an id to another slot without changing that cast fails at runtime with a
        // ClassCastException.
        sparseIntArray.put(R.id.blur_bg_cover, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.app_bar, 7);
        sViewsWithIds.put(R.id.app_toolbar, 8);
        sViewsWithIds.put(R.id.rl_tab_layout, 9);
        sViewsWithIds.put(R.id.tab_layout, 10);
        sViewsWithIds.put(R.id.rl_title_bar, 11);
        sViewsWithIds.put(R.id.iv_back, 12);
        sViewsWithIds.put(R.id.custom_title, 13);
        sViewsWithIds.put(R.id.btn_follow_top, 14);
        sViewsWithIds.put(R.id.iv_search_title, 15);
        sViewsWithIds.put(R.id.iv_more, 16);
        sViewsWithIds.put(R.id.ll_last_visit, 17);
        sViewsWithIds.put(R.id.tv_show_last_visit, 18);
        sViewsWithIds.put(R.id.iv_show_last_visit, 19);
        sViewsWithIds.put(R.id.progress_bar, 20);
        sViewsWithIds.put(R.id.bottm_msg_follow_rl, 21);
        sViewsWithIds.put(R.id.send_msg_rl, 22);
        sViewsWithIds.put(R.id.send_msg_tv, 23);
        sViewsWithIds.put(R.id.btn_follow_bottom, 24);
    }

    public FragmentHomePageBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings walks the view tree and fills a 25-element array using the tags, sIncludes
        // and sViewsWithIds, then hands it to the private constructor.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 25, sIncludes, sViewsWithIds));
    }

    private FragmentHomePageBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot-to-field example: bindings[2] becomes toolbarLayout and bindings[3] becomes the
        // head include. The 2 reserves local field ids 0 and 1, which onFieldChange maps to the
        // head and content includes.
        super(dataBindingComponent, view, 2, (AppBarLayout) bindings[7], (Toolbar) bindings[8], (AppCompatImageView) bindings[5], (LinearLayout) bindings[21], (TextView) bindings[24], (FollowBtnV2) bindings[14], (EllipsisTextView) bindings[13], (IncludeViewpagerContentNestScrollingFeedBinding) bindings[4], (IncludeHomePageHeadBinding) bindings[3], (AppCompatImageView) bindings[12], (ImageView) bindings[16], (ImageView) bindings[15], (ImageView) bindings[19], (LinearLayout) bindings[17], (ProgressBar) bindings[20], (GLPersonRefreshLayout) bindings[6], (RelativeLayout) bindings[9], (RelativeLayout) bindings[11], (RelativeLayout) bindings[22], (TextView) bindings[23], (CustomTabLayout) bindings[10], (CollapsingToolbarLayout) bindings[2], (TextView) bindings[18]);
        // -1 marks every bit dirty until invalidateAll below sets 4; if the proxied invalidateAll
        // returns early, the value stays at -1 and still reports pending work.
        this.mDirtyFlags = -1;
        // Both includes are registered as contained in this binding before anything is
        // invalidated.
        setContainedBinding(this.includeContentLayout);
        setContainedBinding(this.includeHeadLayout);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        // The tag used to find this view during mapping is cleared; slot 1 and toolbarLayout get
        // the same treatment below.
        linearLayout.setTag(null);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[1];
        this.mboundView1 = coordinatorLayout;
        coordinatorLayout.setTag(null);
        this.toolbarLayout.setTag(null);
        // Associates this binding with the root view.
        setRootTag(view);
        // Marks everything dirty and requests the first rebind, which reaches both includes.
        invalidateAll();
    }

    /**
     * Only BR._all, meaning the whole include changed, sets the content bit; any other field id
     * returns false and leaves the flags alone. Example: flags 0 plus BR._all gives flags 2 and
     * returns true.
     */
    private boolean onChangeIncludeContentLayout(IncludeViewpagerContentNestScrollingFeedBinding includeViewpagerContentNestScrollingFeedBinding, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Same rule for the head include, which owns bit value 1.
     */
    private boolean onChangeIncludeHeadLayout(IncludeHomePageHeadBinding includeHomePageHeadBinding, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // If the proxy handles the call, nothing below runs, so the flags stay set and the
        // includes are not executed.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28845, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // The flags are reset before the includes run, so a change that sets a bit during
            // their execution survives for the next pass instead of being wiped.
            this.mDirtyFlags = 0L;
        }
        // Runs each include's pending bindings, the head first and then the content.
        ViewDataBinding.executeBindingsOn(this.includeHeadLayout);
        ViewDataBinding.executeBindingsOn(this.includeContentLayout);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28842, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // This binding's own flags are checked first under the lock; the includes are asked only
        // when the flags are zero, the head before the content.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeHeadLayout.hasPendingBindings()) {
            return true;
        }
        return this.includeContentLayout.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28841, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // 4 lies outside both include bits, so after this call hasPendingBindings returns true
            // even before either include reports anything.
            this.mDirtyFlags = 4L;
        }
        this.includeHeadLayout.invalidateAll();
        this.includeContentLayout.invalidateAll();
        // The rebind is requested last, after both includes are invalidated, so the scheduled pass
        // sees them dirty.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        Object[] objArr = {new Integer(localFieldId), object, new Integer(fieldId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Integer.TYPE, Object.class, Integer.TYPE};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 28844, clsArr, cls);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Local field ids 0 and 1 are the two observed includes; any other id returns false.
        if (localFieldId == 0) {
            return onChangeIncludeHeadLayout((IncludeHomePageHeadBinding) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeIncludeContentLayout((IncludeViewpagerContentNestScrollingFeedBinding) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 28843, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        // The owner is set on this binding and then on each include, so both includes use the same
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.includeHeadLayout.setLifecycleOwner(lifecycleOwner);
        this.includeContentLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and reports it as set without storing anything, because this
        // class holds no variable fields.
        return true;
    }
}
