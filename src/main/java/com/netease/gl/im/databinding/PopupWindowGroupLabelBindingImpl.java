/*
 * Concrete binding for the group-label popup: the public constructor maps the inflated tree into a
 * four-slot array, with the root LinearLayout in slot 0 and the arrow, relative layout and tip
 * text in slots 1 to 3. The layout has no variables or observed fields, so mDirtyFlags is the only
 * state. invalidateAll marks it dirty and requests a rebind, hasPendingBindings reports it, and
 * executeBindings just clears it.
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

public class PopupWindowGroupLabelBindingImpl extends PopupWindowGroupLabelBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding counts as pending before the constructor's
     * invalidateAll sets it to 1; any nonzero value means a rebind is owed.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public PopupWindowGroupLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PopupWindowGroupLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView)bindings[1], (RelativeLayout)bindings[2], (EmojiAppCompatTextView)bindings[3]);
        this.rootLayout = (LinearLayout)bindings[0];
        // Clears the tag that the mapping step used to find the root, now that the reference is
        // held.
        this.rootLayout.setTag((Object)null);
        // Stores this binding on the root view, so later bind or getBinding calls on that view
        // return this instance.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        // When a patch handles the call, neither the flag change nor the rebind request here runs.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78716, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1L;
            }

            this.requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Keeps nothing and reports true for any id or value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

	public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // Keys are view ids and values are slots in the bindings array; slot 0, the root, is
        // absent because it is found by its tag rather than an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_arrow, 1);
        sViewsWithIds.put(R.id.rl_chat_group_chat, 2);
        sViewsWithIds.put(R.id.tv_tips, 3);

    }

}
