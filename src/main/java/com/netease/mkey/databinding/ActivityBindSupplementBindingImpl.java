package com.netease.mkey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.mkey.R;

public class ActivityBindSupplementBindingImpl extends ActivityBindSupplementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bind_help, 1);
        sViewsWithIds.put(R.id.bound_ekey_otp, 2);
        sViewsWithIds.put(R.id.bound_ekey_otp_container, 3);
        sViewsWithIds.put(R.id.bound_ekey_sn, 4);
        sViewsWithIds.put(R.id.bound_ekey_sn_container, 5);
        sViewsWithIds.put(R.id.bound_urs_mobile, 6);
        sViewsWithIds.put(R.id.get_vcode, 7);
        sViewsWithIds.put(R.id.layout_code, 8);
        sViewsWithIds.put(R.id.place_view, 9);
        sViewsWithIds.put(R.id.sms_code_block, 10);
        sViewsWithIds.put(R.id.sms_vcode, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.v_line1, 13);
        sViewsWithIds.put(R.id.v_line2, 14);
    }

    private long mDirtyFlags = -1L;

    public ActivityBindSupplementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityBindSupplementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root carries the plain tag that the mapper checks, so it is taken as it is.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
                , (android.widget.EditText) bindings[2]
                , (android.view.View) bindings[3]
                , (android.widget.EditText) bindings[4]
                , (android.view.View) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[10]
                , (android.widget.EditText) bindings[11]
                , (androidx.appcompat.widget.Toolbar) bindings[12]
                , (android.view.View) bindings[13]
                , (android.view.View) bindings[14]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
