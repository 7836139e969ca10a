/*
 * Connects an inflated role-card layout to the view fields of its parent binding type. It holds no
 * bound variables, so its binding pass only clears state. Construction runs in two steps: the
 * public constructor has mapBindings collect the root and the sixteen views listed in
 * sViewsWithIds, and the private one casts that array into the parent's constructor and then marks
 * the binding dirty. The dirty flag mDirtyFlags is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings, each under a lock on this object.
 */
package com.netease.gl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class LayoutRoleAbilityCardBindingImpl extends LayoutRoleAbilityCardBinding {
    // Set by the Robust hot-patch framework to redirect patched methods
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_role_card_game_icon, 1);
        sViewsWithIds.put(R.id.view_role_card_divider_game_info, 2);
        sViewsWithIds.put(R.id.view_role_card_info_area, 3);
        sViewsWithIds.put(R.id.iv_role_card_avatar, 4);
        sViewsWithIds.put(R.id.tv_role_card_name, 5);
        sViewsWithIds.put(R.id.tv_role_card_level, 6);
        sViewsWithIds.put(R.id.tv_role_card_info, 7);
        sViewsWithIds.put(R.id.view_role_card_switch, 8);
        sViewsWithIds.put(R.id.view_role_card_game_icon_placeholder, 9);
        sViewsWithIds.put(R.id.barrier_role_card_game_icon, 10);
        sViewsWithIds.put(R.id.tv_role_card_bind_role_hint, 11);
        sViewsWithIds.put(R.id.tv_role_card_bind_role_btn, 12);
        sViewsWithIds.put(R.id.view_role_card_red_dot, 13);
        sViewsWithIds.put(R.id.group_role_card_bind_role, 14);
        sViewsWithIds.put(R.id.group_role_card_info, 15);
        sViewsWithIds.put(R.id.group_role_card_game_info, 16);
    }
    // views
    @NonNull
    private final com.netease.gl.self.ui.view.ShadowCardConstraintLayout rootView;

    public LayoutRoleAbilityCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 sizes the bindings array: the root at index 0 plus the 16 mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LayoutRoleAbilityCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order:
        // R.id.barrier_role_card_game_icon owns slot 10, so bindings[10] is passed first as the
        // Barrier. The 0 means no observable fields are tracked, which is why onFieldChange can
        // always return false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (com.netease.gl.service.base.widget.CircleImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[8]
            );
        this.rootView = (com.netease.gl.self.ui.view.ShadowCardConstraintLayout) bindings[0];
        // The root's tag is cleared first, and then setRootTag records this binding on the root
        // view.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a hot patch handles this method it has already run, so the flag is left alone and
        // no rebind is requested here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72817, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Only the single invalidation bit is set; requestRebind then schedules
                // executeBindings, which clears it again.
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
        // Returns true for any id without storing anything, since no variable field exists to hold
        // it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No view is written to; clearing the flag is the whole effect, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
