/*
 * Binds popup_window_sticker_tips, which has no variables. mapBindings fills a four-slot array
 * from the id table, and the constructor pulls the three child views out of it in a different
 * order from their slot numbers. A single dirty flag is set by invalidateAll at the end of
 * construction and cleared by executeBindings, and hasPendingBindings reads that flag.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class PopupWindowStickerTipsBindingImpl extends PopupWindowStickerTipsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 sets every bit, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    @Override
    public void executeBindings() {
        // The lock on this orders this clear against the set in invalidateAll and the read in
        // hasPendingBindings.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        // Here rl_chat_group_chat is slot 1, tv_tips slot 2 and iv_arrow slot 3, so ivArrow must
        // be read from bindings[3], not bindings[1]; the constructor depends on this order.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.rl_chat_group_chat, 1);
        sViewsWithIds.put(R.id.tv_tips, 2);
        sViewsWithIds.put(R.id.iv_arrow, 3);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no declared variables, any id is reported as handled and the value is ignored.
        return true;
    }

    public PopupWindowStickerTipsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: index 0 for the root and 1 to 3 for the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PopupWindowStickerTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index matches the id table: bindings[3] is iv_arrow, bindings[1] is
        // rl_chat_group_chat, bindings[2] is tv_tips.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (RelativeLayout) bindings[1], (EmojiAppCompatTextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root tag that mapBindings relied on, before setRootTag attaches this binding
        // to root.
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A patch that handles this call skips the flag update and the rebind request entirely.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68114, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass got a field count of 0, so no observed field exists and this always
        // reports no change.
        return false;
    }
}
