/*
 * Concrete binding for the vote date picker layout. Construction maps the root and five tagged
 * views into an array, passes the typed views to the parent and marks everything dirty. Because
 * nothing is bound, executeBindings does no view work and only resets the dirty state. mDirtyFlags
 * is the one piece of shared mutable state, guarded by the instance lock in invalidateAll,
 * hasPendingBindings and executeBindings.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.wheelview.WheelDecreaseView;

public class DialogPostVoteDatePickerBindingImpl extends DialogPostVoteDatePickerBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Without included layouts, there are no include slots for mapBindings.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to indexes in the bindings array, with index 0 reserved for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, becomes 1 after invalidateAll and 0 after executeBindings; pending means
     * non-zero.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_cancel, 1);
        sViewsWithIds.put(R.id.tv_done, 2);
        // For example, R.id.wv_day takes index 3 and becomes wvDay through the cast in the
        // constructor.
        sViewsWithIds.put(R.id.wv_day, 3);
        sViewsWithIds.put(R.id.wv_hour, 4);
        sViewsWithIds.put(R.id.wv_minute, 5);
    }

    @Override
    public void invalidateAll() {
        // When the patch result is supported, neither the flag nor the rebind request is touched.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28418, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending = false;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                pending = true;
            }
        }
        return pending;
    }

    public DialogPostVoteDatePickerBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Size 6 means the root plus the five mapped ids, so the highest index read is
        // bindings[5].
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private DialogPostVoteDatePickerBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (TextView) bindings[1], (TextView) bindings[2], (WheelDecreaseView) bindings[3], (WheelDecreaseView) bindings[4], (WheelDecreaseView) bindings[5]);
        // The root is a LinearLayout at index 0. Its layout tag is cleared, then setRootTag stores
        // this binding so DataBindingUtil.getBinding can recover it from the view.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
