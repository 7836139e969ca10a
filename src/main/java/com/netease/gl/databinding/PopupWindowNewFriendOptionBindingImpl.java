package com.netease.gl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

/**
 * Binding implementation with no variables. It maps view ids to array slots, and executeBindings
 * only clears the dirty flags.
 */
public class PopupWindowNewFriendOptionBindingImpl extends PopupWindowNewFriendOptionBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id gets its own slot. Slot 0 is the root, which has no entry here. These slot numbers
     * fix the indices that the private constructor reads.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_god_like_new_fans, 1);
        sViewsWithIds.put(R.id.iv_god_like_new_fans, 2);
        sViewsWithIds.put(R.id.tv_god_like_new_fans, 3);
        sViewsWithIds.put(R.id.layout_god_like_group_chat, 4);
        sViewsWithIds.put(R.id.iv_god_like_group_chat, 5);
        sViewsWithIds.put(R.id.tv_god_like_group_chat, 6);
        sViewsWithIds.put(R.id.layout_game_friend, 7);
        sViewsWithIds.put(R.id.iv_god_like_game_friend, 8);
        sViewsWithIds.put(R.id.tv_game_friend, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PopupWindowNewFriendOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the root slot plus nine ids. Adding an id to the map without raising this count
        // leaves the new slot outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PopupWindowNewFriendOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means there are no observed fields, which is why onFieldChange
        // ignores every change. Indices must follow the map: bindings[8] is
        // iv_god_like_game_friend, bindings[1] is layout_god_like_new_fans.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried from inflation once mapping has read it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so construction ends with the flags at 0x1 rather
        // than all ones, and a rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        PatchProxyResult ret = null;
        if ((ret = PatchProxy.proxy(new Object[]{}, this,
            changeQuickRedirect, false, 72837, new Class[]{}, Void.TYPE)).isSupported) {
            return;
        }
        synchronized(this) {
                // Any non-zero value means a rebind is pending. With no variables, a single bit is
                // enough.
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all it does, so hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
