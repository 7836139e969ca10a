/*
 * Concrete binding for dialog_ppc that finds the views and fills the fields of DialogPpcBinding. A
 * static table gives each view id a slot from 1 to 9. The public constructor has mapBindings walk
 * the view tree into a 10-slot array, with slot 0 for the root, and the private constructor casts
 * those slots into the parent's fields. The layout declares no variables or observed fields, so
 * the only state is a dirty flag: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reports it.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceaccount.R;

public class DialogPpcBindingImpl extends DialogPpcBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Non-zero means a rebind is pending; the code writes only -1, 1 and 0 here, always under the
     * instance lock.
     */
    private long mDirtyFlags;

    static {
        // Slots must be unique and below the 10 passed to mapBindings, since slot 0 is kept for
        // the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.tv_tips, 3);
        sViewsWithIds.put(R.id.ll_ppc, 4);
        sViewsWithIds.put(R.id.tv_code1, 5);
        sViewsWithIds.put(R.id.tv_code2, 6);
        sViewsWithIds.put(R.id.tv_code3, 7);
        sViewsWithIds.put(R.id.et_code, 8);
        sViewsWithIds.put(R.id.tv_confirm, 9);
    }

    public DialogPpcBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private DialogPpcBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Casts must match the slots above. For example, et_code maps to 8, so bindings[8] becomes
        // etCode.
        super(dataBindingComponent, view, 0, (EditText) bindings[8], (ImageView) bindings[2], (LinearLayout) bindings[4], (RelativeLayout) bindings[0], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[3], (TextView) bindings[1]);
        // Marks everything dirty before invalidateAll runs; if the patch proxy takes over
        // invalidateAll, the flag stays at -1 and hasPendingBindings still reports true.
        this.mDirtyFlags = -1;
        // Clears the root's tag that mapBindings read, then setRootTag stores this binding on the
        // view, so a later lookup from the view returns this instance.
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        // The flag is set inside the lock but requestRebind is called after leaving it, so
        // scheduling the rebind never happens while holding the monitor.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96728, new Class[0], Void.TYPE).isSupported) {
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
        synchronized (this) {
            // There are no expressions to apply, so running the bindings only clears the flag, and
            // hasPendingBindings returns false until the next invalidateAll.
            this.mDirtyFlags = 0;
        }
    }
}
