package com.netease.gl.service.nertc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.gl.service.nertc.R;

public class ActivityVoiceRoomBindingImpl extends ActivityVoiceRoomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_group, 1);
        sViewsWithIds.put(R.id.group_private_tips, 2);
        sViewsWithIds.put(R.id.iv_hand_up, 3);
        sViewsWithIds.put(R.id.iv_hand_up_manage, 4);
        sViewsWithIds.put(R.id.iv_invite, 5);
        sViewsWithIds.put(R.id.iv_mic_switch, 6);
        sViewsWithIds.put(R.id.iv_voice_room_avatar, 7);
        sViewsWithIds.put(R.id.iv_voice_room_coll, 8);
        sViewsWithIds.put(R.id.iv_voice_room_share, 9);
        sViewsWithIds.put(R.id.layout_private_room_tips, 10);
        sViewsWithIds.put(R.id.loading_widget, 11);
        sViewsWithIds.put(R.id.rv_voice_room, 12);
        sViewsWithIds.put(R.id.tv_hand_up_count, 13);
        sViewsWithIds.put(R.id.tv_leave_room, 14);
    }

    private long mDirtyFlags;

    public ActivityVoiceRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityVoiceRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.Group) bindings[1], (androidx.constraintlayout.widget.Group) bindings[2], (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[6], (android.widget.ImageView) bindings[7], (android.widget.ImageView) bindings[8], (android.widget.ImageView) bindings[9], (android.widget.LinearLayout) bindings[10], (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[11], (androidx.recyclerview.widget.RecyclerView) bindings[12], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[14]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
