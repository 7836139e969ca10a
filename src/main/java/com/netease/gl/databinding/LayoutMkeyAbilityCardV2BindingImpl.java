/*
 * Concrete binding for layout_mkey_ability_card_v2, set up the same way as the first card's
 * implementation. It makes one mapBindings pass over the tree, casts a seven-slot array into the
 * parent's fields, and keeps a dirty flag as its only mutable state. Because executeBindings
 * applies nothing, a rebind only clears that flag.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.self.ui.view.ShadowCardConstraintLayout;
import com.netease.gl.selfv2.card.mkey.OtpWidgetV2;

public class LayoutMkeyAbilityCardV2BindingImpl extends LayoutMkeyAbilityCardV2Binding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * A nonzero value means a rebind is due: -1 at construction, 1 after invalidateAll and 0 after
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    static {
        // Here slot 1 is cast to TextView and slot 2 to AppCompatImageView, so these ids must
        // point at views of those types in the v2 layout or the constructor throws
        // ClassCastException.
        sViewsWithIds.put(R.id.tv_mobile_key, 1);
        sViewsWithIds.put(R.id.iv_scan, 2);
        sViewsWithIds.put(R.id.myself_mkey_text, 3);
        sViewsWithIds.put(R.id.widget_otp, 4);
        sViewsWithIds.put(R.id.iv_arrow, 5);
        sViewsWithIds.put(R.id.mobile_key_red_dot, 6);
    }

    public LayoutMkeyAbilityCardV2BindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Seven slots cover the root at index 0 plus the six mapped ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private LayoutMkeyAbilityCardV2BindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (ImageView) bindings[5], (AppCompatImageView) bindings[2], (ShadowCardConstraintLayout) bindings[0], (View) bindings[6], (TextView) bindings[3], (TextView) bindings[1], (OtpWidgetV2) bindings[4]);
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
        // PatchProxy runs first; when a patch supports the call, neither the flag change nor the
        // rebind request happens here.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72813, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable fields are registered and there is never a change
        // to act on.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and keeps nothing.
        return true;
    }
}
