/*
 * Concrete binding for activity_game_gang_broadcast, with no includes, variables or observed
 * fields. Its work is to locate the twelve named views plus the root LinearLayout and to keep a
 * dirty flag for the rebind cycle. The constructor maps the view tree into thirteen slots and
 * passes them to the superclass. invalidateAll sets the flag and requests a rebind, and
 * executeBindings only clears it. Only invalidateAll consults PatchProxy before running its own
 * body.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityGameGangBroadcastBindingImpl extends ActivityGameGangBroadcastBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        // There are no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // Slots 1 to 12 hold the named views; slot 0 is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.netease.gl.im.R.id.toolbar, 1);
        sViewsWithIds.put(com.netease.gl.im.R.id.publish, 2);
        sViewsWithIds.put(com.netease.gl.im.R.id.layout_property_can_edit, 3);
        sViewsWithIds.put(com.netease.gl.im.R.id.et_broadcast, 4);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_count, 5);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_max_count, 6);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_wipe, 7);
        sViewsWithIds.put(com.netease.gl.im.R.id.select_user_layout, 8);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_broadcast_select_user_hint, 9);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_select_user_arrow, 10);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_select_user, 11);
        sViewsWithIds.put(com.netease.gl.im.R.id.cb_agree, 12);
    }

    public ActivityGameGangBroadcastBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityGameGangBroadcastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing in this layout is observed. Arguments follow the
        // superclass parameter order, so slot 12 (cb_agree) comes first.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[12]
            , (androidx.emoji.widget.EmojiAppCompatEditText) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77473, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until the next executeBindings.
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
    public boolean setVariable(int variableId, @Nullable final Object variable)  {
        // Every variable id is accepted and ignored, and true is returned.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, final Object object, final int fieldId) {
        // With no observed fields, no change notification ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; there are no expressions to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
