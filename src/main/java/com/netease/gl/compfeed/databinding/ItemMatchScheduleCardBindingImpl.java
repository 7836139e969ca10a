/*
 * Concrete binding for item_match_schedule_card. A static id table assigns each named view a slot,
 * mapBindings fills an eight-slot array from the root, and the constructor passes those slots to
 * the superclass, wrapping the three ViewStub slots in ViewStubProxy objects. Slot 0, the root
 * ConstraintLayout, is kept as mboundView0. No variables are bound, so executeBindings clears the
 * dirty flag and then flushes the bindings of whichever card stubs have already been inflated.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemMatchScheduleCardBindingImpl extends ItemMatchScheduleCardBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.riv_top_banner, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_state, 3);
        sViewsWithIds.put(R.id.tv_date, 4);
        sViewsWithIds.put(R.id.v_mass_card, 5);
        sViewsWithIds.put(R.id.v_solo_card, 6);
        sViewsWithIds.put(R.id.v_rank_card, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The initializer runs after the super call returns but before the rest of the constructor,
     * and invalidateAll then lowers the value to 1.
     */
    private long mDirtyFlags = -1L;

    public ItemMatchScheduleCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemMatchScheduleCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The stub slots cross over: v_solo_card is slot 6 but is passed last as vSoloCard, while
        // v_rank_card, in slot 7, becomes vRankCard ahead of it.
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView) bindings[3]
            , new ViewStubProxy((android.view.ViewStub) bindings[5])
            , new ViewStubProxy((android.view.ViewStub) bindings[7])
            , new ViewStubProxy((android.view.ViewStub) bindings[6])
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each proxy uses the containing binding's component when it binds the layout its stub
        // inflates, so this link is set here, before any inflation can happen.
        this.vMassCard.setContainingBinding(this);
        this.vRankCard.setContainingBinding(this);
        this.vSoloCard.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30356, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
        // When the proxy reports isSupported, neither the flag nor the child bindings are touched.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30357, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                mDirtyFlags = 0;
            }
            // run pending bindings of the stubs that are already inflated
            if (vMassCard.getBinding() != null) {
                executeBindingsOn(vMassCard.getBinding());
            }
            if (vRankCard.getBinding() != null) {
                executeBindingsOn(vRankCard.getBinding());
            }
            if (vSoloCard.getBinding() != null) {
                executeBindingsOn(vSoloCard.getBinding());
            }
        }
    }
}
