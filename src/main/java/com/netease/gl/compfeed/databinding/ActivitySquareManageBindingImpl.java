/*
 * Concrete binding for the activity_square_manage layout; it has no observed fields and stores no
 * variables, so its work is mapping views once. mapBindings walks the root and fills fourteen
 * slots: 0 is the root ConstraintLayout, and 1 to 13 are the views listed by id in sViewsWithIds,
 * which the constructor hands to the superclass. The single dirty bit only tracks whether
 * executeBindings has run since the last invalidateAll.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivitySquareManageBindingImpl extends ActivitySquareManageBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets a fixed slot that the constructor reads back by number; for example,
        // content_layout at 7 becomes the first superclass argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.status_bar, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.layout_search, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_close, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_search, 4);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.layout_recent_circle, 5);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.group_hide_by_search, 6);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.content_layout, 7);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.group2_hide_by_search, 8);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_title, 9);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.group_layout, 10);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_group_type, 11);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_group_type, 12);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.fl_fragment_container, 13);
    }
    /**
     * Starts at -1 so hasPendingBindings is true before the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySquareManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 14 covers the root slot 0 and the id slots up to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySquareManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so onFieldChange has nothing to route and returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (com.netease.gl.compfeed.circle.view.CommonCircleLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        // Slot 0 is the root view; clearing its tag leaves only this binding's direct reference.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on root, so a later bind on the same view returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28214, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                    // Sets the single dirty bit; requestRebind then schedules executeBindings.
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing, and reports every variableId as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to bind; clearing the bit is the whole work and makes hasPendingBindings
            // return false.
            mDirtyFlags = 0;
        }
    }
}
