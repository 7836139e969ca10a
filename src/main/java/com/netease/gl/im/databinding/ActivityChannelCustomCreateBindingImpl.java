/*
 * Concrete binding for the activity_channel_custom_create layout. A static table maps each view id
 * to a slot in the array that mapBindings fills from the root view, and the private constructor
 * hands those slots to the parent's view fields, keeping the root ConstraintLayout from slot 0.
 * The layout binds no variables or observable fields, so rebinding only tracks a dirty flag:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is non-zero.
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

public class ActivityChannelCustomCreateBindingImpl extends ActivityChannelCustomCreateBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers run from 1 to 22 with no gaps. Slot 0 is reserved for the root, which is
        // why mapBindings is asked for 23 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_finish, 3);
        sViewsWithIds.put(R.id.setting_name, 4);
        sViewsWithIds.put(R.id.tv_set_name, 5);
        sViewsWithIds.put(R.id.tv_desc, 6);
        sViewsWithIds.put(R.id.v_arrow, 7);
        sViewsWithIds.put(R.id.setting_avatar, 8);
        sViewsWithIds.put(R.id.tv_set_avatar, 9);
        sViewsWithIds.put(R.id.iv_avatar, 10);
        sViewsWithIds.put(R.id.iv_avatar_tips, 11);
        sViewsWithIds.put(R.id.tv_avatar_desc, 12);
        sViewsWithIds.put(R.id.v_avatar_arrow, 13);
        sViewsWithIds.put(R.id.setting_group, 14);
        sViewsWithIds.put(R.id.setting_introduction, 15);
        sViewsWithIds.put(R.id.tv_set_introduction, 16);
        sViewsWithIds.put(R.id.tv_introduction_desc, 17);
        sViewsWithIds.put(R.id.v_introduction_arrow, 18);
        sViewsWithIds.put(R.id.channel_link, 19);
        sViewsWithIds.put(R.id.tv_set_link, 20);
        sViewsWithIds.put(R.id.tv_link_desc, 21);
        sViewsWithIds.put(R.id.v_link_arrow, 22);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityChannelCustomCreateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Example: R.id.channel_link maps to 19, so bindings[19] becomes the first view argument,
        // channelLink. Adding an id to the table also means raising the 23 and adding a matching
        // cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityChannelCustomCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.netease.gl.business.channel.widget.ChannelSettingItemView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (com.netease.gl.service.base.widget.FakeBoldEmojiTextView) bindings[9]
            , (com.netease.gl.service.base.widget.FakeBoldEmojiTextView) bindings[16]
            , (com.netease.gl.service.base.widget.FakeBoldEmojiTextView) bindings[20]
            , (com.netease.gl.service.base.widget.FakeBoldEmojiTextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[22]
            );
        // Slot 0 is the layout's root view; its tag is cleared and setRootTag then stores this
        // binding on the root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag, so a binding pass is pending right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch replaces the whole method, leaving mDirtyFlags untouched and
        // requesting no rebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77397, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The flag is written under the instance lock because executeBindings and
        // hasPendingBindings clear and read it under the same monitor.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags starts with every bit set, so this returns true even before the
        // constructor's invalidateAll narrows the flag to 0x1.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        // With nothing to bind, executing only clears the flags; hasPendingBindings then returns
        // false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
