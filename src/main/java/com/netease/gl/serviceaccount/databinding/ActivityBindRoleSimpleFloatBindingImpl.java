/*
 * Binds a layout whose root RelativeLayout holds ten id-tagged views, among them a
 * DragDownToolbar, a CustomRecycleView, a busy indicator, a Space and several text views, and
 * exposes each as a field. The public constructor maps the tree into an eleven-slot array, the
 * private one casts each slot for the base class and requests a rebind, and with no data variables
 * executeBindings only clears the dirty flag.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceaccount.R;

public class ActivityBindRoleSimpleFloatBindingImpl extends ActivityBindRoleSimpleFloatBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run 1 to 10 in the order below; slot 0 is kept for the root, which is why
        // mapBindings receives 11.
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.v_mask, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.tv_tip, 5);
        sViewsWithIds.put(R.id.recycler_View, 6);
        sViewsWithIds.put(R.id.tv_action_placeholder, 7);
        sViewsWithIds.put(R.id.tv_action, 8);
        sViewsWithIds.put(R.id.tv_action_loading, 9);
        sViewsWithIds.put(R.id.tv_agreement, 10);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityBindRoleSimpleFloatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityBindRoleSimpleFloatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class field order, not slot order: ivClose takes slot 4,
        // recyclerView 6, statusBar 1, and vMask, passed last, slot 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.netease.gl.service.base.widget.CustomRecycleView) bindings[6]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (com.netease.gl.service.base.widget.lightdialog.DragDownToolbar) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (com.netease.gl.service.base.ui.widget.customview.YXFBusyIndicatorView) bindings[9]
            , (androidx.legacy.widget.Space) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag once the tree is mapped; setRootTag then stores this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Changes the all-ones initial flags, assigned before this body runs, to 1 and requests a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96648, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After construction the flags are 1, so this returns true; once executeBindings has
            // set them to 0 it returns false.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, yet every id is reported as accepted.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
