package com.netease.mkey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.mkey.R;

public class ActivityMkeyBindingImpl extends ActivityMkeyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_check, 1);
        sViewsWithIds.put(R.id.iv_instruction_tip, 2);
        sViewsWithIds.put(R.id.iv_refresh_otp, 3);
        sViewsWithIds.put(R.id.iv_scan_code, 4);
        sViewsWithIds.put(R.id.layout_bubble, 5);
        sViewsWithIds.put(R.id.layout_marquee, 6);
        sViewsWithIds.put(R.id.layout_meky_start_up_model, 7);
        sViewsWithIds.put(R.id.layout_mkey_ad_recommend, 8);
        sViewsWithIds.put(R.id.layout_refresh_otp, 9);
        sViewsWithIds.put(R.id.ll_instruction_tip, 10);
        sViewsWithIds.put(R.id.mv, 11);
        sViewsWithIds.put(R.id.nested_scroll_view, 12);
        sViewsWithIds.put(R.id.recycler_main, 13);
        sViewsWithIds.put(R.id.rl_root, 14);
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.tv_bubble, 16);
        sViewsWithIds.put(R.id.tv_go_to, 17);
        sViewsWithIds.put(R.id.tv_gold_like_enter, 18);
        sViewsWithIds.put(R.id.tv_login_by_otp, 19);
        sViewsWithIds.put(R.id.tv_privacy, 20);
        sViewsWithIds.put(R.id.tv_refresh_otp, 21);
        sViewsWithIds.put(R.id.tv_server_time, 22);
        sViewsWithIds.put(R.id.tv_tip, 23);
        sViewsWithIds.put(R.id.v_mask, 24);
        sViewsWithIds.put(R.id.widget_otp, 25);
    }

    private long mDirtyFlags = -1L;

    public ActivityMkeyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private ActivityMkeyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root carries the plain tag that the mapper checks, so it is taken as it is.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[7]
                , bindings[8] != null ? LayoutMkeyAdRecommendBinding.bind((View) bindings[8]) : null
                , (android.view.View) bindings[9]
                , (android.widget.LinearLayout) bindings[10]
                , (com.netease.gl.service.base.widget.MarqueeView) bindings[11]
                , (com.netease.gl.service.base.widget.scroll.ObservableScrollView) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (android.widget.RelativeLayout) bindings[14]
                , (androidx.appcompat.widget.Toolbar) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.view.View) bindings[24]
                , (com.netease.gl.service.base.widget.mkey.OtpWidget) bindings[25]);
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
