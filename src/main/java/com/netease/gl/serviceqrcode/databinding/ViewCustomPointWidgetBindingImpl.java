/*
 * Implements the custom point widget binding for a layout with no variables or expressions.
 * mapBindings walks the inflated tree once into a five-slot array, and sViewsWithIds decides which
 * child lands in which slot. The private constructor casts those slots into the superclass fields,
 * then calls invalidateAll. From then on only the single dirty flag changes: invalidateAll sets
 * it, executeBindings clears it, and hasPendingBindings reads it under the same lock.
 */
package com.netease.gl.serviceqrcode.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceqrcode.R;

public class ViewCustomPointWidgetBindingImpl extends ViewCustomPointWidgetBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here must match the casts in the private constructor; for example, a view
        // stored under iv_result in slot 1 becomes ivResult.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_result, 1);
        sViewsWithIds.put(R.id.tv_mask, 2);
        sViewsWithIds.put(R.id.layout_contain, 3);
        sViewsWithIds.put(R.id.tv_tip, 4);
    }

    public ViewCustomPointWidgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the top view in slot 0 plus the four mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewCustomPointWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are listed in the superclass parameter order, not by slot. Slots 1, 3, 0, 2
        // and 4 become ivResult, layoutContain, root, tvMask and tvTip.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // this.root is the RelativeLayout field from slot 0, not the View parameter. Its tag is
        // cleared before setRootTag links this binding to the parameter.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the proxy handles the call, neither the flags nor the rebind request change.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118123, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // One bit suffices because nothing else is tracked.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use to write.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flags finishes the rebind.
            mDirtyFlags = 0;
        }
        return;
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll runs after this initializer
     * and sets it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
