/*
 * Concrete binding for the score board wrapper layout. A one-time scan of the FrameLayout root
 * collects six id'd views into a seven-slot array, casts them and passes them to
 * HolderComponentScoreBoardWrapperBinding. With no variables or observable fields, the only state
 * is a dirty flag that the constructor sets and executeBindings clears.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class HolderComponentScoreBoardWrapperBindingImpl extends HolderComponentScoreBoardWrapperBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    /**
     * Stays -1 until invalidateAll sets it to 1; any nonzero value counts as pending.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers for the scan; for example R.id.iv_loading_1 lands in slot 4, which the
        // constructor passes as ivLoading1.
        sViewsWithIds.put(R.id.content_container, 1);
        sViewsWithIds.put(R.id.layout_loading, 2);
        sViewsWithIds.put(R.id.iv_loading_tab, 3);
        sViewsWithIds.put(R.id.iv_loading_1, 4);
        sViewsWithIds.put(R.id.iv_loading_2, 5);
        sViewsWithIds.put(R.id.iv_loading_3, 6);
    }

    public HolderComponentScoreBoardWrapperBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root's slot 0 plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private HolderComponentScoreBoardWrapperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, so slot 1, the content container, comes
        // first and slot 2, the loading layout, comes last.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[2]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tag used to locate the root, then setRootTag records this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // an installed Robust patch may take over this method
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29224,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // Set before requestRebind so the queued rebind already shows as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
        // Returns true for any id while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is applied to views; clearing the flag makes hasPendingBindings return
            // false.
            mDirtyFlags = 0;
        }
    }
}
