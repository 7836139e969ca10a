/*
 * Builds the concrete binding for the match layout. The inflated tree is mapped into an eight-slot
 * array, and each slot is handed to the parent constructor as a typed view. One dirty-flag word
 * tracks pending work. No variable is stored and no field is observed, so a rebind only clears
 * that word.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.HomeViewPager;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.service.base.widget.nested.GlNestedParentLayout;
import com.netease.gl.service.base.widget.refresh.ArrowRefreshHeadView;
import com.netease.gl.service.base.widget.scroll.NestedScrollLinearLayout;

public class FragmentCircleRedBookMatchBindingImpl extends FragmentCircleRedBookMatchBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the array slot for each child view id. Slot 0 holds the root, so the seven ids fill
     * slots 1 to 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Zero means nothing is pending. Any other value, including the -1 set in the constructor,
     * makes hasPendingBindings return true.
     */
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.content_layout, 1);
        sparseIntArray.put(R.id.tab_fl, 2);
        sparseIntArray.put(R.id.custom_tab_layout, 3);
        sparseIntArray.put(R.id.v_divider, 4);
        sparseIntArray.put(R.id.scroll_layout, 5);
        sparseIntArray.put(R.id.refresh_head, 6);
        sparseIntArray.put(R.id.viewpager, 7);
    }

    public FragmentCircleRedBookMatchBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Eight is the slot count and must exceed the largest index in sViewsWithIds, here 7, or
        // that view gets no slot.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so running the bindings only marks the work as
            // done.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // When the proxy reports isSupported, both the flag update and the rebind request are
        // skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28627, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings instead of running it. Until then, the flag set above keeps
        // hasPendingBindings true.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    private FragmentCircleRedBookMatchBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Casts each slot into the parent's argument order. For example, R.id.tab_fl was put in
        // slot 2, so bindings[2] becomes tabFl, and the root in slot 0 becomes refreshLayout.
        super(dataBindingComponent, view, 0, (LinearLayout) bindings[1], (CustomTabLayout) bindings[3], (ArrowRefreshHeadView) bindings[6], (GlNestedParentLayout) bindings[0], (FrameLayout) bindings[5], (NestedScrollLinearLayout) bindings[2], (View) bindings[4], (HomeViewPager) bindings[7]);
        // Set before invalidateAll so the flags are already nonzero even if the proxy skips that
        // call.
        this.mDirtyFlags = -1L;
        this.refreshLayout.setTag(null);
        // Records this binding on the root view so a later lookup from that view finds it.
        setRootTag(view);
        invalidateAll();
    }
}
