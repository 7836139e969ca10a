/*
 * Binds the views of the game circle header's role-info layout into typed fields so callers can
 * reach them directly. The public constructor has mapBindings collect the root views into a
 * 15-slot array. The private constructor casts each slot to its field type, wraps the two ViewStub
 * slots in ViewStubProxy objects, tags the roots and marks the binding dirty. One dirty-flag long,
 * guarded by synchronized(this), links invalidateAll, hasPendingBindings and executeBindings. With
 * no variables to write, executeBindings clears the flag and forwards the pass to each stub's
 * binding once that stub is inflated.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.compfeed.R;

public class MergeGameCircleHeaderCircleInfoBindingImpl extends MergeGameCircleHeaderCircleInfoBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each resource ID to its slot in the bindings array. Slots 0 to 2 have no entry
        // here, so mapBindings finds those three views through the tags the layout puts on them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vs_header_countdown, 3);
        sViewsWithIds.put(R.id.vs_game_info, 4);
        sViewsWithIds.put(R.id.iv_role_avatar, 5);
        sViewsWithIds.put(R.id.tv_role_info, 6);
        sViewsWithIds.put(R.id.tv_role_name, 7);
        sViewsWithIds.put(R.id.iv_switch_role, 8);
        sViewsWithIds.put(R.id.barrier, 9);
        sViewsWithIds.put(R.id.iv_vip_level, 10);
        sViewsWithIds.put(R.id.bg_role_data, 11);
        sViewsWithIds.put(R.id.tv_role_data_l, 12);
        sViewsWithIds.put(R.id.tv_role_data_r, 13);
        sViewsWithIds.put(R.id.iv_role_data_arrow, 14);
    }

    public MergeGameCircleHeaderCircleInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The array needs 15 slots: the highest index used, 14 for iv_role_data_arrow, plus one.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 15, sIncludes, sViewsWithIds));
    }
    private MergeGameCircleHeaderCircleInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Argument order must match the superclass constructor's parameters. For example, slot 5,
        // filled from R.id.iv_role_avatar, is cast to ScaleRoundedImageView for the avatar field.
        // Pairing a slot with the wrong type would throw ClassCastException during construction.
        super(bindingComponent, roots[0], 0
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.netease.gl.service.base.ui.widget.ScaleRoundedImageView) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[2]
            , (com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[7]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            );
        // Clears the tags on the three views that mapBindings located by tag.
        this.clRoleInfo.setTag(null);
        this.redDotV.setTag(null);
        this.tvFollowSignIn.setTag(null);
        // Attaches each stub proxy to this binding, so a layout inflated from the stub later
        // yields a binding that executeBindings can reach through getBinding.
        vsGameInfo.setContainingBinding(this);
        vsHeaderCountdown.setContainingBinding(this);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the patch proxy reports the call as supported, the method returns without touching
        // the flag or scheduling a rebind.
        if (com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31307, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // A single bit is enough, since setVariable stores nothing and onFieldChange
                // reports no observed fields.
                mDirtyFlags = 0x1L;
        }
        // Schedules a later executeBindings pass instead of running it right away.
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
        // A supported proxy result skips the whole pass, so the flag stays set and the stubs'
        // bindings are not executed.
        if (com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31308, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // getBinding stays null until its stub is inflated, so a stub that is not yet shown is
        // skipped.
        if (vsGameInfo.getBinding() != null) {
            executeBindingsOn(vsGameInfo.getBinding());
        }
        if (vsHeaderCountdown.getBinding() != null) {
            executeBindingsOn(vsHeaderCountdown.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
