/*
 * Resolves the views of the mention-list fragment layout into the base binding's fields. A static
 * table gives six view ids slots 1 to 6. mapBindings fills a seven-slot array, reserving slot 0
 * for the root RelativeLayout, and the constructor casts each slot and passes it to the base
 * class. A single dirty flag tracks pending rebinds because the layout binds no variables.
 * invalidateAll sets the flag and requests a rebind, and executeBindings clears it.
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
import com.netease.gl.compfeed.search.widget.SearchViewGroup;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.ui.widget.customview.LetterIndexView;

public class FragmentAtListBindingImpl extends FragmentAtListBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    @NonNull
    private final RelativeLayout mboundView0;

    static {
        SparseIntArray viewIds = new SparseIntArray();
        sViewsWithIds = viewIds;
        // Slots follow this table, not the base constructor's parameter order, so the constructor
        // picks them out of order.
        viewIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.title_layout, 2);
        sViewsWithIds.put(R.id.search_view_group, 3);
        sViewsWithIds.put(R.id.local_search_layout, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.liv_index, 6);
    }

    public FragmentAtListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentAtListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: liv_index has slot 6, so bindings[6] is cast to LetterIndexView and passed
        // first; status_bar in slot 1 lands in the fifth view parameter.
        super(bindingComponent, root, 0, (LetterIndexView) bindings[6], (RelativeLayout) bindings[4], (RecyclerView) bindings[5], (SearchViewGroup) bindings[3], (StatusBarView) bindings[1], (RelativeLayout) bindings[2]);
        mDirtyFlags = -1L;
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag must run before invalidateAll so the rebind request finds the binding tagged
        // on its root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and ignored; no variable exists to store.
        return true;
    }

    @Override
    public void invalidateAll() {
        // A Robust patch, if present for this method, runs in place of this body.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72460, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while the flag is non-zero, which covers both the -1 from the constructor and
            // the 1 from invalidateAll.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a pending rebind ends as soon as the flag
            // is cleared.
            this.mDirtyFlags = 0;
        }
    }
}
