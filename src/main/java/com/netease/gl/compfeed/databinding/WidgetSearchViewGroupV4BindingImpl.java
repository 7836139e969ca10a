/*
 * Concrete binding for the v4 search bar: it maps five id'd views plus the root into a six-slot
 * array and passes them to the parent in that class's parameter order. One dirty flag, guarded by
 * the instance lock, tracks pending rebinds; invalidateAll sets it and executeBindings clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class WidgetSearchViewGroupV4BindingImpl extends WidgetSearchViewGroupV4Binding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each value is the array slot for that id; for example, tv_search_action goes to
        // bindings[4], which becomes the parent's tvSearchAction.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.search_et, 2);
        sViewsWithIds.put(R.id.fl_clear, 3);
        sViewsWithIds.put(R.id.tv_search_action, 4);
        sViewsWithIds.put(R.id.search_hint_mv, 5);
    }

    public WidgetSearchViewGroupV4BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WidgetSearchViewGroupV4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.EditText) bindings[2]
            , (com.netease.gl.service.base.widget.MarqueeView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.rlSearchLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a Robust patch reports isSupported, its body runs instead, and neither the flag
        // change nor the rebind request happens here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31953, new Class[0], Void.TYPE).isSupported) {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no variables or observable fields, a rebind only resets the flag, so
        // hasPendingBindings answers false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
