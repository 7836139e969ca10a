/*
 * Concrete binding for activity_common_setting. On construction it collects the layout's views by
 * id into a 29-slot array, passes them to the parent constructor and marks itself dirty. It holds
 * no variables and observes no fields, so executing bindings only clears the dirty flag that
 * hasPendingBindings reports.
 */
package com.netease.gl.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.setting.R;

public class ActivityCommonSettingBindingImpl extends ActivityCommonSettingBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Assigns each of the 28 view ids a slot from 1 to 28; slot 0 holds the root, which gives the
     * 29 slots requested from mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Nonzero means bindings are pending; starting at -1 makes a new binding report pending work
     * before its first executeBindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title_view, 2);
        sViewsWithIds.put(R.id.cb_all, 3);
        sViewsWithIds.put(R.id.cb_wifi_only, 4);
        sViewsWithIds.put(R.id.cb_none, 5);
        sViewsWithIds.put(R.id.rl_video_float, 6);
        sViewsWithIds.put(R.id.cb_video_float, 7);
        sViewsWithIds.put(R.id.rl_exit_room_float, 8);
        sViewsWithIds.put(R.id.cb_exit_room_float, 9);
        sViewsWithIds.put(R.id.rl_video_volume, 10);
        sViewsWithIds.put(R.id.cb_video_volume, 11);
        sViewsWithIds.put(R.id.rl_watermark, 12);
        sViewsWithIds.put(R.id.cb_watermark, 13);
        sViewsWithIds.put(R.id.rl_circle_remind, 14);
        sViewsWithIds.put(R.id.cb_circle_remind, 15);
        sViewsWithIds.put(R.id.v_divider, 16);
        sViewsWithIds.put(R.id.rl_recommendation_management, 17);
        sViewsWithIds.put(R.id.rl_dark_mode, 18);
        sViewsWithIds.put(R.id.rl_video_reward_swicth, 19);
        sViewsWithIds.put(R.id.v_divider_2, 20);
        sViewsWithIds.put(R.id.rl_video_reward_vibrate, 21);
        sViewsWithIds.put(R.id.cb_video_reward_vibrate, 22);
        sViewsWithIds.put(R.id.rl_video_reward_beep, 23);
        sViewsWithIds.put(R.id.cb_video_reward_beep, 24);
        sViewsWithIds.put(R.id.rl_video_get_cash_swicth, 25);
        sViewsWithIds.put(R.id.v_divider_3, 26);
        sViewsWithIds.put(R.id.rl_video_get_cash_beep, 27);
        sViewsWithIds.put(R.id.cb_video_get_cash_beep, 28);
    }

    public ActivityCommonSettingBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The slot count must stay one above the highest slot in sViewsWithIds, so adding an id
        // means raising 29 as well.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 29, sIncludes, sViewsWithIds));
    }

    private ActivityCommonSettingBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: cbAll is slot 3 from
        // R.id.cb_all, cbCircleRemind is slot 15, and the three dividers come from slots 16, 20
        // and 26.
        super(dataBindingComponent, view, 0, (CheckBox) bindings[3], (CheckBox) bindings[15], (CheckBox) bindings[9], (CheckBox) bindings[5], (CheckBox) bindings[7], (CheckBox) bindings[28], (CheckBox) bindings[24], (CheckBox) bindings[22], (CheckBox) bindings[11], (CheckBox) bindings[13], (CheckBox) bindings[4], (RelativeLayout) bindings[14], (RelativeLayout) bindings[18], (RelativeLayout) bindings[8], (RelativeLayout) bindings[17], (RelativeLayout) bindings[6], (RelativeLayout) bindings[27], (LinearLayout) bindings[25], (RelativeLayout) bindings[23], (LinearLayout) bindings[19], (RelativeLayout) bindings[21], (RelativeLayout) bindings[10], (RelativeLayout) bindings[12], (TextView) bindings[2], (Toolbar) bindings[1], (View) bindings[16], (View) bindings[20], (View) bindings[26]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root layout's own tag before setRootTag records this binding on the view,
        // where DataBindingUtil.getBinding can find it.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the value; the binding keeps no variables.
        return true;
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132262, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // The flag is set under the lock and requestRebind is called outside it, so
                // scheduling the rebind never holds the monitor.
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = false;
            if (this.mDirtyFlags != 0) {
                pending = true;
            }
            return pending;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so executing bindings only resets the pending
            // state.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (localFieldCount is 0), so a change is never handled
        // and false is returned.
        return false;
    }
}
