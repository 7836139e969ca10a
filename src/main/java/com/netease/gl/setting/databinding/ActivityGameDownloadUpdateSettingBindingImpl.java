/*
 * Concrete binding for activity_game_download_update_setting that finds the root LinearLayout and
 * ten id-bearing views and hands them to ActivityGameDownloadUpdateSettingBinding. It has no
 * variables or observed fields, so mDirtyFlags is its only state. The constructor sets it dirty
 * and requests a rebind, executeBindings clears it, and hasPendingBindings reports it while it is
 * non-zero.
 */
package com.netease.gl.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.setting.R;

public class ActivityGameDownloadUpdateSettingBindingImpl extends ActivityGameDownloadUpdateSettingBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Each id maps to its slot in the views array, with slot 0 being the root. For example,
        // R.id.cb_download_hoverBall at 4 becomes views[4] and therefore cbDownloadHoverBall.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sparseIntArray.put(R.id.back_iv, 2);
        sparseIntArray.put(R.id.cl_hover_ball, 3);
        sparseIntArray.put(R.id.cb_download_hoverBall, 4);
        sparseIntArray.put(R.id.tv_auto_delete, 5);
        sparseIntArray.put(R.id.des_tv, 6);
        sparseIntArray.put(R.id.cb_auto_delete_game, 7);
        sparseIntArray.put(R.id.cb_auto_wifi, 8);
        sparseIntArray.put(R.id.cb_auto_wifi_download, 9);
        sparseIntArray.put(R.id.cl_auto_update_manage, 10);
    }

    public ActivityGameDownloadUpdateSettingBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 11 covers root slot 0 plus slots 1 to 10; the count must stay one above the highest slot
        // in sViewsWithIds.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound to the views, so this only clears the dirty flag.
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132270, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // Sets the dirty flag, then requestRebind schedules executeBindings; when the
                // proxy handles the call, neither happens.
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variableId by returning true but keeps nothing.
        return true;
    }

    private ActivityGameDownloadUpdateSettingBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Casts follow the super constructor's parameter order, so backIv is views[2] and toolbar
        // is views[1]. A slot change in the static map must be mirrored here.
        super(dataBindingComponent, view, 0, (ImageView) views[2], (CheckBox) views[7], (CheckBox) views[8], (CheckBox) views[9], (CheckBox) views[4], (ConstraintLayout) views[10], (ConstraintLayout) views[3], (TextView) views[6], (Toolbar) views[1], (TextView) views[5]);
        // -1 sets every bit, so hasPendingBindings is true from the start even if invalidateAll
        // skips its own update.
        this.mDirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) views[0];
        this.mboundView0 = linearLayout;
        // Clears the root's tag before setRootTag links the root view to this binding.
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
