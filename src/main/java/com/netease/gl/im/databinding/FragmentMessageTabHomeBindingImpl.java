/*
 * Concrete binding for the message tab home layout: it finds the root and the layout's twelve
 * id-bearing views and hands them to the parent constructor. The layout has no variables or
 * observable fields, so the rebind cycle only sets and clears a dirty flag. The constructor calls
 * invalidateAll, which marks the binding dirty and schedules a rebind. executeBindings later
 * resets the flag to zero, after which hasPendingBindings reports false.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FragmentMessageTabHomeBindingImpl extends FragmentMessageTabHomeBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.im.R.id.status_bar_view, 1);
        sViewsWithIds.put(com.netease.gl.im.R.id.ll_top_layout, 2);
        sViewsWithIds.put(com.netease.gl.im.R.id.ll_switch_role, 3);
        sViewsWithIds.put(com.netease.gl.im.R.id.fl_avatar, 4);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_role_header, 5);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_clean, 6);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_contact, 7);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_create, 8);
        sViewsWithIds.put(com.netease.gl.im.R.id.app_bar_layout, 9);
        sViewsWithIds.put(com.netease.gl.im.R.id.state_machine_module_view_v2, 10);
        sViewsWithIds.put(com.netease.gl.im.R.id.rv_team_message, 11);
        sViewsWithIds.put(com.netease.gl.im.R.id.load_widget, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMessageTabHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and stores each view whose id is in sViewsWithIds
        // at its mapped slot, for example the app_bar_layout view at bindings[9].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentMessageTabHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not the slot numbers:
        // bindings[9] comes first because appBarLayout is the parent's first view parameter; 0
        // means no local fields are observed.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (com.netease.gl.business.home.privateteammessage.view.PrivateTeamRecyclerView) bindings[11]
            , (com.netease.gl.business.home.privateteammessage.view.StateMachineModuleViewV2) bindings[10]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root view; setRootTag then stores this binding on the root so it
        // can later be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77876, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Replaces any earlier flags with a single bit; any nonzero value means a rebind
                // is pending.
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
            // With no expressions to evaluate, a rebind only clears the dirty state.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 1 before any
     * rebind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
