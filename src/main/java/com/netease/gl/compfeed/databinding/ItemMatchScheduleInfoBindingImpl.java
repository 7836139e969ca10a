/*
 * Turns an inflated match-schedule info layout into a binding. mapBindings fills seven slots using
 * the static id table. Six views go to the parent constructor and the ConstraintLayout root is
 * kept here. The constructor then tags the root with this binding and calls invalidateAll. The
 * only state is mDirtyFlags, guarded by synchronized(this): invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it without writing to any view.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.match.view.MatchLivingActionView;

@SuppressWarnings("unchecked")
public class ItemMatchScheduleInfoBindingImpl extends ItemMatchScheduleInfoBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the slot that view takes in the bindings array. Slot 0 is reserved for the
        // root, so slots 1 to 6 plus the root make the seven counted in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.ll_info, 2);
        sViewsWithIds.put(R.id.tv_fight_type, 3);
        sViewsWithIds.put(R.id.tv_date, 4);
        sViewsWithIds.put(R.id.tv_state, 5);
        sViewsWithIds.put(R.id.tv_action, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemMatchScheduleInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemMatchScheduleInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // slot 2 (ll_info) is passed first and slot 1 (tv_name) fifth. A local field count of 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (MatchLivingActionView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the root's inflation tag before setRootTag(root) lets this binding take that
        // tag's place, so later lookups on the root find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the PatchProxy result reports isSupported, neither the flag reset nor requestRebind
        // happens, so mDirtyFlags keeps its previous value, such as the all-ones initial one.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30361, new Class[0], Void.TYPE).isSupported) {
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
