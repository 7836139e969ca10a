/*
 * Binds popup_window_cbg_entrance, which has no variables. It finds the three child views by id
 * through mapBindings, hands them to the superclass and tracks one dirty flag. Construction ends
 * with invalidateAll, which sets the flag and requests a rebind. executeBindings only clears the
 * flag, so hasPendingBindings turns false once that rebind has run.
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

public class PopupWindowCbgEntranceBindingImpl extends PopupWindowCbgEntranceBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts at -1 with every bit set, so the binding counts as pending from the start.
     */
    private long mDirtyFlags = -1;

    @Override
    public void executeBindings() {
        // Every access to the flag locks on this, so this clear and the set in invalidateAll
        // cannot interleave with the read in hasPendingBindings.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        // Maps each view id to its slot in the bindings array, with slot 0 kept for the root; for
        // example, iv_arrow lands in bindings[1], which the constructor passes on as ivArrow.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_arrow, 1);
        sViewsWithIds.put(R.id.rl_chat_group_chat, 2);
        sViewsWithIds.put(R.id.tv_tips, 3);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so any id is accepted and the value is dropped.
        return true;
    }

    public PopupWindowCbgEntranceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gets 4 slots: the root plus the three ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PopupWindowCbgEntranceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (RelativeLayout) bindings[2], (EmojiAppCompatTextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root; setRootTag then stores this
        // binding on root so it can be looked up from the view later.
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a patch handles this call, the whole body is skipped, and neither the flag is set nor
        // a rebind requested.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68098, new Class[0], Void.TYPE).isSupported) {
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
        // No observable fields exist (the superclass got a field count of 0), so a field change
        // never marks the binding dirty.
        return false;
    }
}
