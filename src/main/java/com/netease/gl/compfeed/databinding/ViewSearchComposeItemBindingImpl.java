/*
 * Builds the search item binding. mapBindings gathers the root and three id-tagged children, and
 * the root itself fills llComposeSearch, so there is no separate root field. After tagging the
 * root, the constructor marks the binding dirty. invalidateAll sets the flag to 1 and
 * executeBindings resets it to 0, both under this object's monitor, and nothing is applied to the
 * views because no variable is stored.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ViewSearchComposeItemBindingImpl extends ViewSearchComposeItemBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.fl_filter_state, 2);
        sViewsWithIds.put(R.id.iv_filter_state, 3);
    }

    public ViewSearchComposeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root slot plus three registered ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewSearchComposeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes llComposeSearch; fl_filter_state from slot 2 comes first among
        // the arguments.
        super(bindingComponent, root, 0, (FrameLayout) bindings[2], (ImageView) bindings[3], (LinearLayout) bindings[0], (TextView) bindings[1]);
        mDirtyFlags = -1;
        // Clears the root's layout tag so that setRootTag can put this binding there.
        llComposeSearch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // When PatchProxy takes the call, the flag and the rebind request are left untouched.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31744, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                mDirtyFlags = 1;
            }
            // Scheduled after the lock is released.
            requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing; true for every id.
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executeBindings() {
        synchronized (this) {
            // Only resets the flag, so hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
}
