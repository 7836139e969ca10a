/*
 * Concrete binding for the chat group select square layout. It declares no variables and observes
 * no fields, so a rebind only resets its dirty flag. The constructor maps the root LinearLayout to
 * slot 0 and the status bar, toolbar and fragment container to slots 1 to 3, then hands them to
 * the parent and invalidates everything.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public class ActivityChatGroupSelectSquareBindingImpl extends ActivityChatGroupSelectSquareBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending-rebind flag, zero when clean. Every access shown is synchronized on this.
     */
    private long mDirtyFlags;
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.fragment_container, 3);
    }

    public ActivityChatGroupSelectSquareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 4 covers slot 0 for the root plus the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityChatGroupSelectSquareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindingObjects) {
        super(bindingComponent, root, 0, (RelativeLayout) bindingObjects[3], (StatusBarView) bindingObjects[1], (Toolbar) bindingObjects[2]);
        // Starts nonzero so the binding reads as pending even if invalidateAll returns early
        // through a patch.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindingObjects[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72368, new Class[0], void.class).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any variable id, although nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions to run, clearing the flag is the whole bind step and ends the
            // pending state.
            this.mDirtyFlags = 0L;
        }
    }
}
