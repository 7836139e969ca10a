/*
 * Binds popup_window_team_announce, which has no variables. mapBindings collects the root and five
 * child views into a six-slot array, and the constructor hands the children to the superclass by
 * slot. A dirty flag starts fully set, is set to 1 again by invalidateAll along with a rebind
 * request, and is cleared by executeBindings. hasPendingBindings reports whether that flag is
 * nonzero.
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

public class PopupWindowTeamAnnounceBindingImpl extends PopupWindowTeamAnnounceBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 keeps every bit set, so the binding reads as pending before its first executeBindings.
     */
    private long mDirtyFlags = -1;

    @Override
    public void executeBindings() {
        // Clearing under the lock on this keeps it ordered with the set in invalidateAll and the
        // read in hasPendingBindings.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        // Slots 1 to 5 go to iv_arrow, rl_chat_group_chat, layout_top, iv_team_announce and
        // tv_team_announce in that order, and slot 0 is the root.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_arrow, 1);
        sViewsWithIds.put(R.id.rl_chat_group_chat, 2);
        sViewsWithIds.put(R.id.layout_top, 3);
        sViewsWithIds.put(R.id.iv_team_announce, 4);
        sViewsWithIds.put(R.id.tv_team_announce, 5);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables declared, every id is accepted and the value is discarded.
        return true;
    }

    public PopupWindowTeamAnnounceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at index 0 plus the five ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PopupWindowTeamAnnounceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: ivTeamAnnounce comes
        // from bindings[4] and layoutTop from bindings[3].
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[4], (LinearLayout) bindings[3], (RelativeLayout) bindings[2], (EmojiAppCompatTextView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the tag mapBindings used on the root; setRootTag then records this binding on
        // root for later lookup.
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a patch handles the call, the flag is left as is and no rebind is requested.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68118, new Class[0], Void.TYPE).isSupported) {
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
        // With a field count of 0 there is nothing observed, so this never reports a change.
        return false;
    }
}
