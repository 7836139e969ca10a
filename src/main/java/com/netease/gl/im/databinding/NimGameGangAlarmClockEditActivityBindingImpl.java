/*
 * Connects the inflated alarm-clock edit layout to its binding. A static table gives each of 18
 * view ids a slot in the array that mapBindings fills, and the private constructor casts each slot
 * to its widget type and hands it to the parent class. The root ScrollView is kept in its own
 * field. executeBindings writes to no view, so the dirty flag only tracks whether a rebind is
 * pending: invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NimGameGangAlarmClockEditActivityBindingImpl extends NimGameGangAlarmClockEditActivityBinding  {

    /**
     * Static hook read by every PatchProxy.proxy call in this class; when a patch handles the call
     * (isSupported), the method returns early without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 of the bindings array holds the root view; for
        // example R.id.et_title goes to slot 4, which the constructor casts to EditText.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.im.R.id.toolbar, 1);
        sViewsWithIds.put(com.netease.gl.im.R.id.title_view, 2);
        sViewsWithIds.put(com.netease.gl.im.R.id.cb_alarm_repeat, 3);
        sViewsWithIds.put(com.netease.gl.im.R.id.et_title, 4);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_title_count, 5);
        sViewsWithIds.put(com.netease.gl.im.R.id.ll_date, 6);
        sViewsWithIds.put(com.netease.gl.im.R.id.wv_year, 7);
        sViewsWithIds.put(com.netease.gl.im.R.id.wv_month, 8);
        sViewsWithIds.put(com.netease.gl.im.R.id.wv_day, 9);
        sViewsWithIds.put(com.netease.gl.im.R.id.ll_repeat, 10);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_repeat_day, 11);
        sViewsWithIds.put(com.netease.gl.im.R.id.ll_time, 12);
        sViewsWithIds.put(com.netease.gl.im.R.id.wv_hour, 13);
        sViewsWithIds.put(com.netease.gl.im.R.id.wv_minute, 14);
        sViewsWithIds.put(com.netease.gl.im.R.id.et_des, 15);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_des_char_count, 16);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_save_alarm_clock, 17);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_delete_alarm_clock, 18);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public NimGameGangAlarmClockEditActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array length: slot 0 for the root plus the 18 slots put into sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private NimGameGangAlarmClockEditActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the parent constructor's parameter order, not in slot order, so the
        // indices jump about: slot 3 (cb_alarm_repeat) comes first and slot 7 (wv_year) last. Many
        // arguments share a type, so swapping two slots would still compile but bind the wrong
        // view; the 0 means no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (com.netease.gl.service.base.ui.widget.wheelview.WheelDecreaseView) bindings[9]
            , (com.netease.gl.service.base.ui.widget.wheelview.WheelDecreaseView) bindings[13]
            , (com.netease.gl.service.base.ui.widget.wheelview.WheelDecreaseView) bindings[14]
            , (com.netease.gl.service.base.ui.widget.wheelview.WheelDecreaseView) bindings[8]
            , (com.netease.gl.service.base.ui.widget.wheelview.WheelDecreaseView) bindings[7]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag on the root view, then setRootTag records this binding on root so it can
        // be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first executeBindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A patch that handles this call skips both the flag reset and the rebind request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,78511, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Writes to mDirtyFlags take this object's lock, the same lock that hasPendingBindings and
        // executeBindings hold.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, since the field starts with all
            // bits set and invalidateAll sets bit 0.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flag; no expressions are bound, so no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
