/*
 * Binds the match schedule item layout. The constructor uses mapBindings to put the root
 * LinearLayout and eleven id-tagged child views into a twelve-slot array. It then hands the child
 * views to the parent constructor. The layout has no variables or observable fields, so the only
 * state is mDirtyFlags: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it.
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

public class MatchSubjectSchedulesItemBindingImpl extends MatchSubjectSchedulesItemBinding{ public static ChangeQuickRedirect changeQuickRedirect;

private static final ViewDataBinding.IncludedLayouts sIncludes;
private static final SparseIntArray sViewsWithIds;
static {
    sIncludes = null;
    // Maps each child view id to its slot in the bindings array. Slot 0 is kept for the root,
    // which has no entry here, so ids take slots 1 to 11 and the array passed to mapBindings has
    // 12 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_status, 1);
    sViewsWithIds.put(R.id.tv_status, 2);
    sViewsWithIds.put(R.id.tv_time, 3);
    sViewsWithIds.put(R.id.tv_battle_model_desc, 4);
    sViewsWithIds.put(R.id.tv_stage_name, 5);
    sViewsWithIds.put(R.id.tv_schedule_name, 6);
    sViewsWithIds.put(R.id.tv_config_text, 7);
    sViewsWithIds.put(R.id.riv_team_1, 8);
    sViewsWithIds.put(R.id.riv_team_2, 9);
    sViewsWithIds.put(R.id.riv_team_3, 10);
    sViewsWithIds.put(R.id.tv_button, 11);
}
/**
 * A nonzero value means a rebind is pending. Outside the constructor it is read and written only
 * under synchronized(this).
 */
private long mDirtyFlags;
// views
@NonNull
private final android.widget.LinearLayout mboundView0;

public MatchSubjectSchedulesItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
}
private MatchSubjectSchedulesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must follow the parent constructor's parameter order, not slot order. For example,
    // slot 1 (iv_status) goes first and slot 8 (riv_team_1) goes second.
    super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[8]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[9]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
    // A value of -1 marks every bit dirty until invalidateAll narrows it to 1. If PatchProxy
    // handles invalidateAll, the value stays -1 and hasPendingBindings still reports true.
    this.mDirtyFlags = -1;
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag after mapping. setRootTag then records this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
}

@Override
public void invalidateAll() {
    // When PatchProxy reports the call as handled, neither the flag reset nor the rebind request
    // runs here.
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31263, new Class[]{}, Void.TYPE).isSupported) {
        return;
    }
    synchronized(this) {
            mDirtyFlags = 0x1L;
    }
    // Called outside the lock. It schedules executeBindings, which clears the flag.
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
    // There are no expressions to evaluate, so running bindings only clears the flag.
    // hasPendingBindings then returns false until the next invalidateAll.
    synchronized(this) {
        mDirtyFlags = 0;
    }
}

}
