package com.netease.mkey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.mkey.R;

public class ActivityMkeyV2BindingImpl extends ActivityMkeyV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.game_header_view, 1);
        sViewsWithIds.put(R.id.indicator_view, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.iv_check, 4);
        sViewsWithIds.put(R.id.iv_header, 5);
        sViewsWithIds.put(R.id.iv_refresh_otp, 6);
        sViewsWithIds.put(R.id.iv_scan_code, 7);
        sViewsWithIds.put(R.id.iv_tip, 8);
        sViewsWithIds.put(R.id.layout_marquee, 9);
        sViewsWithIds.put(R.id.layout_meky_start_up_model, 10);
        sViewsWithIds.put(R.id.layout_refresh_otp, 11);
        sViewsWithIds.put(R.id.ll_instruction_tip, 12);
        sViewsWithIds.put(R.id.mv, 13);
        sViewsWithIds.put(R.id.rv_game_fun, 14);
        sViewsWithIds.put(R.id.rv_mkey_fun, 15);
        sViewsWithIds.put(R.id.tv_game_fun_title, 16);
        sViewsWithIds.put(R.id.tv_gold_like_enter, 17);
        sViewsWithIds.put(R.id.tv_login_by_otp, 18);
        sViewsWithIds.put(R.id.tv_mkey_fun_title, 19);
        sViewsWithIds.put(R.id.tv_privacy, 20);
        sViewsWithIds.put(R.id.tv_refresh_otp, 21);
        sViewsWithIds.put(R.id.tv_server_time, 22);
        sViewsWithIds.put(R.id.tv_tip, 23);
        sViewsWithIds.put(R.id.tv_title, 24);
        sViewsWithIds.put(R.id.v_mask, 25);
        sViewsWithIds.put(R.id.view_pager, 26);
        sViewsWithIds.put(R.id.widget_otp, 27);
    }

    private long mDirtyFlags = -1L;

    public ActivityMkeyV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private ActivityMkeyV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root carries the plain tag that the mapper checks, so it is taken as it is.
        super(bindingComponent, root, 0
                , (com.netease.mkey.widget.MkeyGameHeaderView) bindings[1]
                , (com.netease.gl.service.base.widget.RedNoteStyleIndicatorView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[10]
                , (android.view.View) bindings[11]
                , (android.widget.LinearLayout) bindings[12]
                , (com.netease.gl.service.base.widget.MarqueeView) bindings[13]
                , (androidx.recyclerview.widget.RecyclerView) bindings[14]
                , (androidx.recyclerview.widget.RecyclerView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[24]
                , (android.view.View) bindings[25]
                , (com.netease.gl.service.base.ui.widget.viewpager.LoopViewPager) bindings[26]
                , (com.netease.gl.service.base.widget.mkey.OtpWidget) bindings[27]);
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
