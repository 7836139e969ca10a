/*
 * Concrete binding for the sync-feed setting layout, which declares no variables or expressions.
 * The public constructor has mapBindings collect the views into an array indexed through
 * sViewsWithIds, and the private constructor hands those slots to the parent's fields. The binding
 * cycle is only a dirty-flag toggle: invalidateAll sets mDirtyFlags and requests a rebind,
 * hasPendingBindings tests it, and executeBindings clears it. Outside its initializer, mDirtyFlags
 * is read or written only while holding the instance lock.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class LayoutSyncFeedSettingActivityBindingImpl extends LayoutSyncFeedSettingActivityBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root LinearLayout, so the 11 views with ids take slots 1 to 11.
        // For example, R.id.toolbar maps to 2, and bindings[2] later becomes the toolbar field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.rl_all_feed, 3);
        sViewsWithIds.put(R.id.all_feed, 4);
        sViewsWithIds.put(R.id.iv_check_all_feed, 5);
        sViewsWithIds.put(R.id.rl_original_feed, 6);
        sViewsWithIds.put(R.id.original_feed, 7);
        sViewsWithIds.put(R.id.iv_check_original_feed, 8);
        sViewsWithIds.put(R.id.rl_no_sync, 9);
        sViewsWithIds.put(R.id.no_sync, 10);
        sViewsWithIds.put(R.id.iv_check_no_sync, 11);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutSyncFeedSettingActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 12 is the root slot plus the 11 entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutSyncFeedSettingActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: allFeed comes from slot
        // 4 and appBarLayout from slot 1. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // Clears the root view's tag, then setRootTag ties this binding to root, and invalidateAll
        // marks the first pass pending.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a patch handles the call, both the flag write and the rebind request are skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78475, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Keeps only bit 0, which replaces the all-ones value (-1L) that the field starts
                // with.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because the flag is set to 1
            // in the constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The arguments are ignored and nothing is stored; every call returns true.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass only clears the flags. hasPendingBindings
            // then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
