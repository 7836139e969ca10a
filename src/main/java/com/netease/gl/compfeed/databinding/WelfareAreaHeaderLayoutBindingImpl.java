/*
 * Concrete binding for the header layout: it maps the layout's views into an array for the parent
 * constructor and tracks a dirty flag that drives ViewDataBinding's rebind cycle. The constructor
 * raises the flag through invalidateAll, which schedules executeBindings. With no variables or
 * observed fields, that pass only clears the flag, after which hasPendingBindings returns false.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class WelfareAreaHeaderLayoutBindingImpl extends WelfareAreaHeaderLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the bindings array; slot 0 is the root, so the eight ids fill
     * slots 1 to 8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_empty, 1);
        sViewsWithIds.put(R.id.rl_title_layout, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_title, 4);
        sViewsWithIds.put(R.id.cl_action_layout, 5);
        sViewsWithIds.put(R.id.tv_action, 6);
        sViewsWithIds.put(R.id.iv_action, 7);
        sViewsWithIds.put(R.id.red_dot, 8);
    }

    public WelfareAreaHeaderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 9 is the root plus eight ids; R.id.iv_action maps to 7, so bindings[7] becomes
        // ivAction.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private WelfareAreaHeaderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[6]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[3]
            , (android.view.View) bindings[1]
            );
        // Clears the tag on the located root, then setRootTag records this binding on the root for
        // later lookups.
        this.flContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch replaces this method, leaving the flags as they were and no rebind
        // requested.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31833, new Class[]{}, Void.TYPE).isSupported) {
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
        // Stores nothing and accepts any id, since executeBindings sets no view properties.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
