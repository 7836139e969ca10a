/*
 * Fills the nine view fields of ItemMassBattleCardBinding from the inflated item_mass_battle_card
 * layout. mapBindings uses sViewsWithIds to drop each tagged child into a ten-slot array whose
 * slot 0 is the ConstraintLayout root. The private constructor casts each slot to its view type in
 * the base constructor's parameter order. mDirtyFlags, guarded by the object lock, is set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings.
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

public class ItemMassBattleCardBindingImpl extends ItemMassBattleCardBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 9 in this order. The constructor then reorders them; for example,
        // iv_team_head sits in slot 8 but is passed first, as ivTeamHead.
        sViewsWithIds.put(R.id.tv_fight_type_desc, 1);
        sViewsWithIds.put(R.id.tv_status, 2);
        sViewsWithIds.put(R.id.ll_match_state_joined, 3);
        sViewsWithIds.put(R.id.iv_team_head_1, 4);
        sViewsWithIds.put(R.id.iv_team_head_2, 5);
        sViewsWithIds.put(R.id.iv_team_head_3, 6);
        sViewsWithIds.put(R.id.ll_match_state_win, 7);
        sViewsWithIds.put(R.id.iv_team_head, 8);
        sViewsWithIds.put(R.id.tv_team_name, 9);
    }
        @NonNull
        private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
        /**
         * Begins as -1 so hasPendingBindings reports true until the first executeBindings.
         */
        private long mDirtyFlags = -1L;

        public ItemMassBattleCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
        private ItemMassBattleCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 5 and 6 become ivTeamHead1 to ivTeamHead3. Slot 3 becomes llMatchStateJoined
        // and slot 7 llMatchStateWin, so changing the id map requires changing these indices too.
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.widget.CircleImageView) bindings[8]
            , (com.netease.gl.service.base.widget.CircleImageView) bindings[4]
            , (com.netease.gl.service.base.widget.CircleImageView) bindings[5]
            , (com.netease.gl.service.base.widget.CircleImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (com.netease.gl.compfeed.match.view.MatchSubjectActionView) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the root's existing tag so that setRootTag can store this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported PatchProxy result ends the method before the flag is set or a rebind is
        // requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30344, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Requested after the lock is released. The pass it schedules reaches executeBindings.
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
        // Returns true whatever the id, and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions are bound, so executing only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
