/*
 * Builds the concrete binding for nim_message_item_cbg_v2. The public constructor has mapBindings
 * fill a five-slot array with the root and the four views carrying ids, and the private
 * constructor passes them to the superclass by slot, tags the root and marks the binding dirty.
 * Since nothing in the layout is bound to data, the state is one flag guarded by the instance
 * lock: invalidateAll sets it, hasPendingBindings tests it and executeBindings resets it.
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

public class NimMessageItemCbgV2BindingImpl extends NimMessageItemCbgV2Binding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nim_message_item_text_body, 1);
        sViewsWithIds.put(R.id.iv_banner, 2);
        sViewsWithIds.put(R.id.tv_activity_text, 3);
        sViewsWithIds.put(R.id.tv_link, 4);
    }

    public NimMessageItemCbgV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 counts the root plus the four mapped ids and has to stay above the largest slot
        // used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NimMessageItemCbgV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.netease.gl.emoji.util.CallbackFixEmotionTextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.netease.gl.emoji.util.CallbackFixEmotionTextView) bindings[4]
            );
        // The root, bindings[0], has its tag cleared before setRootTag ties it to this binding;
        // invalidateAll comes last so it sees fully assigned fields.
        this.llMessageItemCbg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a patch reports the call as handled, the flag is left unchanged and no rebind is
        // requested.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78562, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                    // A single bit is enough because there are no variables that need their own
                    // bits.
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true after construction or invalidateAll until executeBindings next runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no layout variables, but every id is still reported as set and nothing is
        // kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, resetting the flag is all that clears the pending
        // state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
