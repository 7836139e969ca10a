/*
 * Concrete binding for home_pop_filter_layout that finds six id-tagged views under a LinearLayout
 * root and hands them to HomePopFilterLayoutBinding. mapBindings fills a seven-slot array using
 * sViewsWithIds, and the private constructor reorders those slots into the superclass's parameter
 * order. With no variables or observed fields, a rebind only toggles mDirtyFlags between set and
 * zero.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.compfeed.R;

public class HomePopFilterLayoutBindingImpl extends HomePopFilterLayoutBinding {

    /**
     * This field is separate from the superclass field of the same name, and invalidateAll here
     * reads this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow this list, not the constructor order. For example, top is slot 3 but
        // is the fifth view passed to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_triandle, 1);
        sViewsWithIds.put(R.id.action_container, 2);
        sViewsWithIds.put(R.id.top, 3);
        sViewsWithIds.put(R.id.middle, 4);
        sViewsWithIds.put(R.id.bottom, 5);
        sViewsWithIds.put(R.id.bottom_triandle, 6);
    }
    @NonNull
    private final android.widget.LinearLayout rootView;

    public HomePopFilterLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HomePopFilterLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared first, and then setRootTag stores this binding on root so that
        // it can be found again from the view.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29643, new Class[0], Void.TYPE).isSupported) {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
