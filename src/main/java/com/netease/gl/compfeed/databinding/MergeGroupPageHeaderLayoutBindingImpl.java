/*
 * Concrete binding for the group page header layout. It collects the layout's views into an
 * 18-slot array and passes sixteen of them to the parent's fields. It keeps the root FrameLayout
 * privately, clears the tags on the tagged views, tags the roots and marks itself dirty. The
 * layout has no variables, so executeBindings only clears the dirty flag that invalidateAll sets
 * and hasPendingBindings reads.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.compfeed.R;

public class MergeGroupPageHeaderLayoutBindingImpl extends MergeGroupPageHeaderLayoutBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // IDs fill slots 2 to 17. Slots 0 and 1, the root FrameLayout and rlGroupManager, are
        // found through layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_group_name, 2);
        sViewsWithIds.put(R.id.tv_feed_count, 3);
        sViewsWithIds.put(R.id.tv_feed_unit, 4);
        sViewsWithIds.put(R.id.divider_view, 5);
        sViewsWithIds.put(R.id.tv_follow_count, 6);
        sViewsWithIds.put(R.id.tv_follow_unit, 7);
        sViewsWithIds.put(R.id.iv_manager_third, 8);
        sViewsWithIds.put(R.id.iv_manager_second, 9);
        sViewsWithIds.put(R.id.iv_manager_first, 10);
        sViewsWithIds.put(R.id.tv_manager_btn, 11);
        sViewsWithIds.put(R.id.tv_follow_btn, 12);
        sViewsWithIds.put(R.id.group_info_space, 13);
        sViewsWithIds.put(R.id.rl_group_interactive, 14);
        sViewsWithIds.put(R.id.tv_group_interactive, 15);
        sViewsWithIds.put(R.id.iv_group_banner, 16);
        sViewsWithIds.put(R.id.iv_group_icon, 17);
    }
    /**
     * The root FrameLayout in slot 0 has no field in the parent class, so this class keeps it to
     * clear its tag.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public MergeGroupPageHeaderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The array needs 18 slots: the highest index, 17 for iv_group_icon, plus one.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 18, sIncludes, sViewsWithIds));
    }
    private MergeGroupPageHeaderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // For example, R.id.iv_manager_first fills slot 10, which is cast to ImageView and passed
        // as ivManagerFirst. The manager images run from slot 10 down to slot 8 in parameter
        // order.
        super(bindingComponent, roots[0], 0
            , (android.view.View) bindings[5]
            , (android.widget.FrameLayout) bindings[13]
            , (com.netease.gl.compfeed.group.view.RadiusImageView) bindings[16]
            , (com.netease.gl.compfeed.group.view.RadiusImageView) bindings[17]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tags on the two views that mapBindings found by tag.
        this.mboundView0.setTag(null);
        this.rlGroupManager.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31316, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules an executeBindings pass after setting the single dirty bit.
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
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole pass, since no variables or observable fields feed these
        // views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
