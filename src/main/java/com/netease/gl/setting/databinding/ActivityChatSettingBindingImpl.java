/*
 * Concrete binding for activity_chat_setting. On construction it collects the layout's views by id
 * into an array of slots, passes the slots to the parent constructor and marks itself dirty. It
 * binds no variables and observes no fields, so a rebind only clears the dirty flag.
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

public class ActivityChatSettingBindingImpl extends ActivityChatSettingBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so the seven ids
     * use slots 1 to 7 and mapBindings is asked for 8 slots.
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
        sViewsWithIds.put(R.id.cbAll, 2);
        sViewsWithIds.put(R.id.cbFollower, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.tv_app_open, 5);
        sViewsWithIds.put(R.id.rl_float_msg_notify, 6);
        sViewsWithIds.put(R.id.cb_msg_float_notify, 7);
    }

    public ActivityChatSettingBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private ActivityChatSettingBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, e.g. cbAll comes from slot
        // 2 because R.id.cbAll was registered as 2.
        super(dataBindingComponent, view, 0, (CheckBox) bindings[2], (CheckBox) bindings[3], (CheckBox) bindings[7], (View) bindings[4], (RelativeLayout) bindings[6], (Toolbar) bindings[1], (TextView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so DataBindingUtil.getBinding can later find it
        // from that view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132258, new Class[0], Void.TYPE).isSupported) {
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
            // There are no expressions to evaluate, so executing bindings only clears the state
            // that hasPendingBindings reads.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
