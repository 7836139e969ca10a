/*
 * Concrete binding for activity_tiktok_auth. It finds eighteen views by id plus the root in one
 * pass, passes them to ActivityTiktokAuthBinding and keeps the RelativeLayout root itself. There
 * are no variables or observed fields, so the dirty flag is the only state and executeBindings
 * just clears it.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceaccount.R;

public class ActivityTiktokAuthBindingImpl extends ActivityTiktokAuthBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty state: -1 from construction, 1 after invalidateAll, 0 after executeBindings.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public ActivityTiktokAuthBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Nineteen slots: slot 0 is the root, and slots 1 to 18 come from sViewsWithIds, so the
        // count must exceed the highest index there.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 19, sIncludes, sViewsWithIds));
    }

    private ActivityTiktokAuthBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order. For example, ivClose
        // is the third parameter and R.id.iv_close maps to 5, so it receives bindings[5], while
        // flQrContainer, the first parameter, takes bindings[7].
        super(dataBindingComponent, view, 0, (FrameLayout) bindings[7], (FrameLayout) bindings[1], (ImageView) bindings[5], (ImageView) bindings[15], (ImageView) bindings[8], (ImageView) bindings[11], (LinearLayout) bindings[16], (LinearLayout) bindings[13], (FrameLayout) bindings[3], (ProgressBar) bindings[17], (ProgressBar) bindings[9], (LinearLayout) bindings[6], (TextView) bindings[18], (TextView) bindings[14], (TextView) bindings[10], (TextView) bindings[12], (TextView) bindings[4], (View) bindings[2]);
        this.mDirtyFlags = -1;
        // Slot 0 is cast to RelativeLayout, so the layout's root view must be one.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Sets the flag to 1 and requests the first rebind, unless a redirect handles the call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96696, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as set; nothing is stored.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        // Built once per class; the ids are fixed, and each index chooses which bindings slot
        // holds that view.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.fl_web_container, 1);
        sViewsWithIds.put(R.id.view_outer, 2);
        sViewsWithIds.put(R.id.main_layout, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
        sViewsWithIds.put(R.id.rl_main_container, 6);
        sViewsWithIds.put(R.id.fl_qr_container, 7);
        sViewsWithIds.put(R.id.iv_qr_code, 8);
        sViewsWithIds.put(R.id.pd_loading, 9);
        sViewsWithIds.put(R.id.tv_hint, 10);
        sViewsWithIds.put(R.id.iv_refresh, 11);
        sViewsWithIds.put(R.id.tv_tips, 12);
        sViewsWithIds.put(R.id.ll_copy, 13);
        sViewsWithIds.put(R.id.tv_copy, 14);
        sViewsWithIds.put(R.id.iv_copy, 15);
        sViewsWithIds.put(R.id.ll_action, 16);
        sViewsWithIds.put(R.id.pd_action_loading, 17);
        sViewsWithIds.put(R.id.tv_action, 18);
    }
}
