/*
 * Concrete binding for fragment_group_chat_list_new. It maps five view ids to slots 1 to 5, lets
 * mapBindings collect them from the RelativeLayout root into a six-slot array, and casts each slot
 * into the parent's typed fields. With no variables or observed fields, binding state is a single
 * dirty flag: invalidateAll sets it to 1 and requests a rebind, executeBindings resets it to 0,
 * and hasPendingBindings tests it for nonzero.
 */
package com.netease.gl.databinding;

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
import com.netease.gl.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.ui.widget.customview.LetterIndexView;

public class FragmentGroupChatListNewBindingImpl extends FragmentGroupChatListNewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts at -1, which counts as pending, so hasPendingBindings is true even before the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    static {
        // Slots must agree with the constructor's casts; for example, R.id.tv_add_group_chat is
        // slot 3 and becomes tvAddGroupChat through bindings[3].
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_add_group_chat, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.liv_index, 5);
    }

    public FragmentGroupChatListNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and five id-mapped views. sIncludes is null because no layouts
        // are included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentGroupChatListNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Registers zero local fields. Arguments follow the parent's parameter order, not slot
        // order, so bindings[5] (livIndex) is passed first.
        super(bindingComponent, root, 0, (LetterIndexView) bindings[5], (RecyclerView) bindings[4], (StatusBarView) bindings[1], (Toolbar) bindings[2], (TextView) bindings[3]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the root's tag and then tags the root with this binding. invalidateAll comes
        // last so the first rebind is requested only after all fields are set.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the redirect is supported, nothing else runs: the flag stays unchanged and no rebind
        // is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72500, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Guarded by the instance lock, shared with hasPendingBindings and executeBindings.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Nothing to apply, so executing just clears the flag, and hasPendingBindings stays false
     * until the next invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
