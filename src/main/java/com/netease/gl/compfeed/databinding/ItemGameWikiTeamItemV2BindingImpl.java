/*
 * Concrete binding for item_game_wiki_team_item_v2 with no variables and no observed fields.
 * sViewsWithIds assigns each of the ten view ids a slot from 1 to 10. mapBindings fills an 11-slot
 * array from the root, with slot 0 for the root ConstraintLayout. The private constructor casts
 * the slots into the superclass fields. A single mDirtyFlags value, guarded by synchronized(this),
 * drives invalidateAll, hasPendingBindings and executeBindings.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemGameWikiTeamItemV2BindingImpl extends ItemGameWikiTeamItemV2Binding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot here must match a bindings[] index in the private constructor. For example,
        // R.id.tv_group_member maps to 5, so bindings[5] becomes tvGroupMember; slots must stay
        // below 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_group_name, 2);
        sViewsWithIds.put(R.id.layout_label, 3);
        sViewsWithIds.put(R.id.tv_group_active_label, 4);
        sViewsWithIds.put(R.id.tv_group_member, 5);
        sViewsWithIds.put(R.id.tv_group_label1, 6);
        sViewsWithIds.put(R.id.tv_group_label2, 7);
        sViewsWithIds.put(R.id.tv_group_label3, 8);
        sViewsWithIds.put(R.id.tv_group_desc, 9);
        sViewsWithIds.put(R.id.tv_action, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemGameWikiTeamItemV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 covers slots 0 to 10, with slot 0 left for the root; null sIncludes means no included
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemGameWikiTeamItemV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, matching onFieldChange, which always returns false.
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.widget.CircleImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (com.netease.gl.compfeed.feed.list.adapter.holder.wiki.ChatItemActionViewV2) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[2]
            );
        // bindings[0] is the root view; the cast throws ClassCastException if the layout root is
        // not a ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so the first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Instance-level proxy check: passes this and isStatic false, unlike the static factories.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30168, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        synchronized(this) {
                // Only bit 0 is used, since no variables exist; any non-zero value means pending.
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
        // No variables are declared, so the call stores nothing and returns true for any
        // variableId.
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
            // With no expressions to evaluate, executing only clears the flags, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
