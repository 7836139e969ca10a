/*
 * Concrete binding for the registration success layout, whose root is a RelativeLayout with four
 * id-tagged children. Construction maps the tree into a five-slot array, passes slots 1 to 4 to
 * the superclass and marks the binding dirty. The binding has no variables or observed fields, so
 * a rebind only clears mDirtyFlags under the instance lock.
 */
package com.netease.gl.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.setting.R;

public class FragmentRegisterRoleSuccessBindingImpl extends FragmentRegisterRoleSuccessBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Non-zero from the start, so a rebind is pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final RelativeLayout mboundView0;

    static {
        // Slots 1 to 4 follow the order of these ids; slot 0 is the root.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_register_suc, 2);
        sViewsWithIds.put(R.id.tv_bind_role_finish, 3);
        sViewsWithIds.put(R.id.tv_bind_role_go_on, 4);
    }

    public FragmentRegisterRoleSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentRegisterRoleSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the image first, so slot 2 comes before slot 1 here; the casts must
        // follow the sViewsWithIds numbers.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (Toolbar) bindings[1], (TextView) bindings[3], (TextView) bindings[4]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag is cleared once mapBindings is done with it, before setRootTag records
        // this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty only after all fields and the root tag exist, because it
        // requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // PatchProxy can take over the call; if it reports support, this binding is not marked
        // dirty.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132334, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has run after the latest invalidateAll.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are defined, yet every id is reported as accepted.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resetting the flag is the whole rebind, since no expressions touch the views.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
