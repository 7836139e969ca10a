/*
 * Concrete binding for fragment_qrcode_login_pick_mkey that looks up the layout's views once and
 * binds no variables or expressions. A static table maps fourteen view ids to slots 1 to 14 of the
 * array that mapBindings fills, with slot 0 holding the root ConstraintLayout, and the private
 * constructor casts those slots into the parent's fields. mDirtyFlags, guarded by the instance
 * lock, ties invalidateAll, hasPendingBindings and executeBindings together: invalidation sets it
 * and requests a rebind, and executing the bindings only clears it.
 */
package com.netease.gl.serviceqrcode.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.widget.CustomRecycleView;
import com.netease.gl.service.base.widget.RoundClipFrameLayout;
import com.netease.gl.serviceqrcode.R;

public class FragmentQrcodeLoginPickMkeyBindingImpl extends FragmentQrcodeLoginPickMkeyBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Starts at -1 (all bits set), so hasPendingBindings already reports true before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // Each put gives an id its slot in the bindings array, and these numbers must match the
        // indices the constructor casts; for example, R.id.tv_bind is slot 2, which becomes
        // tvBind.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_bind, 1);
        sViewsWithIds.put(R.id.tv_bind, 2);
        sViewsWithIds.put(R.id.tv_mkey_manager, 3);
        sViewsWithIds.put(R.id.layout_mkey_list_container, 4);
        sViewsWithIds.put(R.id.mkey_bound_urs_list, 5);
        sViewsWithIds.put(R.id.layout_mkey_list_empty_container, 6);
        sViewsWithIds.put(R.id.mkey_list_empty, 7);
        sViewsWithIds.put(R.id.tv_mkey_list_empty_tip, 8);
        sViewsWithIds.put(R.id.tv_mkey_list_empty_action, 9);
        sViewsWithIds.put(R.id.layout_up_selected_tip, 10);
        sViewsWithIds.put(R.id.tv_up_selected_tip, 11);
        sViewsWithIds.put(R.id.layout_down_selected_tip, 12);
        sViewsWithIds.put(R.id.tv_down_selected_tip, 13);
        sViewsWithIds.put(R.id.layout_tip, 14);
    }


    public FragmentQrcodeLoginPickMkeyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots are the root at index 0 plus the fourteen ids in sViewsWithIds; sIncludes is
        // null because no layouts are included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentQrcodeLoginPickMkeyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed. The arguments follow the parent constructor's parameter
        // order, not slot order; for example, slot 12 is passed second as layoutDownSelectedTip.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (RoundClipFrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (CustomRecycleView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the first rebind is requested only once the
        // binding is complete.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A patch that reports isSupported replaces this method entirely, so no flag is set and no
        // rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118107, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // A single dirty bit is enough because the layout binds no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, executing the bindings only marks everything clean,
            // and hasPendingBindings stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
