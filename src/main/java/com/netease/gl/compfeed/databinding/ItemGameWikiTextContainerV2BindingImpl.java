/*
 * Concrete binding for the v2 text container. It finds the ConstraintLayout root and its two
 * LinearLayouts in an inflated view tree, passes the LinearLayouts up to the superclass, and
 * tracks rebinds with one dirty-flag field. The layout has no variables or observed fields, so
 * executeBindings only clears the flag, and within this class only invalidateAll sets it to a
 * nonzero value.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemGameWikiTextContainerV2BindingImpl extends ItemGameWikiTextContainerV2Binding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // ll_game_wiki goes to slot 1 and ll_more to slot 2. Slot 0 holds the root, so mapBindings
        // is asked for 3 slots.
        sViewsWithIds.put(R.id.ll_game_wiki, 1);
        sViewsWithIds.put(R.id.ll_more, 2);
    }

    @NonNull
    private final ConstraintLayout mContainer;

    /**
     * Starts as -1, with all 64 bits set, so a binding counts as pending even before invalidateAll
     * runs. invalidateAll lowers it to 1, which is still nonzero.
     */
    private long mDirtyFlags = -1L;

    public ItemGameWikiTextContainerV2BindingImpl(@Nullable DataBindingComponent binding, @NonNull View root) {
        this(binding, root, ViewDataBinding.mapBindings(binding, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemGameWikiTextContainerV2BindingImpl(DataBindingComponent binding, View root, Object[] bindings) {
        super(binding, root, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[2]);
        this.mContainer = (ConstraintLayout) bindings[0];
        this.mContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        // When the patch hook reports that it handled the call, the flag keeps its value and
        // requestRebind is skipped.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30176, new Class[0], void.class).isSupported) {
            synchronized(this) {
                this.mDirtyFlags = 1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
}
