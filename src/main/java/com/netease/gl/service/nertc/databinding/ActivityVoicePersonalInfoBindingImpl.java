package com.netease.gl.service.nertc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.gl.service.nertc.R;

public class ActivityVoicePersonalInfoBindingImpl extends ActivityVoicePersonalInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fans_count, 1);
        sViewsWithIds.put(R.id.fl_head, 2);
        sViewsWithIds.put(R.id.follow_count, 3);
        sViewsWithIds.put(R.id.iv_chat, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
        sViewsWithIds.put(R.id.iv_head, 6);
        sViewsWithIds.put(R.id.iv_more, 7);
        sViewsWithIds.put(R.id.iv_privilege_head, 8);
        sViewsWithIds.put(R.id.iv_tv_v, 9);
        sViewsWithIds.put(R.id.ll_root, 10);
        sViewsWithIds.put(R.id.load_widget, 11);
        sViewsWithIds.put(R.id.occupation_name, 12);
        sViewsWithIds.put(R.id.rl_container, 13);
        sViewsWithIds.put(R.id.rl_fans_count_wrapper, 14);
        sViewsWithIds.put(R.id.rl_follow_count_wrapper, 15);
        sViewsWithIds.put(R.id.sv_container, 16);
        sViewsWithIds.put(R.id.tv_cancel_host, 17);
        sViewsWithIds.put(R.id.tv_create_voice_room, 18);
        sViewsWithIds.put(R.id.tv_follow_state, 19);
        sViewsWithIds.put(R.id.tv_invite_speak, 20);
        sViewsWithIds.put(R.id.tv_mic_state, 21);
        sViewsWithIds.put(R.id.tv_move_to_audience, 22);
        sViewsWithIds.put(R.id.tv_name, 23);
        sViewsWithIds.put(R.id.tv_set_as_host, 24);
        sViewsWithIds.put(R.id.tv_signature, 25);
        sViewsWithIds.put(R.id.tv_view_profile, 26);
        sViewsWithIds.put(R.id.v_layout, 27);
    }

    private long mDirtyFlags;

    public ActivityVoicePersonalInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private ActivityVoicePersonalInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.FrameLayout) bindings[2], (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[6], (android.widget.ImageView) bindings[7], (android.widget.ImageView) bindings[8], (android.widget.ImageView) bindings[9], (android.widget.LinearLayout) bindings[10], (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[11], (android.widget.TextView) bindings[12], (android.widget.RelativeLayout) bindings[13], (android.widget.RelativeLayout) bindings[14], (android.widget.RelativeLayout) bindings[15], (android.widget.ScrollView) bindings[16], (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[18], (com.netease.gl.service.base.widget.FollowBtnV2) bindings[19], (android.widget.TextView) bindings[20], (android.widget.TextView) bindings[21], (android.widget.TextView) bindings[22], (android.widget.TextView) bindings[23], (android.widget.TextView) bindings[24], (android.widget.TextView) bindings[25], (android.widget.TextView) bindings[26], (android.view.View) bindings[27]);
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
