/*
 * Concrete binding for the user-agreement dialog. It locates the root and the twelve id-bearing
 * views in one pass and hands them to the parent constructor. It tracks a single dirty flag. The
 * layout declares no variables and no observed fields, so a rebind only clears that flag.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.service.base.widget.MaxHeightFrameLayout;

public class DialogAgreeUserAgreementBindingImpl extends DialogAgreeUserAgreementBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array; slot 0 is reserved for the root, so the
        // ids take slots 1 to 12.
        sViewsWithIds.put(R.id.layout_main, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.scroll_container, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
        sViewsWithIds.put(R.id.v_divider, 6);
        sViewsWithIds.put(R.id.layout_action, 7);
        sViewsWithIds.put(R.id.layout_left, 8);
        sViewsWithIds.put(R.id.tv_left, 9);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.layout_right, 11);
        sViewsWithIds.put(R.id.tv_right, 12);
    }

    public DialogAgreeUserAgreementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 13 is the root slot plus the twelve mapped ids; mapBindings fills the array by
        // walking the view tree under root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private DialogAgreeUserAgreementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order rather than slot order. For
        // example, slot 10 (divider) is passed first and slot 2 (tv_title) is passed eleventh.
        super(bindingComponent, root, 0, (FrameLayout) bindings[10], (LinearLayout) bindings[7], (RelativeLayout) bindings[8], (RelativeLayout) bindings[1], (RelativeLayout) bindings[11], (MaxHeightFrameLayout) bindings[3], (ScrollView) bindings[4], (TextView) bindings[5], (TextView) bindings[9], (TextView) bindings[12], (TextView) bindings[2], (View) bindings[6]);
        // Starts with every bit set. invalidateAll below replaces this with 1, but if a patch
        // takes over that call the value stays -1, which still counts as pending.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root view's tag once mapping is done; setRootTag then records this binding on
        // the root.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72428, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // Only one flag bit exists, so any invalidation marks the whole layout dirty.
                this.mDirtyFlags = 1;
            }
            // Asks the base class to schedule a pass that ends in executeBindings.
            this.requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed object is registered and this returns false
        // for every input.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound from data, so the pass only marks the binding clean, and
            // hasPendingBindings then returns false.
            this.mDirtyFlags = 0;
        }
    }
}
