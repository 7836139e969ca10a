/*
 * Concrete binding for the U5 map order layout. A static table maps two ids to slots 1 and 2, and
 * the root RelativeLayout takes slot 0 of a 3-slot array. The constructor reads the slots in the
 * superclass's parameter order. There are no variables or expressions, so executeBindings only
 * resets the dirty flag. invalidateAll checks the redirect hook first.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class HolderFeedOrderU5MapLayoutBindingImpl extends HolderFeedOrderU5MapLayoutBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Text gets slot 1 and button slot 2; the root is not listed and stays in slot 0.
        sViewsWithIds.put(R.id.order_txt, 1);
        sViewsWithIds.put(R.id.order_btn, 2);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public HolderFeedOrderU5MapLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 covers the two id'd views plus the root; it must exceed the highest table
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HolderFeedOrderU5MapLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // orderBtn comes from slot 2 and orderTxt from slot 1, which is the superclass's parameter
        // order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.netease.gl.compfeed.widget.pk.StrokeTextView) bindings[1]
            );
        // The root RelativeLayout is kept as mboundView0. Its tag is cleared before setRootTag
        // links this binding to the root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A handled redirect skips both the flag write and requestRebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29494, new Class[0], Void.TYPE).isSupported) {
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
            // True for any nonzero flag, so both the initial all-ones value and 1 count as
            // pending.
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
        // With nothing to bind, resetting the flag ends the pass. There is no redirect check here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
