/*
 * Builds the rank card binding from an inflated view by letting mapBindings put the root in slot 0
 * and the seven listed views in slots 1 to 7. The private constructor then passes those slots up
 * in the parent's parameter order. With no variables bound, mDirtyFlags is set to 1 by
 * invalidateAll and back to 0 by executeBindings.
 */
package com.netease.gl.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ItemMsgMatchRankCardV2BindingImpl extends ItemMsgMatchRankCardV2Binding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_date, 1);
        sViewsWithIds.put(R.id.iv_team_avatar_1, 2);
        sViewsWithIds.put(R.id.tv_team_name_1, 3);
        sViewsWithIds.put(R.id.tv_rank_1, 4);
        sViewsWithIds.put(R.id.iv_team_avatar_2, 5);
        sViewsWithIds.put(R.id.tv_team_name_2, 6);
        sViewsWithIds.put(R.id.tv_rank_2, 7);

    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemMsgMatchRankCardV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots hold the root at index 0 and the views mapped to indices 1 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemMsgMatchRankCardV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is rearranged for the parent: avatars from 2 and 5, date from 1, ranks from 4
        // and 7, names from 3 and 6, so slot 7, tv_rank_2, lands in tvRank2.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
                , (TextView) bindings[7]
            , (TextView) bindings[3]
                , (TextView) bindings[6]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called after the root is tagged, it sets mDirtyFlags to 1 and requests a rebind, so the
        // binding begins with work pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78167, new Class[0], Void.TYPE).isSupported) {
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
            // Non-zero means pending, which also covers the all-ones value set before the
            // constructor body reaches invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId by returning true, with nothing stored.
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
