package com.netease.gl.service.nertc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.gl.service.nertc.R;

public class DialogVoiceRoomModifyBindingImpl extends DialogVoiceRoomModifyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_root, 1);
        sViewsWithIds.put(R.id.tv_game_title, 2);
        sViewsWithIds.put(R.id.tv_modify_voice_room, 3);
        sViewsWithIds.put(R.id.voice_room_select_game, 4);
        sViewsWithIds.put(R.id.voice_room_select_theme, 5);
        sViewsWithIds.put(R.id.voice_room_title, 6);
    }

    private long mDirtyFlags;

    public DialogVoiceRoomModifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogVoiceRoomModifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (com.netease.gl.service.nertc.ui.widget.VoiceRoomSelectGameWidget) bindings[4], (com.netease.gl.service.nertc.ui.widget.VoiceRoomSelectThemeWidget) bindings[5], (com.netease.gl.service.nertc.ui.widget.VoiceRoomTitleWidget) bindings[6]);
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
