/*
 * Binds a layout whose LinearLayout root holds three id'd views and declares no variables, so the
 * only binding state is one dirty flag. The constructor maps the inflated tree into four slots and
 * passes slots 3, 2 and 1 to the base. It then calls invalidateAll, which sets the flag and
 * requests a rebind. executeBindings later clears the flag, which is all hasPendingBindings reads.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class HolderHomeFeedFilterLayoutBindingImpl extends HolderHomeFeedFilterLayoutBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Slot 0 is left for the root, so order_txt lands in slot 1, order_btn in 2 and divider in
        // 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_txt, 1);
        sViewsWithIds.put(R.id.order_btn, 2);
        sViewsWithIds.put(R.id.divider, 3);
    }

    public HolderHomeFeedFilterLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is the root plus the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HolderHomeFeedFilterLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a Robust patch redirect reports the call as handled, the flag is left as it was and
        // no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29559, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // 0x1 is the only flag bit used, and it replaces the all-ones start value, so
                // afterwards the flag is either 1 or 0.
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
        // There are no expressions to evaluate, so execution only clears the flag, and
        // hasPendingBindings then returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
