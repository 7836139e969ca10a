/*
 * Concrete binding for the channel-create layout. A single mapBindings pass fills thirteen slots:
 * the root in slot 0 and the twelve id'd views in slots 1 to 12. Each slot is handed to the parent
 * constructor in that class's parameter order. A long guarded by the object's lock records pending
 * work. setVariable keeps nothing and onFieldChange reports nothing, so a binding pass only resets
 * that long.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.business.channel.widget.ChannelSettingItemView;
import com.netease.gl.business.channel.widget.ChannelSettingSwitchItemView;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.FakeBoldEmojiTextView;

public class ActivityChannelCreateBindingImpl extends ActivityChannelCreateBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot; 12 ids plus the root slot is why mapBindings is asked for 13.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, is 1 after invalidateAll and 0 after executeBindings; hasPendingBindings is
     * true for any nonzero value.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_finish, 3);
        sViewsWithIds.put(R.id.setting_name, 4);
        sViewsWithIds.put(R.id.tv_set_name, 5);
        sViewsWithIds.put(R.id.tv_desc, 6);
        sViewsWithIds.put(R.id.v_arrow, 7);
        sViewsWithIds.put(R.id.setting_group, 8);
        sViewsWithIds.put(R.id.setting_only_admin, 9);
        sViewsWithIds.put(R.id.tv_open_member_notify, 10);
        sViewsWithIds.put(R.id.cb_open_member_notify, 11);
        sViewsWithIds.put(R.id.tv_open_member_notify_desc, 12);
    }

    public ActivityChannelCreateBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private ActivityChannelCreateBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The slots are cast by the static-block numbers, not in order. For example,
        // cb_open_member_notify is 11, so bindings[11] becomes cbOpenMemberNotify. Slots 10 and 5
        // are both FakeBoldEmojiTextView and go to tvOpenMemberNotify and tvSetName, so swapping
        // them would still compile.
        super(dataBindingComponent, view, 0, (CheckBox) bindings[11], (ImageView) bindings[1], (ChannelSettingItemView) bindings[8], (ConstraintLayout) bindings[4], (ChannelSettingSwitchItemView) bindings[9], (TextView) bindings[6], (TextView) bindings[3], (FakeBoldEmojiTextView) bindings[10], (TextView) bindings[12], (FakeBoldEmojiTextView) bindings[5], (TextView) bindings[2], (View) bindings[7]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag once mapBindings has read the views; setRootTag then records this
        // binding on the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Leaves the binding dirty so the first pass is scheduled.
        invalidateAll();
    }

    public void invalidateAll() {
        // A supported proxy result replaces the rest, so the flag stays as it was and no rebind is
        // requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77393, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is accepted, nothing is kept, and true comes back.
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With localFieldCount 0 nothing is observed, so the answer is always false.
        return false;
    }

    public void executeBindings() {
        // Only resets the dirty flag; no view is touched.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
