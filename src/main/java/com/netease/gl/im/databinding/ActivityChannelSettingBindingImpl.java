/*
 * Concrete binding for the channel settings layout: it finds the fourteen id-bearing views under
 * the root, hands them to the abstract class, and keeps a single dirty flag. The layout has no
 * variables or observed fields, so binding work reduces to marking the binding dirty and later
 * clearing that flag. The constructor must map the views before it calls invalidateAll, which sets
 * the flag and requests a rebind. executeBindings then resets the flag to zero.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ActivityChannelSettingBindingImpl extends ActivityChannelSettingBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is left for the
     * root, so the ids fill slots 1 through 14, and the private constructor's casts must use the
     * same numbers.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    /**
     * Starts at -1, so hasPendingBindings reports true even before invalidateAll runs; any nonzero
     * value counts as pending.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView0;
    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.setting_name, 3);
        sViewsWithIds.put(R.id.setting_group, 4);
        sViewsWithIds.put(R.id.setting_admin, 5);
        sViewsWithIds.put(R.id.setting_user_mute, 6);
        sViewsWithIds.put(R.id.setting_user_black, 7);
        sViewsWithIds.put(R.id.setting_only_admin, 8);
        sViewsWithIds.put(R.id.tv_open_member_notify, 9);
        sViewsWithIds.put(R.id.v_open_member_notify, 10);
        sViewsWithIds.put(R.id.tv_open_member_notify_status, 11);
        sViewsWithIds.put(R.id.tv_open_member_notify_desc, 12);
        sViewsWithIds.put(R.id.v_divider, 13);
        sViewsWithIds.put(R.id.tv_btn_del, 14);
    }

    public ActivityChannelSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 15 must be one more than the highest index in sViewsWithIds, or the array
        // would be too short to hold slot 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityChannelSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast pulls a view from the slot the static block gave its id. For example,
        // settingAdmin takes bindings[5] because R.id.setting_admin was put at 5, so changing one
        // side without the other casts the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.netease.gl.business.channel.widget.ChannelSettingItemView) bindings[5]
            , (com.netease.gl.business.channel.widget.ChannelSettingItemView) bindings[4]
            , (com.netease.gl.business.channel.widget.ChannelSettingItemView) bindings[3]
            , (com.netease.gl.business.channel.widget.ChannelSettingSwitchItemView) bindings[8]
            , (com.netease.gl.business.channel.widget.ChannelSettingItemView) bindings[7]
            , (com.netease.gl.business.channel.widget.ChannelSettingItemView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (com.netease.gl.service.base.widget.FakeBoldEmojiTextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root layout's tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind as the constructor's last step, after
        // every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the redirect handles the call, the method returns before touching mDirtyFlags. A
        // freshly built binding then keeps its initial -1 and still reports pending bindings.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77417, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Writes to mDirtyFlags are guarded by this object's lock, matching the reads in
        // hasPendingBindings and the reset in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed up is 0, so
        // there is never a change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no variables or expressions in the layout, executing bindings only clears the
            // flag. hasPendingBindings then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
