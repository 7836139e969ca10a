package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.gl.compfeed.R;

/** fragment_post_sync_third declares no variables: a rebind only clears the dirty flag. */
public class FragmentPostSyncThirdBindingImpl extends FragmentPostSyncThirdBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.cl_notify, 1);
        sViewsWithIds.put(R.id.fl_web_container, 2);
        sViewsWithIds.put(R.id.iv_0, 3);
        sViewsWithIds.put(R.id.iv_1, 4);
        sViewsWithIds.put(R.id.iv_2, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
        sViewsWithIds.put(R.id.iv_icon_notify, 7);
        sViewsWithIds.put(R.id.ll_third_0, 8);
        sViewsWithIds.put(R.id.ll_third_1, 9);
        sViewsWithIds.put(R.id.ll_third_2, 10);
        sViewsWithIds.put(R.id.tv_0, 11);
        sViewsWithIds.put(R.id.tv_1, 12);
        sViewsWithIds.put(R.id.tv_2, 13);
        sViewsWithIds.put(R.id.tv_auth_0, 14);
        sViewsWithIds.put(R.id.tv_auth_1, 15);
        sViewsWithIds.put(R.id.tv_auth_2, 16);
        sViewsWithIds.put(R.id.tv_auth_list, 17);
        sViewsWithIds.put(R.id.tv_desc, 18);
        sViewsWithIds.put(R.id.tv_name_0, 19);
        sViewsWithIds.put(R.id.tv_name_1, 20);
        sViewsWithIds.put(R.id.tv_name_2, 21);
        sViewsWithIds.put(R.id.tv_notify, 22);
        sViewsWithIds.put(R.id.tv_oversize_0, 23);
        sViewsWithIds.put(R.id.tv_oversize_1, 24);
        sViewsWithIds.put(R.id.tv_oversize_2, 25);
        sViewsWithIds.put(R.id.tv_real_notify, 26);
        sViewsWithIds.put(R.id.tv_sync, 27);
        sViewsWithIds.put(R.id.tv_title, 28);
        sViewsWithIds.put(R.id.tv_uninstall_0, 29);
        sViewsWithIds.put(R.id.tv_uninstall_1, 30);
        sViewsWithIds.put(R.id.tv_uninstall_2, 31);
        sViewsWithIds.put(R.id.v_check_0, 32);
        sViewsWithIds.put(R.id.v_check_1, 33);
        sViewsWithIds.put(R.id.v_check_2, 34);
    }

    public FragmentPostSyncThirdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    private FragmentPostSyncThirdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.view.View) bindings[1], (android.widget.FrameLayout) bindings[2], (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[6], (android.widget.ImageView) bindings[7], (android.widget.LinearLayout) bindings[8], (android.widget.LinearLayout) bindings[9], (android.widget.LinearLayout) bindings[10], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[18], (android.widget.TextView) bindings[19], (android.widget.TextView) bindings[20], (android.widget.TextView) bindings[21], (android.widget.TextView) bindings[22], (android.widget.TextView) bindings[23], (android.widget.TextView) bindings[24], (android.widget.TextView) bindings[25], (android.widget.TextView) bindings[26], (android.widget.TextView) bindings[27], (android.widget.TextView) bindings[28], (android.widget.TextView) bindings[29], (android.widget.TextView) bindings[30], (android.widget.TextView) bindings[31], (android.view.View) bindings[32], (android.view.View) bindings[33], (android.view.View) bindings[34]);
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
