/*
 * Concrete binding for activity_qrcode_login_pick_urs_mix: it finds the root and the fifteen
 * id-bearing views in one pass and hands them to the base constructor. The layout declares no
 * variables or observed fields, so the only mutable state is mDirtyFlags, which invalidateAll
 * sets, hasPendingBindings reads and executeBindings clears.
 */
package com.netease.gl.serviceqrcode.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceqrcode.R;

public class ActivityQrcodeLoginPickUrsMixBindingImpl extends ActivityQrcodeLoginPickUrsMixBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, with slot 0 reserved for the root, so
     * the mapped slots run from 1 to 15; for example, R.id.gl_list_empty maps to slot 13, which
     * the constructor passes on as glListEmpty.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 3);
        sViewsWithIds.put(R.id.scrollview, 4);
        sViewsWithIds.put(R.id.tv_mkey_title, 5);
        sViewsWithIds.put(R.id.tv_mkey_manager, 6);
        sViewsWithIds.put(R.id.mkey_bound_urs_list, 7);
        sViewsWithIds.put(R.id.mkey_list_empty, 8);
        sViewsWithIds.put(R.id.tv_mkey_list_empty_tip, 9);
        sViewsWithIds.put(R.id.tv_mkey_list_empty_action, 10);
        sViewsWithIds.put(R.id.tv_gl_title, 11);
        sViewsWithIds.put(R.id.gl_login_mobile_list, 12);
        sViewsWithIds.put(R.id.gl_list_empty, 13);
        sViewsWithIds.put(R.id.tv_gl_list_empty_tip, 14);
        sViewsWithIds.put(R.id.tv_gl_list_empty_action, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityQrcodeLoginPickUrsMixBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: the root in slot 0 plus the fifteen mapped views, so any slot
        // added to sViewsWithIds above 15 would need this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityQrcodeLoginPickUrsMixBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[13]
            , (com.netease.gl.service.base.widget.CustomRecycleView) bindings[12]
            , (com.netease.gl.service.base.widget.CustomRecycleView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (com.netease.gl.serviceqrcode.qrcode.scan.view.SwipeRefreshLayoutIntercepted) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // The layout root must be a LinearLayout, or this cast throws ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be recovered from that view later.
        setRootTag(root);
        // Called last so the first rebind is scheduled only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A patch that claims this call replaces both the flag reset and the rebind request.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 118079, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Only bit 0 is used, since there are no variables; any nonzero value counts as
                // pending.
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
        // No variables are declared, so any id is accepted and ignored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever calls for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is updated; clearing the flags only ends the pass, so hasPendingBindings
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ChangeQuickRedirect changeQuickRedirect;
}
