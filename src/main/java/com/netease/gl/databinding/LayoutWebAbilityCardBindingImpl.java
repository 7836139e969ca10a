/*
 * Concrete binding for the web ability card. The public constructor has mapBindings collect the
 * root and eight id-tagged views into a nine-slot array, and the private constructor casts those
 * slots into the parent's fields, tags the root and marks the binding dirty. With no variables or
 * observed fields, setVariable, onFieldChange and executeBindings leave the views untouched.
 * mDirtyFlags is the only state and is guarded by this object's lock.
 */
package com.netease.gl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class LayoutWebAbilityCardBindingImpl extends LayoutWebAbilityCardBinding {
    // Set by the Robust hot-patch framework to redirect patched methods
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.web_view_container, 1);
        sViewsWithIds.put(R.id.cover_layout, 2);
        sViewsWithIds.put(R.id.cover_loading_layout, 3);
        sViewsWithIds.put(R.id.cover_loading_img, 4);
        sViewsWithIds.put(R.id.fail_layout, 5);
        sViewsWithIds.put(R.id.fail_img, 6);
        sViewsWithIds.put(R.id.fail_tip, 7);
        sViewsWithIds.put(R.id.fail_retry, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootView;

    public LayoutWebAbilityCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root at index 0 plus the eight mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutWebAbilityCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent constructor, so bindings[2], the cover layout, comes first,
        // while web_view_container, which owns slot 1, goes last.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings stays true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported hot patch replaces this method entirely, so neither the flag change nor
        // requestRebind happens.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72821, new Class[0], Void.TYPE).isSupported) {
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
        synchronized(this) {
            // Resetting to 0 is the only work, since there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
