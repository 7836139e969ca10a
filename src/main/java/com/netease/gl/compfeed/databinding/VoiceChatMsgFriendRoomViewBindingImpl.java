/*
 * Implements the voice-chat friend-room binding as a pure view lookup over eight slots: the
 * RelativeLayout root in slot 0 and seven id-registered views in slots 1 to 7. Construction casts
 * the slots into the base fields, keeps the root, clears its tag and flags the binding dirty.
 * executeBindings only resets the flag, since there are no variables to write.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.HeadImageView;

public class VoiceChatMsgFriendRoomViewBindingImpl extends VoiceChatMsgFriendRoomViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each id gets the slot the private constructor reads back, for example main_content to
        // slot 1 and tv_right to slot 7.
        sparseIntArray.put(R.id.main_content, 1);
        sViewsWithIds.put(R.id.iv_user_avatar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.tv_left, 5);
        sViewsWithIds.put(R.id.ll_right, 6);
        sViewsWithIds.put(R.id.tv_right, 7);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never requests a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public VoiceChatMsgFriendRoomViewBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 8 slots: the root plus the seven ids above.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private VoiceChatMsgFriendRoomViewBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Trace: ivUserAvatar comes from slot 2, llRight 6, mainContent 1, tvContent 4, tvLeft 5,
        // tvRight 7 and tvTitle 3.
        super(dataBindingComponent, view, 0, (HeadImageView) bindings[2], (LinearLayout) bindings[6], (RelativeLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.mboundView0 = relativeLayout;
        // Only the root carries a binding tag to clear; the other seven views were found by id.
        relativeLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // A supported proxy call skips both the flag write and the rebind request.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31821, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
