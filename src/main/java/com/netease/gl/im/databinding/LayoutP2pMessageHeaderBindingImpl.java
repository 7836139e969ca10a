/*
 * Concrete binding for layout_p2p_message_header. It collects the layout's views into a
 * twenty-five-slot array, with the root ConstraintLayout in slot 0 and slots 1 to 24 assigned by
 * the id table, then passes them to the parent constructor in the order that constructor declares.
 * The constructor then tags the root with this binding and calls invalidateAll. The layout has no
 * variables or observed fields, so binding state is a single dirty flag that invalidateAll sets
 * and executeBindings clears, each under the object's monitor.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class LayoutP2pMessageHeaderBindingImpl extends LayoutP2pMessageHeaderBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Assigns each view id a slot in the bindings array; these numbers must match the
        // bindings[n] casts in the private constructor. For example R.id.tv_nickname maps to 4,
        // and bindings[4] is cast to EllipsisTextView for tvNickname; renumbering one side only
        // would hand a field the wrong view or fail the cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_top_gradient_expand, 1);
        sViewsWithIds.put(R.id.top_gradient_view, 2);
        sViewsWithIds.put(R.id.ll_badges, 3);
        sViewsWithIds.put(R.id.tv_nickname, 4);
        sViewsWithIds.put(R.id.tv_identity, 5);
        sViewsWithIds.put(R.id.tv_game_relation, 6);
        sViewsWithIds.put(R.id.iv_mute, 7);
        sViewsWithIds.put(R.id.iv_warn, 8);
        sViewsWithIds.put(R.id.riv_avatar, 9);
        sViewsWithIds.put(R.id.riv_pri_avatar, 10);
        sViewsWithIds.put(R.id.ll_state_bubble, 11);
        sViewsWithIds.put(R.id.iv_game_logo, 12);
        sViewsWithIds.put(R.id.tv_state_bubble, 13);
        sViewsWithIds.put(R.id.iv_arrow, 14);
        sViewsWithIds.put(R.id.iv_living_outline_animate, 15);
        sViewsWithIds.put(R.id.iv_living_outline_still, 16);
        sViewsWithIds.put(R.id.barrier_avatar_bottom, 17);
        sViewsWithIds.put(R.id.tv_state_info_summary, 18);
        sViewsWithIds.put(R.id.layout_tip, 19);
        sViewsWithIds.put(R.id.unfollow_tips_view, 20);
        sViewsWithIds.put(R.id.user_status_tips_view, 21);
        sViewsWithIds.put(R.id.prevent_cheat_tip, 22);
        sViewsWithIds.put(R.id.barrier_notification_bottom, 23);
        sViewsWithIds.put(R.id.v_mask_anchor, 24);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts at -1, with all bits set, so a pending binding is reported until invalidateAll sets
     * the flag to 1 and executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public LayoutP2pMessageHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: the root at index 0 plus the 24 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private LayoutP2pMessageHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since no observable objects are tracked; onFieldChange accordingly
        // always returns false.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Barrier) bindings[17]
                , (androidx.constraintlayout.widget.Barrier) bindings[23]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.FrameLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[1]
                , (com.netease.gl.common.ui.widget.PreventCheatTipViewV2) bindings[22]
                , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (android.view.View) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (com.netease.gl.business.bot.ui.EllipsisTextView) bindings[4]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[18]
                , (com.netease.gl.common.ui.widget.UnfollowTipsViewV2) bindings[20]
                , (com.netease.gl.common.ui.widget.UserStatusTipsViewV2) bindings[21]
                , (android.view.View) bindings[24]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must follow all field assignments, because it requests a rebind of this binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78451, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Holds the monitor shared with hasPendingBindings and executeBindings while
                // setting the dirty bit, then calls requestRebind after releasing it.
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
        // Returns true for any variable id yet stores nothing, as the binding declares no
        // variables.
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
            // With no expressions to evaluate, executing only resets the flags to 0, so
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
