/*
 * Concrete binding for a message input bar whose root LinearLayout is also one of the base class's
 * fields, so only three ids need mapping. The constructor maps the tree into four slots, casts
 * them, tags the root with this binding and requests a first rebind. Nothing is bound, so
 * executeBindings only clears the dirty flag that invalidateAll sets and hasPendingBindings reads.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class NimMessageDiscussClusterInputViewBindingImpl extends NimMessageDiscussClusterInputViewBinding  {
    /**
     * Passed to the PatchProxy call in invalidateAll and never assigned here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 come from these ids; slot 0 is the root, handed to the base class as
        // textMessageLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.editTextMessage, 1);
        sViewsWithIds.put(R.id.sendLayout, 2);
        sViewsWithIds.put(R.id.buttonSendMessage, 3);
    }

    /**
     * All bits set, so the binding reads as pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public NimMessageDiscussClusterInputViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus three ids, and the count must change together with the table
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NimMessageDiscussClusterInputViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.netease.gl.service.base.keyboard.GLEmojiEditorText) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        // The root is reached through the inherited textMessageLayout field instead of a separate
        // one; its plain tag is cleared before setRootTag attaches this binding.
        this.textMessageLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the hook handles the call, the flag is left as it was and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78538, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // One bit suffices; hasPendingBindings only checks for nonzero.
                mDirtyFlags = 1L;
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
        // Any id and value are accepted and reported as set, with nothing stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions, running the bindings only resets the flag to clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
