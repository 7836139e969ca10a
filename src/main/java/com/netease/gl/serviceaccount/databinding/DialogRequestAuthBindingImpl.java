/*
 * Concrete binding for dialog_request_auth that locates the views and passes them to
 * DialogRequestAuthBinding. The static table gives ids the slots 1 to 10, and mapBindings fills an
 * 11-slot array whose slot 0 is the root ConstraintLayout. The private constructor casts each slot
 * to the parent's field type. The layout binds no variables, so a single dirty flag tracks state:
 * invalidateAll sets it to 1 and asks for a rebind, and executeBindings resets it to 0.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceaccount.R;

public class DialogRequestAuthBindingImpl extends DialogRequestAuthBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Read and written only under the instance lock; zero means no rebind is pending.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // The highest slot here is 10, which is why 11 is passed to mapBindings; adding a view
        // needs both the next slot and a larger count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.auth_app_icon, 1);
        sViewsWithIds.put(R.id.auth_app_name, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.auth_app_auth_info, 4);
        sViewsWithIds.put(R.id.auth_app_user_info, 5);
        sViewsWithIds.put(R.id.auth_app_user_avatar, 6);
        sViewsWithIds.put(R.id.auth_app_user_nick, 7);
        sViewsWithIds.put(R.id.auth_app_user_account, 8);
        sViewsWithIds.put(R.id.auth_cancel, 9);
        sViewsWithIds.put(R.id.auth_sure, 10);
    }

    public DialogRequestAuthBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private DialogRequestAuthBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each cast index must equal the slot registered above. For example, auth_sure is 10, so
        // bindings[10] becomes authSure.
        super(dataBindingComponent, view, 0, (TextView) bindings[4], (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[8], (ImageView) bindings[6], (ConstraintLayout) bindings[5], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[10], (View) bindings[3]);
        // Starts fully dirty; this matters if a patched invalidateAll skips the assignment to 1,
        // because hasPendingBindings then still sees -1 as pending.
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag must be cleared before setRootTag attaches this binding to the view, so
        // that the binding can later be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        // The flag update and requestRebind run only when the proxy result is not supported.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96732, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executeBindings() {
        // Nothing to apply, so finishing a pass just zeroes the flag.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
