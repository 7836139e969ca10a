/*
 * Concrete binding for the tips dialog. A static table maps each view id to a slot in the array
 * that mapBindings fills, and the private constructor hands slots 1 to 3 to the parent while
 * keeping the root FrameLayout in slot 0 privately. No variables exist, so the only state is
 * mDirtyFlags. invalidateAll raises it to 1, executeBindings drops it to 0, and hasPendingBindings
 * compares it with 0.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicegamecenter.R;

public class DialogU5TiyanServerTipsBindingImpl extends DialogU5TiyanServerTipsBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so the binding is pending until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root FrameLayout taken from slot 0. It is not exposed, because the parent class declares no
     * field for it.
     */
    @NonNull
    private final FrameLayout mboundView0;

    static {
        // Slot numbers must match the casts in the private constructor: slot 1 is contentLayout,
        // slot 2 is tvContent and slot 3 is tvConfirm.
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.tv_confirm, 3);
    }

    public DialogU5TiyanServerTipsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 is the root in slot 0 plus the three registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogU5TiyanServerTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects tvConfirm before tvContent, so bindings[3] is passed ahead of
        // bindings[2].
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Removes the layout tag string from the root. setRootTag then attaches this binding to
        // root for later lookups.
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is set and a rebind requested only when PatchProxy does not handle the call.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109088, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id and returns true, although no variable is kept.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clears the pending state without touching any view, because there are no expressions
            // to evaluate.
            this.mDirtyFlags = 0;
        }
    }
}
