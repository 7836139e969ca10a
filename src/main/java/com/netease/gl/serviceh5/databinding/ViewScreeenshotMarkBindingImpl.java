/*
 * Concrete binding for the screenshot-mark layout. The static table gives seven view ids the slots
 * 1 to 7. mapBindings walks the inflated tree into an eight-slot array, with slot 0 for the root
 * ConstraintLayout, and the constructor casts those slots into the parent's fields. No variables
 * or observed fields exist, so mDirtyFlags only records whether a rebind is pending. invalidateAll
 * sets it to 1, executeBindings clears it to 0, and hasPendingBindings reports it.
 */
package com.netease.gl.serviceh5.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceh5.R;

public class ViewScreeenshotMarkBindingImpl extends ViewScreeenshotMarkBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = null;
        // sIncludes stays null because the layout includes no other layouts. Each put fixes the
        // array slot that the private constructor casts by index.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sIncludes = includedLayouts;
        sViewsWithIds = sparseIntArray;
        sViewsWithIds.put(R.id.ll_mark_search, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.v_divider, 3);
        sViewsWithIds.put(R.id.tv_search, 4);
        sViewsWithIds.put(R.id.tv_mark, 5);
        sViewsWithIds.put(R.id.fl_qr_code, 6);
        sViewsWithIds.put(R.id.iv_qr_code, 7);
    }

    public ViewScreeenshotMarkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root slot plus the seven ids in sViewsWithIds. Adding an id means raising this
        // count and adding a matching cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ViewScreeenshotMarkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are by slot, for example slot 6 is the FrameLayout and slot 7 the ImageView.
        // Reordering the puts above without changing these indexes makes a cast fail.
        super(bindingComponent, root, 0, (FrameLayout) bindings[6], (ImageView) bindings[7], (LinearLayout) bindings[1], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[2], (View) bindings[3]);
        // Starting from all bits set, the call to invalidateAll below narrows the flags to 1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on root, which is how a
        // later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // If the hook reports isSupported, neither the flag nor the rebind request happens here.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111402, new Class[0], Void.TYPE).isSupported) {
            // The lock on this guards mDirtyFlags against hasPendingBindings and executeBindings
            // on other threads. requestRebind runs after the lock is released.
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed change can mark this binding dirty.
        return false;
    }

    public void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, executing the bindings only clears the pending
            // flag.
            this.mDirtyFlags = 0;
        }
    }
}
