/*
 * Concrete binding for the recommend-reason dialog layout. The public constructor asks mapBindings
 * for a six-slot array, and the private one casts each slot into the parent's view fields, tags
 * the root and marks the binding dirty. No variables or observed fields exist, so executeBindings
 * never writes to a view and only clears the dirty state. The three methods that touch
 * mDirtyFlags, namely invalidateAll, hasPendingBindings and executeBindings, all do so while
 * holding the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.CustomRecycleView;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;

public class DialogRecommendReasonUserBindingImpl extends DialogRecommendReasonUserBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Without included layouts, mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to indexes in the bindings array, with index 0 taken by the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Set to -1 at first, 1 after invalidateAll and 0 after executeBindings; any non-zero value
     * means a rebind is pending.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // For example, R.id.drag_toolbar takes index 1, and the constructor casts it to
        // DragDownToolbar for dragToolbar.
        sparseIntArray.put(R.id.drag_toolbar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.rv_list, 4);
        sViewsWithIds.put(R.id.view_top_mask, 5);
    }

    @Override
    public void invalidateAll() {
        // A supported patch result leaves both the flags and the rebind request untouched.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28422, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // requestRebind schedules executeBindings through the base class instead of running it
            // inline.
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

    public DialogRecommendReasonUserBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Size 6 covers the root plus the five mapped ids, up to bindings[5] for viewTopMask.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private DialogRecommendReasonUserBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each cast must agree with the slot given in the static map. For example, bindings[3] is
        // iv_close and becomes ivClose.
        super(dataBindingComponent, view, 0, (DragDownToolbar) bindings[1], (ImageView) bindings[3], (CustomRecycleView) bindings[4], (TextView) bindings[2], (View) bindings[5]);
        // The root is a FrameLayout at index 0. Clearing its layout tag and calling setRootTag
        // ties this binding to the view for DataBindingUtil.getBinding.
        this.mboundView0 = (FrameLayout) bindings[0];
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
