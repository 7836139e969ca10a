/*
 * Builds the scroll-hint search binding from one root view. mapBindings fills a five-slot array,
 * and each slot is cast into the parent's fields, with the root RelativeLayout itself in slot 0.
 * The layout has no variables or observed fields, so after the constructor's invalidateAll the
 * only remaining work is executeBindings clearing the dirty flag.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WidgetSearchScorllHintViewGroupBindingImpl extends WidgetSearchScorllHintViewGroupBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 are found by id; slot 0 has no entry and is the root RelativeLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.cancel_action, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.search_et, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.fl_clear, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.search_hint_mv, 4);
    }

    public WidgetSearchScorllHintViewGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array length, one slot for each index from 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WidgetSearchScorllHintViewGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes rlSearchLayout, the same root whose tag is cleared next.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.EditText) bindings[2]
            , (com.netease.gl.service.base.widget.MarqueeView) bindings[4]
            );
        // Only the root is found by tag, so it is the only view reset; setRootTag then attaches
        // this binding to root under the library's key.
        this.rlSearchLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a Robust redirect claims this call, it runs in place of the reset.
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31933, new Class[]{}, Void.TYPE).isSupported) {
            return ;
        }
        synchronized(this) {
                // 0x1L is the only bit used; any nonzero value reads as pending.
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
        // Nothing is stored because the layout has no variables; any id gets true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With nothing to bind, zeroing the flags under the lock is the whole rebind. The field's
        // initial all-ones value keeps the binding pending until then.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
