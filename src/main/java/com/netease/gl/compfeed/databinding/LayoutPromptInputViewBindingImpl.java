/*
 * Wraps a prompt-input layout that has several root views. The constructor gathers six views into
 * the superclass fields, clears their binding tags, registers itself on the roots and schedules a
 * first pass. With no variables and no observed fields, its only state is a dirty flag, read and
 * written under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LayoutPromptInputViewBindingImpl extends LayoutPromptInputViewBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts at -1, with every bit set, so hasPendingBindings is already true before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public LayoutPromptInputViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // With no include table and no id table, all six slots must be filled from the views'
        // data-binding tags.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }
    private LayoutPromptInputViewBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The casts fix the slot order: 0 etPrompt, 1 tvPromptCount, 2 tvReset, 3 layoutBottom, 4
        // ivClose, 5 btnAiGenerate. The first root becomes the binding root.
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.EditText) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.btnAiGenerate.setTag(null);
        this.etPrompt.setTag(null);
        this.ivClose.setTag(null);
        this.layoutBottom.setTag(null);
        this.tvPromptCount.setTag(null);
        this.tvReset.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If PatchProxy reports the call as supported, the flag is left unchanged and no rebind is
        // requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31159, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
