/*
 * Concrete binding for fragment_qrcode_login_pick_gl, with a ConstraintLayout root. The
 * constructor has mapBindings fill 12 slots from the ids below and hands slots 1 to 11 to the
 * superclass in its parameter order. It then attaches this binding to the root and requests a
 * first rebind. There are no variables or observed fields, so a rebind only clears the dirty
 * flags.
 */
package com.netease.gl.serviceqrcode.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceqrcode.R;

public class FragmentQrcodeLoginPickGlBindingImpl extends FragmentQrcodeLoginPickGlBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These are slots 1 to 11 of the array from mapBindings. Slot 0 holds the root
        // ConstraintLayout, so 12 slots are requested.
        sViewsWithIds.put(R.id.layout_gl_login_container, 1);
        sViewsWithIds.put(R.id.gl_login_mobile_list, 2);
        sViewsWithIds.put(R.id.layout_gl_list_empty_container, 3);
        sViewsWithIds.put(R.id.gl_list_empty, 4);
        sViewsWithIds.put(R.id.tv_gl_list_empty_tip, 5);
        sViewsWithIds.put(R.id.tv_gl_list_empty_action, 6);
        sViewsWithIds.put(R.id.layout_up_selected_tip, 7);
        sViewsWithIds.put(R.id.tv_up_selected_tip, 8);
        sViewsWithIds.put(R.id.layout_down_selected_tip, 9);
        sViewsWithIds.put(R.id.tv_down_selected_tip, 10);
        sViewsWithIds.put(R.id.layout_tip, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentQrcodeLoginPickGlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentQrcodeLoginPickGlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass order, not slot order: glListEmpty comes from slot 4
        // and glLoginMobileList from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.netease.gl.service.base.widget.CustomRecycleView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[3]
            , (com.netease.gl.service.base.widget.RoundClipFrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to the view passed in.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy reports the call as supported, the method returns without setting the
        // flags or requesting a rebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118103, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // 0x1L is the only flag bit used. Any nonzero value keeps hasPendingBindings true
                // until executeBindings runs.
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
            // Any variable id is accepted as set, and nothing is stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire rebind; no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
