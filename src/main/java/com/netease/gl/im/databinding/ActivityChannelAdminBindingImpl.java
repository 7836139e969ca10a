/*
 * Binds the channel admin screen's views. The static id table tells mapBindings which views to
 * collect into an array, and the private constructor passes those entries to the superclass as
 * typed views. A single dirty flag records whether a rebind is pending. There are no variables or
 * observed fields, so executeBindings only clears that flag.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityChannelAdminBindingImpl extends ActivityChannelAdminBinding {
    /**
     * invalidateAll consults this patch redirect first; while it does not support the call, the
     * normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the six ids
        // fill slots 1 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_title, 1);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_back, 2);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_edit, 3);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_done, 4);
        sViewsWithIds.put(com.netease.gl.im.R.id.rv_admin_list, 5);
        sViewsWithIds.put(com.netease.gl.im.R.id.v_status, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    
    /**
     * Starts with every bit set, so hasPendingBindings reports true even if invalidateAll returns
     * early through a patch.
     */
    private long mDirtyFlags = -1L;
    
    public ActivityChannelAdminBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the root plus the six mapped slots, and it must grow with sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityChannelAdminBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor order, not slot order; for example, slot 1
        // (tv_title) is the fifth view passed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so the view can later be resolved back to it; the root's
        // own tag is cleared just before.
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77377, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Trace: the field starts at -1, this sets it to 1, requestRebind schedules a
                // pass, executeBindings sets it to 0, and hasPendingBindings then returns false.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
