/*
 * Concrete binding for activity_channel_notity_setting that collects seven views into a slot
 * array. It passes six of them, cast to their field types, to the parent constructor and keeps
 * slot 0 as the root ConstraintLayout. With no variables or observed fields to handle, its rebind
 * cycle only tracks mDirtyFlags. The constructor's invalidateAll sets it to 1 and requests a
 * rebind, executeBindings clears it, and hasPendingBindings stays true until then.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ActivityChannelNotitySettingBindingImpl extends ActivityChannelNotitySettingBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // For example, R.id.setting_notify_all maps to slot 3, which becomes the settingNotifyAll
        // argument, while setting_fold in slot 6 becomes settingFold.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.setting_notify_all, 3);
        sViewsWithIds.put(R.id.setting_only_at, 4);
        sViewsWithIds.put(R.id.setting_mute, 5);
        sViewsWithIds.put(R.id.setting_fold, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityChannelNotitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 equals slot 0 for the root plus the six ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityChannelNotitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's parameter order, so bindings[6] is read before
        // bindings[5]. The id table and this list must stay in step for the casts to succeed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.netease.gl.business.channel.widget.ChannelSettingSwitchItemView) bindings[6]
            , (com.netease.gl.business.channel.widget.ChannelSettingSwitchItemView) bindings[5]
            , (com.netease.gl.business.channel.widget.ChannelSettingSwitchItemView) bindings[3]
            , (com.netease.gl.business.channel.widget.ChannelSettingSwitchItemView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root layout's tag after mapping, and setRootTag records this binding on root
        // for later lookup from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags initializer has set all bits, leaving the flag at 1 with a
        // rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A patched implementation, when present, replaces the flag update and the rebind request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77409, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending as long as executeBindings has not zeroed the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Holds no variables, so nothing is stored; it still returns true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole binding pass, because there are no bound
            // expressions.
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones start value makes the binding report pending bindings from the moment it
     * exists.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
