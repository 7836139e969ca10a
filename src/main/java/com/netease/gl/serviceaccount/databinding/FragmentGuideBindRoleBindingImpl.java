/*
 * Looks up the seven views with ids under a LinearLayout root and passes them to
 * FragmentGuideBindRoleBinding's constructor. With no variables or observed fields, mDirtyFlags is
 * the only state, and it is synchronized on this. Construction ends with invalidateAll, and
 * executeBindings only clears the flags.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceaccount.R;

// 引导绑定角色
public class FragmentGuideBindRoleBindingImpl extends FragmentGuideBindRoleBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers for mapBindings; slot 0 is the root, so these run from 1 to 7.
        sViewsWithIds.put(R.id.v_mask, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.iv_icon, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
        sViewsWithIds.put(R.id.tv_action, 7);
    }
    @NonNull
    private final android.widget.LinearLayout rootView;

    public FragmentGuideBindRoleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentGuideBindRoleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot must match its parameter: bindings[3] is the view with R.id.iv_close and
        // becomes ivClose.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.netease.gl.service.base.widget.CircleImageView) bindings[4]
            , (com.netease.gl.service.base.widget.lightdialog.DragDownToolbar) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[1]
            );
        // The cast assumes the layout's root is a LinearLayout.
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, so the rebind it requests sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96760, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Reports any variable as set without storing it.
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
    /**
     * All ones until invalidateAll writes 1; executeBindings is the only place that sets it to
     * zero.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
