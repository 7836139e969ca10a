/*
 * Concrete binding for layout_mkey_ability_card that finds its views once and has no variables or
 * observed fields to apply. mapBindings walks the inflated tree into a seven-slot array: slot 0 is
 * the root, and slots 1 to 6 come from the id table below. mDirtyFlags is the only state.
 * invalidateAll sets it to 1 and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still nonzero.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.self.ui.view.ShadowCardConstraintLayout;
import com.netease.gl.service.base.widget.mkey.OtpWidget;

public class LayoutMkeyAbilityCardBindingImpl extends LayoutMkeyAbilityCardBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so the binding reads as dirty even before the constructor's invalidateAll runs;
     * every access holds this object's lock.
     */
    private long mDirtyFlags = -1;

    static {
        // Slot numbers must match the casts in the private constructor, e.g. slot 5 becomes
        // ivArrow; changing one side alone hands the wrong view to a field.
        sViewsWithIds.put(R.id.tv_mobile_key, 1);
        sViewsWithIds.put(R.id.iv_scan, 2);
        sViewsWithIds.put(R.id.myself_mkey_text, 3);
        sViewsWithIds.put(R.id.widget_otp, 4);
        sViewsWithIds.put(R.id.iv_arrow, 5);
        sViewsWithIds.put(R.id.mobile_key_red_dot, 6);
    }

    public LayoutMkeyAbilityCardBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The count 7 is the root plus the six mapped ids, matching the highest index 6 read by
        // the casts below.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private LayoutMkeyAbilityCardBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (ImageView) bindings[5], (ImageView) bindings[2], (ShadowCardConstraintLayout) bindings[0], (View) bindings[6], (TextView) bindings[3], (ImageView) bindings[1], (OtpWidget) bindings[4]);
        // Clears the tag that data binding put on the root during inflation, after the root has
        // been taken as slot 0; setRootTag then ties the root to this binding.
        this.layoutMobileKey.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Unless a patch handles the call, the flag is set under the lock and the rebind is
        // requested after the lock is released.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72809, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
