/*
 * Concrete binding for item_search_group_chat_item. mapBindings walks the inflated tree once and
 * fills an 8-slot array with the ConstraintLayout root and seven views with ids, which are cast
 * and passed to the parent. No variable or observed field feeds the views, so rebinding is a
 * single dirty flag under synchronized(this): invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings tests it.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemSearchGroupChatItemBindingImpl extends ItemSearchGroupChatItemBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.tv_group_chat_name, 2);
        sViewsWithIds.put(R.id.hot_degree_view, 3);
        sViewsWithIds.put(R.id.tv_team_member_count, 4);
        sViewsWithIds.put(R.id.tv_team_square, 5);
        sViewsWithIds.put(R.id.tv_tips, 6);
        sViewsWithIds.put(R.id.tv_team_introduce, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSearchGroupChatItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemSearchGroupChatItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order. For example, bindings[3] (hot degree) is
        // second and bindings[7] (introduction) is fourth, and each type must match the view
        // registered for that slot.
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.widget.HeadImageView) bindings[1]
            , (com.netease.gl.compfeed.search.widget.SearchGroupHotView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.netease.gl.service.base.widget.ExpandableTextExView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so a later bind on the same view can find it.
        setRootTag(root);
        // Runs after the fields are set, so the requested rebind sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30673, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // A single bit is enough, since the whole binding is rebuilt as one unit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return (mDirtyFlags != 0);
        }
    }
   @Override
   public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and reports true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
