/*
 * Concrete binding for activity_product_comment_list_layout. It walks the inflated tree once to
 * collect the root and nine id-bearing views, casts them and passes them to the parent
 * constructor. It then clears the root's tag, attaches the binding to the root and marks it dirty.
 * With no variables or observed fields, executeBindings only resets the dirty flag that
 * hasPendingBindings reports.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;

public class ActivityProductCommentListLayoutBindingImpl extends ActivityProductCommentListLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 is non-zero, so hasPendingBindings answers true from construction until executeBindings
     * first runs. Later writes are 0 or 1, each under the instance lock.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        // The value is the view's slot in the mapBindings array, with 0 kept for the root. For
        // instance, tab_layout at slot 5 becomes tabLayout as a CustomTabLayout, and data_pager at
        // slot 6 becomes dataPager as a ViewPager.
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.back_append, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.data_pager, 6);
        sViewsWithIds.put(R.id.comment_layout, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.comment, 9);
    }

    public ActivityProductCommentListLayoutBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // 10 slots: the root plus the nine ids above.
        this(component, view, ViewDataBinding.mapBindings(component, view, 10, sIncludes, sViewsWithIds));
    }

    private ActivityProductCommentListLayoutBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The casts follow the parent constructor's order: back 2, backAppend 3, comment 9,
        // commentLayout 7, dataPager 6, divider 8, tabLayout 5, title 4 and titleLayout 1. A
        // renumbered slot above needs the same change here.
        super(component, view, 0, (View) bindings[2], (View) bindings[3], (TextView) bindings[9], (LinearLayout) bindings[7], (ViewPager) bindings[6], (View) bindings[8], (CustomTabLayout) bindings[5], (TextView) bindings[4], (RelativeLayout) bindings[1]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        // invalidateAll comes after the tag is cleared and the binding is stored on the root, so
        // every field is set before a rebind is requested.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized(this) {
            boolean hasPending = false;
            if (this.mDirtyFlags != 0) {
                hasPending = true;
            }
            return hasPending;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False for every change, since 0 local fields were registered with the parent.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variableId and discards the value. The class keeps no variable
        // field.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // If PatchProxy supports this call, the body is skipped entirely. Otherwise the flag
        // becomes 1 under the lock, and requestRebind runs once the lock is released.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14624, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }
}
