/*
 * Holds the views of the medal home layout, a ScrollView root with eight id-tagged child widgets,
 * and binds no data variables. The static table gives each view id a slot in the array that
 * mapBindings fills; the private constructor casts slots 1 to 8 into the superclass fields, keeps
 * slot 0 as the root, tags the root and marks everything dirty. Dirty state lives in mDirtyFlags
 * under the instance lock: invalidateAll sets it and requests a rebind, executeBindings only
 * clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.medal.view.widget.FamilyRankGroupEntryWidget;
import com.netease.gl.compfeed.circle.medal.view.widget.HogwartsHousesRankWidget;
import com.netease.gl.compfeed.circle.medal.view.widget.MedalHomeSquareMedalWidget;
import com.netease.gl.compfeed.circle.medal.view.widget.MedalRankFansEntryWidget;
import com.netease.gl.compfeed.circle.medal.view.widget.MedalRankGroupEntryWidget;
import com.netease.gl.compfeed.circle.medal.view.widget.MedalSquareInfoWidget;
import com.netease.gl.compfeed.circle.view.GameCircleHarryPotterView;

public class FragmentCircleMedalHomeLayoutBindingImpl extends FragmentCircleMedalHomeLayoutBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ScrollView mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot numbers start at 1 because slot 0 of the bindings array holds the root view; eight
        // entries plus the root give the 9 slots passed to mapBindings.
        sViewsWithIds =  new SparseIntArray();
        sViewsWithIds.put(R.id.square_info, 1);
        sViewsWithIds.put(R.id.hogwarts_houses, 2);
        sViewsWithIds.put(R.id.hogwarts_houses_rank, 3);
        sViewsWithIds.put(R.id.family_rank, 4);
        sViewsWithIds.put(R.id.group_rank, 5);
        sViewsWithIds.put(R.id.square_fans_rank, 6);
        sViewsWithIds.put(R.id.hogwarts_medals, 7);
        sViewsWithIds.put(R.id.medals, 8);
    }

    public FragmentCircleMedalHomeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCircleMedalHomeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FamilyRankGroupEntryWidget) bindings[4]
            , (MedalRankGroupEntryWidget) bindings[5]
            , (GameCircleHarryPotterView) bindings[2]
            , (HogwartsHousesRankWidget) bindings[3]
            , (MedalHomeSquareMedalWidget) bindings[7]
            , (MedalHomeSquareMedalWidget) bindings[8]
            , (MedalRankFansEntryWidget) bindings[6]
            , (MedalSquareInfoWidget) bindings[1]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        // Clearing the root's tag and then calling setRootTag records this binding on the root
        // view, so later binding lookups on that view find this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the patch redirect reports isSupported, its code has handled the call, and the local
        // flag update and rebind request are skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28615, new Class[0], Void.TYPE).isSupported) {
            return;
        }
    synchronized(this) {
                this.mDirtyFlags = 0x1L;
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
}
