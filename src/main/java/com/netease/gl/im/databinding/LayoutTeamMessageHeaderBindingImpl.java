/*
 * Concrete binding for the team message header layout, whose root is a ConstraintLayout. It
 * declares no variables, so no binding pass has anything to evaluate. Construction runs
 * mapBindings over 18 slots keyed by sViewsWithIds, passes the typed slots to the parent, tags the
 * root, and calls invalidateAll. After that, mDirtyFlags is the only mutable state: invalidateAll
 * sets it to 1, hasPendingBindings checks it for nonzero, and executeBindings resets it to 0. Each
 * of those three accesses holds the instance lock.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.business.bot.ui.EllipsisTextView;
import com.netease.gl.common.ui.widget.NotificationEventsContainer;
import com.netease.gl.common.ui.widget.PreventCheatTipViewV2;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.CircleImageView;
import com.netease.gl.service.base.widget.HeadImageView;

public class LayoutTeamMessageHeaderBindingImpl extends LayoutTeamMessageHeaderBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null because the header has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers run from 1 to 17 because slot 0 is the root. For example, R.id.tv_team_name
        // maps to 10, and bindings[10] is cast to EllipsisTextView for the tvTeamName field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_expand_mask, 1);
        sViewsWithIds.put(R.id.top_gradient_view, 2);
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.ll_stack_avatar, 4);
        sViewsWithIds.put(R.id.iv_stack_head_1, 5);
        sViewsWithIds.put(R.id.iv_stack_head_2, 6);
        sViewsWithIds.put(R.id.iv_stack_head_3, 7);
        sViewsWithIds.put(R.id.barrier_avatar_bottom, 8);
        sViewsWithIds.put(R.id.ll_badges, 9);
        sViewsWithIds.put(R.id.tv_team_name, 10);
        sViewsWithIds.put(R.id.tv_member_count, 11);
        sViewsWithIds.put(R.id.iv_mute, 12);
        sViewsWithIds.put(R.id.iv_warn, 13);
        sViewsWithIds.put(R.id.notification_container, 14);
        sViewsWithIds.put(R.id.prevent_cheat_tip, 15);
        sViewsWithIds.put(R.id.barrier_notification_bottom, 16);
        sViewsWithIds.put(R.id.v_mask_anchor, 17);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public LayoutTeamMessageHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the 17 id entries plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LayoutTeamMessageHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in parent-parameter order, so the numbers jump around:
        // barrierAvatarBottom is slot 8 and barrierNotificationBottom is slot 16. Each cast must
        // match the view type in the layout, or a ClassCastException is thrown here. The 0 means
        // no observable fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (androidx.constraintlayout.widget.Barrier) bindings[16]
            , (com.netease.gl.service.base.widget.CircleImageView) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (com.netease.gl.service.base.widget.HeadImageView) bindings[5]
            , (com.netease.gl.service.base.widget.HeadImageView) bindings[6]
            , (com.netease.gl.service.base.widget.HeadImageView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (com.netease.gl.common.ui.widget.NotificationEventsContainer) bindings[14]
            , (com.netease.gl.common.ui.widget.PreventCheatTipViewV2) bindings[15]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (com.netease.gl.business.bot.ui.EllipsisTextView) bindings[10]
            , (android.view.View) bindings[17]
            );
        // The root ConstraintLayout from slot 0 has its tag cleared before setRootTag links this
        // binding to the root view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch result skips the flag update and the rebind request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78479, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // The field starts with all 64 bits set (-1L); this leaves only bit 0 set.
                mDirtyFlags = 0x1L;
        }
        // Requested after the synchronized block ends, so the lock is not held during the request.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, whether it is the initial -1L or the 1 set by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There is no variable to set; the id and value are ignored, and true is returned for any
        // input.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are registered, so every change notification returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole pass, since there are no expressions to bind to the
            // header views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
