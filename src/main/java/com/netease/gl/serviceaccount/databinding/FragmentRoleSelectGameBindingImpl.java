/*
 * Supplies the concrete binding. Five view ids are mapped to slots 1 to 5 of an array that
 * mapBindings fills, slot 0 is the RelativeLayout root, and the resulting views go to the base
 * class constructor. With no variables or observed fields, the only binding state is mDirtyFlags:
 * invalidateAll sets it to 1, executeBindings clears it, and hasPendingBindings tests it.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.ui.widget.customview.LetterIndexView;
import com.netease.gl.serviceaccount.R;

public class FragmentRoleSelectGameBindingImpl extends FragmentRoleSelectGameBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each slot number, 1 to 5, must stay under the array size 6 given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_search, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.letter_index_view, 4);
        sViewsWithIds.put(R.id.loading_widget, 5);
    }

    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentRoleSelectGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentRoleSelectGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast follows the slot from the table above. For example, tv_search went to 2, so
        // bindings[2] is the TextView passed as tvSearch, and a view of another type there would
        // throw ClassCastException.
        super(bindingComponent, root, 0
                , (LetterIndexView) bindings[4]
                , (ListItemLoadWidget) bindings[5]
                , (RecyclerView) bindings[3]
                , (Toolbar) bindings[1]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's own tag is cleared before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind once every view is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch result makes this return at once, without touching the flags or
        // requesting a rebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96844, new Class[0], Void.TYPE).isSupported) return;
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings hold when they
            // write.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps nothing and answers true for every id and value.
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
            // With nothing to bind, this only drops the pending state.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
