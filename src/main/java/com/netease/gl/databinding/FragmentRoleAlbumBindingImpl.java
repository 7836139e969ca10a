/*
 * Concrete role album binding that finds its views by id, passes them up and keeps one dirty-flag
 * word. The constructor maps three slots (the root plus two ids), clears the root tag, stores
 * itself on the root and invalidates. executeBindings only resets the flag, since nothing is bound
 * to data.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public class FragmentRoleAlbumBindingImpl extends FragmentRoleAlbumBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // recyclerview takes slot 1 and empty_view slot 2; slot 0 is the root, hence the size 3
        // given to mapBindings.
        sparseIntArray.put(R.id.recyclerview, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
    }

    private long mDirtyFlags = -1L;

    public FragmentRoleAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentRoleAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes the first argument because the parent expects the empty view first, then
        // the list, then the RelativeLayout root from slot 0.
        super(bindingComponent, root, 0, (ListItemLoadWidget) bindings[2]
                , (RecyclerView) bindings[1]
                , (RelativeLayout) bindings[0]
        );
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72540, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // Resets to 1 rather than leaving -1, so a single bit marks the pending rebind until
            // executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll and executeBindings use when writing the
        // flag.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
