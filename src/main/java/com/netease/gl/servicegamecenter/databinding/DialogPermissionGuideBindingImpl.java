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

    private DialogPermissionGuideBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (LinearLayout) bindings[1], (CheckBox) bindings[2], (NestedScrollConstrainLayout) bindings[3], (NestedScrollConstrainLayout) bindings[4], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[7], (DownloadWelfareProgressView) bindings[8], (ItemGameActionView) bindings[9], (ImageView) bindings[10], (ImageView) bindings[11], (ImageView) bindings[12], (ImageView) bindings[13], (ImageView) bindings[14], (ImageView) bindings[15], (ImageView) bindings[16], (View) bindings[17], (ConstraintLayout) bindings[18], (LinearLayout) bindings[19], (View) bindings[20], (NestedScrollView) bindings[21], (View) bindings[22], (RelativeLayout) bindings[23], (FrameLayout) bindings[24], (RecyclerView) bindings[25], (TextView) bindings[26], (TextView) bindings[27], (FakeBoldFontTextView) bindings[28], (TextView) bindings[29], (FakeBoldFontTextView) bindings[30], (TextView) bindings[31], (TextView) bindings[32], (TextView) bindings[33], (TextView) bindings[34], (FakeBoldFontTextView) bindings[35], (FakeBoldFontTextView) bindings[36], (TextView) bindings[37], (FakeBoldFontTextView) bindings[38], (TextView) bindings[39], (FakeBoldFontTextView) bindings[40], (TextView) bindings[41], (FakeBoldFontTextView) bindings[42]);
        this.mDirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
