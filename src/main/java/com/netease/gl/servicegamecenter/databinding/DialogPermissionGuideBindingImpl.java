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
import androidx.core.widget.NestedScrollView;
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
                mapBindings(dataBindingComponent, view, 43, sIncludes, sViewsWithIds));
    }

    private DialogPermissionGuideBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (LinearLayout) objArr[1], (CheckBox) objArr[2], (NestedScrollConstrainLayout) objArr[3], (NestedScrollConstrainLayout) objArr[4], (ConstraintLayout) objArr[5], (ConstraintLayout) objArr[6], (ConstraintLayout) objArr[7], (DownloadWelfareProgressView) objArr[8], (ItemGameActionView) objArr[9], (ImageView) objArr[10], (ImageView) objArr[11], (ImageView) objArr[12], (ImageView) objArr[13], (ImageView) objArr[14], (ImageView) objArr[15], (ImageView) objArr[16], (View) objArr[17], (ConstraintLayout) objArr[18], (LinearLayout) objArr[19], (View) objArr[20], (NestedScrollView) objArr[21], (View) objArr[22], (RelativeLayout) objArr[23], (FrameLayout) objArr[24], (RecyclerView) objArr[25], (TextView) objArr[26], (TextView) objArr[27], (FakeBoldFontTextView) objArr[28], (TextView) objArr[29], (FakeBoldFontTextView) objArr[30], (TextView) objArr[31], (TextView) objArr[32], (TextView) objArr[33], (TextView) objArr[34], (FakeBoldFontTextView) objArr[35], (FakeBoldFontTextView) objArr[36], (TextView) objArr[37], (FakeBoldFontTextView) objArr[38], (TextView) objArr[39], (FakeBoldFontTextView) objArr[40], (TextView) objArr[41], (FakeBoldFontTextView) objArr[42]);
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
        sViewsWithIds.put(R.id.body_layout, 1);
        sViewsWithIds.put(R.id.cb_update_state, 2);
        sViewsWithIds.put(R.id.cl_get_gift, 3);
        sViewsWithIds.put(R.id.cl_gift, 4);
        sViewsWithIds.put(R.id.cl_permission_float_view, 5);
        sViewsWithIds.put(R.id.cl_permission_install, 6);
        sViewsWithIds.put(R.id.content_layout, 7);
        sViewsWithIds.put(R.id.download_welfare_progress, 8);
        sViewsWithIds.put(R.id.game_action_btn, 9);
        sViewsWithIds.put(R.id.iv_banner, 10);
        sViewsWithIds.put(R.id.iv_close, 11);
        sViewsWithIds.put(R.id.iv_game, 12);
        sViewsWithIds.put(R.id.iv_guide_permission_float_view, 13);
        sViewsWithIds.put(R.id.iv_guide_permission_install, 14);
        sViewsWithIds.put(R.id.iv_permission_float_view, 15);
        sViewsWithIds.put(R.id.iv_permission_install, 16);
        sViewsWithIds.put(R.id.layout_game_compliance_info, 17);
        sViewsWithIds.put(R.id.ll_game, 18);
        sViewsWithIds.put(R.id.ll_permission_content, 19);
        sViewsWithIds.put(R.id.panel_background, 20);
        sViewsWithIds.put(R.id.panel_scroll, 21);
        sViewsWithIds.put(R.id.panel_top_space, 22);
        sViewsWithIds.put(R.id.rl_auto_update, 23);
        sViewsWithIds.put(R.id.root_layout, 24);
        sViewsWithIds.put(R.id.rv_game_gift, 25);
        sViewsWithIds.put(R.id.tv_auto_update_desc, 26);
        sViewsWithIds.put(R.id.tv_auto_update_guide, 27);
        sViewsWithIds.put(R.id.tv_auto_update_title, 28);
        sViewsWithIds.put(R.id.tv_zenno_rio_play, 29);
        sViewsWithIds.put(R.id.tv_game, 30);
        sViewsWithIds.put(R.id.tv_game_developer, 31);
        sViewsWithIds.put(R.id.tv_game_permission, 32);
        sViewsWithIds.put(R.id.tv_game_privacy, 33);
        sViewsWithIds.put(R.id.tv_game_version, 34);
        sViewsWithIds.put(R.id.tv_get_gift, 35);
        sViewsWithIds.put(R.id.tv_gift, 36);
        sViewsWithIds.put(R.id.tv_permission, 37);
        sViewsWithIds.put(R.id.tv_permission_float_view, 38);
        sViewsWithIds.put(R.id.tv_permission_float_view_desc, 39);
        sViewsWithIds.put(R.id.tv_permission_install, 40);
        sViewsWithIds.put(R.id.tv_permission_install_desc, 41);
        sViewsWithIds.put(R.id.tv_title, 42);
    }
}
