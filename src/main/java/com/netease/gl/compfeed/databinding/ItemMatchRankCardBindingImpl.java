/*
 * Concrete binding for item_match_rank_card. A static id table assigns each named view a slot,
 * mapBindings fills an eight-slot array from the root, and the constructor passes those slots to
 * the superclass in its parameter order. Slot 0, the root ConstraintLayout, is kept as
 * mboundView0. With no variables or observable fields, the dirty-flag cycle only sets and clears a
 * single bit.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemMatchRankCardBindingImpl extends ItemMatchRankCardBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 7 go to the named views and slot 0 to the layout root, which is why
        // mapBindings is asked for 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_team_avatar_1, 1);
        sViewsWithIds.put(R.id.tv_team_name_1, 2);
        sViewsWithIds.put(R.id.tv_rank_1, 3);
        sViewsWithIds.put(R.id.iv_team_avatar_2, 4);
        sViewsWithIds.put(R.id.tv_team_name_2, 5);
        sViewsWithIds.put(R.id.tv_rank_2, 6);
        sViewsWithIds.put(R.id.tv_status, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemMatchRankCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemMatchRankCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the superclass's parameter order, not table order: tv_rank_1, in slot 3, is
        // the third view argument tvRank1, while tv_team_name_1, in slot 2, is passed sixth as
        // tvTeamName1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.netease.gl.compfeed.match.view.MatchSubjectActionView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Overwritten with 1 by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // An isSupported proxy result skips both the flag write and requestRebind.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30352, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value, including the initial -1, counts as a pending rebind.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
    private  long mDirtyFlags;
}
