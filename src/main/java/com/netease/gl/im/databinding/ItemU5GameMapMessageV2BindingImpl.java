/*
 * Concrete binding for item_u5_game_map_message_v2 whose only work is locating its eleven views;
 * it has no variables or expressions. mapBindings fills an array indexed by the static table, the
 * private constructor casts each slot into the matching parent field, and invalidateAll then marks
 * the binding dirty. mDirtyFlags, guarded by the instance lock, is set by invalidateAll, read by
 * hasPendingBindings and reset by executeBindings.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ItemU5GameMapMessageV2BindingImpl extends ItemU5GameMapMessageV2Binding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is reserved for the root, so the table numbers the other views 1 to 10. For
        // example R.id.tv_top maps to 1, giving bindings[1] to tvTop, and R.id.cl_content maps to
        // 3, giving clContent.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_top, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.cl_content, 3);
        sViewsWithIds.put(R.id.iv_map, 4);
        sViewsWithIds.put(R.id.iv_like_tag, 5);
        sViewsWithIds.put(R.id.tv_like, 6);
        sViewsWithIds.put(R.id.iv_play_tag, 7);
        sViewsWithIds.put(R.id.tv_play, 8);
        sViewsWithIds.put(R.id.iv_go_map, 9);
        sViewsWithIds.put(R.id.iv_try_play, 10);
    }

    public ItemU5GameMapMessageV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus the ten table entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemU5GameMapMessageV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Tag cleared after mapping; setRootTag then stores this binding on the root so binding
        // lookups on that view return it.
        this.clU5GameMapRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A handled patch call returns before the dirty flag is set or a rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78343, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Any nonzero value means pending work; executeBindings is the only method here
                // that clears it.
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
        // No variables exist, so the id and value are ignored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always reports no change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is updated; the call only drops the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
