/*
 * Concrete binding for the role card management layout, whose root is a ConstraintLayout with
 * eight id-tagged children. mapBindings fills a nine-slot array in which sViewsWithIds fixes each
 * child's slot. The private constructor casts those slots and passes them to the superclass in its
 * own parameter order, then marks the binding dirty. With no variables, executeBindings only
 * resets the dirty flag that hasPendingBindings reads.
 */
package com.netease.gl.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.setting.R;

public class FragmentGameRoleCardManageBindingImpl extends FragmentGameRoleCardManageBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits set at construction, so hasPendingBindings is true before the first invalidateAll
     * or executeBindings.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // Slot numbers start at 1 because mapBindings puts the root in slot 0.
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_manage, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.loading, 5);
        sViewsWithIds.put(R.id.v_bottom_area, 6);
        sViewsWithIds.put(R.id.tv_bind_new_role, 7);
        sViewsWithIds.put(R.id.popup_mask, 8);
    }

    public FragmentGameRoleCardManageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root slot plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentGameRoleCardManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from slot order: loading is slot 5, popupMask 8,
        // recyclerView 4, statusBar 1, toolbar 2, tvBindNewRole 7, tvManage 3 and vBottomArea 6,
        // so both lists must be kept in step.
        super(bindingComponent, root, 0, (ListItemLoadWidget) bindings[5], (View) bindings[8], (RecyclerView) bindings[4], (StatusBarView) bindings[1], (Toolbar) bindings[2], (TextView) bindings[7], (TextView) bindings[3], (View) bindings[6]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapBindings has read it; setRootTag then records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported PatchProxy result replaces the whole body, so neither the flag nor the
        // rebind request is touched.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132330, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock pairs with the writes in invalidateAll and executeBindings, so a reader
            // never sees a half-updated flag.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is answered true although nothing is kept.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views; resetting the flag is all a rebind does here.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
