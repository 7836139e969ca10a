/*
 * Concrete binding for the permission dialog progress layout that maps its tree into six slots and
 * passes them to the parent's fields. Slots 1 to 5 come from the id map in the static block and
 * slot 0 is the root. The dirty flag starts at -1, is set to 1 by invalidateAll and to 0 by
 * executeBindings.
 */
package com.netease.gl.modulebase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.ui.widget.GlCircularProgressBar;

public class ViewGameCircleProgressForPermissionDialogBindingImpl extends ViewGameCircleProgressForPermissionDialogBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        // The map is built before sIncludes is set; both assignments finish during class
        // initialisation, before any constructor reads them.
        SparseIntArray views = new SparseIntArray();
        sViewsWithIds = views;
        views.put(R.id.tv_pengding, 1);
        views.put(R.id.tv_pause, 2);
        views.put(R.id.pb_loading_progress, 3);
        views.put(R.id.pgb, 4);
        views.put(R.id.download_iv, 5);
        sIncludes = null;
    }

    public ViewGameCircleProgressForPermissionDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 for the root and 1 to 5 from sViewsWithIds; for example, the view with id
        // R.id.pgb goes to slot 4 and becomes pgb.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ViewGameCircleProgressForPermissionDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to ConstraintLayout as layoutRoot, so the root of the mapped tree must be
        // that type or the cast throws.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (ConstraintLayout) bindings[0], (ProgressBar) bindings[3], (GlCircularProgressBar) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        // Clears the root's tag after mapBindings has read it; the views in slots 1 to 5 are
        // located by id.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        // No view changes here; the flag is only reset to 0.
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
        // A supported patch result leaves the flag unchanged and skips requestRebind.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80596, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }
}
