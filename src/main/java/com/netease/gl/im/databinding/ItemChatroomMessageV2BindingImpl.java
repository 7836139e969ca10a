/*
 * Concrete binding for item_chatroom_message_v2 that resolves the layout's views once and
 * otherwise tracks only whether a rebind is pending. The public constructor has
 * ViewDataBinding.mapBindings fill a 19-slot array, using sViewsWithIds to place each id-bearing
 * view, and passes the slots to the superclass by index. mDirtyFlags is the only state:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each under the
 * object's lock.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public class ItemChatroomMessageV2BindingImpl extends ItemChatroomMessageV2Binding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Zero means no rebind is pending, and any other value makes hasPendingBindings return true.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids start at 1 and the array has 19 slots: the root plus 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_stick, 1);
        sViewsWithIds.put(R.id.fl_avatar, 2);
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.iv_game, 4);
        sViewsWithIds.put(R.id.iv_identity, 5);
        sViewsWithIds.put(R.id.tv_ad, 6);
        sViewsWithIds.put(R.id.guideline_start, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(R.id.name_position, 9);
        sViewsWithIds.put(R.id.iv_chatroom_identity, 10);
        sViewsWithIds.put(R.id.iv_no_notify_fake, 11);
        sViewsWithIds.put(R.id.iv_status, 12);
        sViewsWithIds.put(R.id.iv_time_gap, 13);
        sViewsWithIds.put(R.id.tv_content, 14);
        sViewsWithIds.put(R.id.tv_time, 15);
        sViewsWithIds.put(R.id.tv_unread, 16);
        sViewsWithIds.put(R.id.iv_no_notify, 17);
        sViewsWithIds.put(R.id.barrier, 18);
    }

    public ItemChatroomMessageV2BindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 19, sIncludes, sViewsWithIds));
    }

    private ItemChatroomMessageV2BindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots are read by index. R.id.fl_avatar was put at 2, so bindings[2] becomes flAvatar,
        // and R.id.barrier at 18 becomes barrier. Changing sViewsWithIds without these indexes
        // would hand views to the wrong fields or fail a cast.
        super(dataBindingComponent, view, 0, (Barrier) bindings[18], (FrameLayout) bindings[2], (Guideline) bindings[7], (RoundedImageView) bindings[3], (ImageView) bindings[10], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[17], (ImageView) bindings[11], (ImageView) bindings[12], (View) bindings[13], (View) bindings[9], (TextView) bindings[6], (EmojiAppCompatTextView) bindings[14], (EmojiAppCompatTextView) bindings[8], (TextView) bindings[15], (TextView) bindings[16], (View) bindings[1]);
        // Starts fully dirty. If the following invalidateAll is taken by the redirect, this -1
        // stays and hasPendingBindings still returns true.
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag from the compiled layout once mapBindings has used it. setRootTag
        // then stores this binding on the root view so it can be found from that view later.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78055, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Called after the lock is released. It schedules the pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variableId and ignores the value, since this binding stores no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With localFieldCount 0 there are no observed fields, so a change never triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the dirty state. No view is updated because nothing is bound.
            this.mDirtyFlags = 0;
        }
    }
}
