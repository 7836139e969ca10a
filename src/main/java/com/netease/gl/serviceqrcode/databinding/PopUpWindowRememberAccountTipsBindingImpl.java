/*
 * Implements the remember-account tips binding for a layout with no bound variables or
 * expressions. The constructor collects the views once, and the other methods only track whether a
 * rebind is pending. mapBindings fills a three-slot array, and sViewsWithIds places the arrow and
 * tips views in slots 1 and 2. Construction ends with invalidateAll, which sets the dirty flag;
 * executeBindings clears it, so hasPendingBindings is true only between those calls.
 */
package com.netease.gl.serviceqrcode.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceqrcode.R;

public class PopUpWindowRememberAccountTipsBindingImpl extends PopUpWindowRememberAccountTipsBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each child view id to its slot in the bindings array. Each slot number must match
        // the index cast in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_arrow, 1);
        sViewsWithIds.put(R.id.tv_tips, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PopUpWindowRememberAccountTipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: the top view plus the two mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PopUpWindowRememberAccountTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 holds the layout's top view, which has no entry in sViewsWithIds.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag on the top view is cleared before setRootTag associates this binding with root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the proxy takes the call, the flags stay as they are and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118119, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // One bit is enough because there are no variables or expressions to track
                // separately.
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
        synchronized(this) {
            // There is nothing to apply, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
        return;
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll runs after this initializer and
     * narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
