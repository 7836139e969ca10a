/*
 * Holds the views of the ItemSearchAskAiV4Binding layout and tracks one dirty flag; the layout has
 * no variables or expressions, so a rebind only resets that flag. The public constructor maps the
 * inflated tree into a five-slot array and passes the views to the superclass. It then calls
 * invalidateAll so that the first pending-binding pass is scheduled.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ItemSearchAskAiV4BindingImpl extends ItemSearchAskAiV4Binding {

    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to slots 1–4 of the bindings array; slot 0 holds the root, which is why
        // mapBindings is asked for 5 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tvGuide, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.btnAskAI, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_icon_ai, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_arrow, 4);
    }

    public ItemSearchAskAiV4BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSearchAskAiV4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which fits onFieldChange always returning
        // false. Views go in base-constructor order, not slot order: for example btnAskAI comes
        // from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the root's tag after mapping, so the view no longer carries binding data in its
        // tag.
        this.clContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Returns early when a Robust patch takes over this call, which leaves the dirty flag
        // unchanged.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30557, new Class[0], Void.TYPE).isSupported) {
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
            // Nonzero means invalidated since the last executeBindings; because the constructor
            // invalidates, this stays true until the first pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
            // There is nothing to apply, so a pass only clears the flag and hasPendingBindings
            // turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
