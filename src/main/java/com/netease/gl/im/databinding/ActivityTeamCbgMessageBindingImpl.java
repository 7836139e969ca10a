/*
 * Concrete binding for the team CBG message layout. Its constructor calls
 * ViewDataBinding.mapBindings, which uses the sViewsWithIds table to place the root and seven
 * id-bearing views at fixed array slots, and then hands those views to the superclass. No
 * variables or observed fields are bound, so setVariable, onFieldChange and executeBindings update
 * no views. mDirtyFlags records only whether a rebind is pending, and every access to it
 * synchronizes on the instance.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public class ActivityTeamCbgMessageBindingImpl extends ActivityTeamCbgMessageBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Set to -1 in the constructor, 1 after invalidateAll and 0 after executeBindings.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 holds the root, so the ids
        // take 1 to 7, and 7 is the last index of the size-8 array made in the constructor.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.back_iv, 3);
        sViewsWithIds.put(R.id.layout_cbg_entrance, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.loading_widget, 7);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable as handled without storing anything; this class keeps no variable
        // fields.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the superclass is 0, so no observed field can mark this
        // binding dirty.
        return false;
    }

    public ActivityTeamCbgMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 is the root plus the seven views in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityTeamCbgMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the table: slot 3 back_iv, 4 layout_cbg_entrance, 7 loading_widget, 6
        // recycler_view, 5 refresh_layout, 1 status_bar, 2 toolbar.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (LinearLayout) bindings[4], (ListItemLoadWidget) bindings[7], (RecyclerView) bindings[6], (GLRefreshLayout) bindings[5], (StatusBarView) bindings[1], (Toolbar) bindings[2]);
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        // Clears the root's tag and then records this binding on the root through setRootTag, in
        // that order.
        constraintLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // A patch can take over this method; the flag is set and a rebind requested only when none
        // does.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77626, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // The flag is written under the lock, but requestRebind runs outside it, so
                // scheduling does not hold the monitor.
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the -1 set in the constructor, counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void executeBindings() {
        synchronized (this) {
            // Only clears the flag; nothing is bound, so no view changes here.
            this.mDirtyFlags = 0;
        }
    }
}
