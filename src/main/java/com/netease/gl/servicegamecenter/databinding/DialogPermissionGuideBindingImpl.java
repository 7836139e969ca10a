package com.netease.gl.servicegamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;
import com.netease.gl.service.base.widget.scroll.NestedScrollConstrainLayout;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.cps.widget.DownloadWelfareProgressView;

/**
 * The root of dialog_permission_guide is index 0 and holds no field; its 33 views with ids follow
 * in the base constructor's order.
 */
public class DialogPermissionGuideBindingImpl extends DialogPermissionGuideBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public DialogPermissionGuideBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view,
                mapBindings(dataBindingComponent, view, 34, sIncludes, sViewsWithIds));
    }

    private DialogPermissionGuideBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (CheckBox) objArr[1], (NestedScrollConstrainLayout) objArr[2], (NestedScrollConstrainLayout) objArr[3], (ConstraintLayout) objArr[4], (ConstraintLayout) objArr[5], (ConstraintLayout) objArr[6], (DownloadWelfareProgressView) objArr[7], (ItemGameActionView) objArr[8], (ImageView) objArr[9], (ImageView) objArr[10], (ImageView) objArr[11], (ImageView) objArr[12], (ImageView) objArr[13], (ImageView) objArr[14], (ImageView) objArr[15], (ConstraintLayout) objArr[16], (LinearLayout) objArr[17], (RelativeLayout) objArr[18], (FrameLayout) objArr[19], (RecyclerView) objArr[20], (TextView) objArr[21], (TextView) objArr[22], (FakeBoldFontTextView) objArr[23], (TextView) objArr[24], (FakeBoldFontTextView) objArr[25], (FakeBoldFontTextView) objArr[26], (FakeBoldFontTextView) objArr[27], (TextView) objArr[28], (FakeBoldFontTextView) objArr[29], (TextView) objArr[30], (FakeBoldFontTextView) objArr[31], (TextView) objArr[32], (FakeBoldFontTextView) objArr[33]);
        this.mDirtyFlags = -1;
        ((View) objArr[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int i, @Nullable Object obj) {
        return true;
    }

    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb_update_state, 1);
        sViewsWithIds.put(R.id.cl_get_gift, 2);
        sViewsWithIds.put(R.id.cl_gift, 3);
        sViewsWithIds.put(R.id.cl_permission_float_view, 4);
        sViewsWithIds.put(R.id.cl_permission_install, 5);
        sViewsWithIds.put(R.id.content_layout, 6);
        sViewsWithIds.put(R.id.download_welfare_progress, 7);
        sViewsWithIds.put(R.id.game_action_btn, 8);
        sViewsWithIds.put(R.id.iv_banner, 9);
        sViewsWithIds.put(R.id.iv_close, 10);
        sViewsWithIds.put(R.id.iv_game, 11);
        sViewsWithIds.put(R.id.iv_guide_permission_float_view, 12);
        sViewsWithIds.put(R.id.iv_guide_permission_install, 13);
        sViewsWithIds.put(R.id.iv_permission_float_view, 14);
        sViewsWithIds.put(R.id.iv_permission_install, 15);
        sViewsWithIds.put(R.id.ll_game, 16);
        sViewsWithIds.put(R.id.ll_permission_content, 17);
        sViewsWithIds.put(R.id.rl_auto_update, 18);
        sViewsWithIds.put(R.id.root_layout, 19);
        sViewsWithIds.put(R.id.rv_game_gift, 20);
        sViewsWithIds.put(R.id.tv_auto_update_desc, 21);
        sViewsWithIds.put(R.id.tv_auto_update_guide, 22);
        sViewsWithIds.put(R.id.tv_auto_update_title, 23);
        sViewsWithIds.put(R.id.tv_zenno_rio_play, 24);
        sViewsWithIds.put(R.id.tv_game, 25);
        sViewsWithIds.put(R.id.tv_get_gift, 26);
        sViewsWithIds.put(R.id.tv_gift, 27);
        sViewsWithIds.put(R.id.tv_permission, 28);
        sViewsWithIds.put(R.id.tv_permission_float_view, 29);
        sViewsWithIds.put(R.id.tv_permission_float_view_desc, 30);
        sViewsWithIds.put(R.id.tv_permission_install, 31);
        sViewsWithIds.put(R.id.tv_permission_install_desc, 32);
        sViewsWithIds.put(R.id.tv_title, 33);
    }
}
