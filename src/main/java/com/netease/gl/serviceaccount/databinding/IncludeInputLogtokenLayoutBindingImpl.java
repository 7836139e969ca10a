/*
 * Binds include_input_logtoken_layout concretely: the constructor resolves view ids into a slot
 * array through ViewDataBinding.mapBindings, casts each slot to its widget type and passes it to
 * the abstract parent's fields. The layout binds no variables or observable fields, so mDirtyFlags
 * only records whether a rebind is pending. invalidateAll sets it and requests a rebind, and
 * executeBindings clears it without touching any view.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.serviceaccount.R;

public class IncludeInputLogtokenLayoutBindingImpl extends IncludeInputLogtokenLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array from mapBindings; slot 0 is kept for the root
     * ScrollView, so the ids start at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Zero means no rebind is pending; the constructor starts it at -1, and its invalidateAll call
     * then sets it to 1.
     */
    private long mDirtyFlags;
    @NonNull
    private final ScrollView mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ll_input_layout2, 1);
        sViewsWithIds.put(R.id.iv_top_banner, 2);
        sViewsWithIds.put(R.id.layout_server_down, 3);
        sViewsWithIds.put(R.id.tv_server_ip, 4);
        sViewsWithIds.put(R.id.editRoleId, 5);
        sViewsWithIds.put(R.id.iv_bind_role_id_clear, 6);
        sViewsWithIds.put(R.id.btn_verify, 7);
        sViewsWithIds.put(R.id.btn_bind_role_id, 8);
        sViewsWithIds.put(R.id.ll_container, 9);
        sViewsWithIds.put(R.id.riv_banner, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
    }

    public IncludeInputLogtokenLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The 12 slots cover the root in slot 0 plus the eleven ids numbered 1 to 11; adding an id
        // needs both a new entry above and a larger count here.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private IncludeInputLogtokenLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each slot is cast to the type the parent expects; for example, slot 8 becomes the Button
        // stored as btnBindRoleId and slot 7 the one stored as btnVerify.
        super(dataBindingComponent, view, 0, (Button) bindings[8], (Button) bindings[7], (EditText) bindings[5], (RelativeLayout) bindings[6], (ImageView) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[9], (LinearLayout) bindings[1], (RoundedImageView) bindings[10], (TextView) bindings[4], (TextView) bindings[11]);
        this.mDirtyFlags = -1;
        ScrollView scrollView = (ScrollView) bindings[0];
        this.mboundView0 = scrollView;
        scrollView.setTag(null);
        // Stores this binding on the root view once the root's own tag has been cleared, so later
        // lookups on that view find this binding.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                pending = true;
            } else {
                pending = false;
            }
        }
        return pending;
    }

    @Override
    public void invalidateAll() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 96884, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered (the local field count is 0), so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and reports true while storing nothing.
        return true;
    }

    @Override
    public void executeBindings() {
        // Only clears the pending flag; there are no binding expressions, so no view is updated.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
