/*
 * Binds a dialog layout whose root LinearLayout holds a drag toolbar, a drag bar view and a
 * recycler list, and hands those three views to the parent binding's fields. The constructor uses
 * mapBindings to copy the inflated tree into a four-slot array and passes slots 1 to 3 to the
 * parent. It then keeps slot 0 as the root and marks the binding dirty. The layout has no
 * variables and no observed fields, so executeBindings only clears the dirty flag.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.CustomRecycleView;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;

public class DialogFenlaRenRoleSelectBindingImpl extends DialogFenlaRenRoleSelectBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view id its slot in the array that mapBindings fills. Slot 0 belongs to the
        // root, so these three ids take slots 1, 2 and 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drag_toolbar, 1);
        sViewsWithIds.put(R.id.v_drag_bar, 2);
        sViewsWithIds.put(R.id.recycler_View, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * All bits stay set until invalidateAll first runs, so hasPendingBindings reports true from
     * the moment the object exists.
     */
    private long mDirtyFlags = -1L;

    public DialogFenlaRenRoleSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogFenlaRenRoleSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are taken out of order to match the parent's parameter order: the toolbar is
        // slot 1, the recycler is slot 3 and the drag bar is slot 2, as registered above.
        super(bindingComponent, root, 0
            , (DragDownToolbar) bindings[1]
            , (CustomRecycleView) bindings[3]
            , (View) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77738, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The lock keeps this write from interleaving with executeBindings clearing the same flag.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
