package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.gl.compfeed.R;

/** widget_u5_map_creator_card declares no variables: a rebind only clears the dirty flag. */
public class WidgetU5MapCreatorCardBindingImpl extends WidgetU5MapCreatorCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.cl_chatroom, 1);
        sViewsWithIds.put(R.id.cl_level, 2);
        sViewsWithIds.put(R.id.cl_management, 3);
        sViewsWithIds.put(R.id.cl_object, 4);
        sViewsWithIds.put(R.id.cl_represent_map, 5);
        sViewsWithIds.put(R.id.cl_subject, 6);
        sViewsWithIds.put(R.id.iv_avatar, 7);
        sViewsWithIds.put(R.id.iv_copy_role_name, 8);
        sViewsWithIds.put(R.id.iv_represent, 9);
        sViewsWithIds.put(R.id.radio_group_switch, 10);
        sViewsWithIds.put(R.id.radio_history, 11);
        sViewsWithIds.put(R.id.radio_yesterday, 12);
        sViewsWithIds.put(R.id.tv_chatroom_member_count, 13);
        sViewsWithIds.put(R.id.tv_level, 14);
        sViewsWithIds.put(R.id.tv_publish_count, 15);
        sViewsWithIds.put(R.id.tv_represent_like, 16);
        sViewsWithIds.put(R.id.tv_represent_map, 17);
        sViewsWithIds.put(R.id.tv_represent_play, 18);
        sViewsWithIds.put(R.id.tv_role_name, 19);
        sViewsWithIds.put(R.id.tv_role_num, 20);
        sViewsWithIds.put(R.id.tv_visit_count, 21);
        sViewsWithIds.put(R.id.v_fav, 22);
        sViewsWithIds.put(R.id.v_head_tag, 23);
        sViewsWithIds.put(R.id.v_like, 24);
        sViewsWithIds.put(R.id.v_objective_like, 25);
        sViewsWithIds.put(R.id.v_objective_play, 26);
        sViewsWithIds.put(R.id.v_play, 27);
        sViewsWithIds.put(R.id.v_search, 28);
        sViewsWithIds.put(R.id.v_subscribe, 29);
    }

    public WidgetU5MapCreatorCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private WidgetU5MapCreatorCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.view.View) bindings[1], (android.view.View) bindings[2], (android.view.View) bindings[3], (android.view.View) bindings[4], (android.view.View) bindings[5], (android.view.View) bindings[6], (android.widget.ImageView) bindings[7], (android.widget.ImageView) bindings[8], (android.widget.ImageView) bindings[9], (android.widget.RadioGroup) bindings[10], (android.widget.RadioButton) bindings[11], (android.widget.RadioButton) bindings[12], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[18], (android.widget.TextView) bindings[19], (android.widget.TextView) bindings[20], (android.widget.TextView) bindings[21], (com.netease.gl.compfeed.home.view.U5MapCreatorCardDataView) bindings[22], (android.view.View) bindings[23], (com.netease.gl.compfeed.home.view.U5MapCreatorCardDataView) bindings[24], (com.netease.gl.compfeed.home.view.U5MapCreatorCardDataView) bindings[25], (com.netease.gl.compfeed.home.view.U5MapCreatorCardDataView) bindings[26], (com.netease.gl.compfeed.home.view.U5MapCreatorCardDataView) bindings[27], (com.netease.gl.compfeed.home.view.U5MapCreatorCardDataView) bindings[28], (com.netease.gl.compfeed.home.view.U5MapCreatorCardDataView) bindings[29]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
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
