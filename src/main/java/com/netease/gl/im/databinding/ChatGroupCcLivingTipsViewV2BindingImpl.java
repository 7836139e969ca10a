/*
 * Concrete binding for the living-tips layout. It finds the layout's views once, hands them to the
 * parent's final fields, and keeps the root ShadowLayout privately. No variable is ever stored, so
 * the dirty-flag cycle only moves between a pending state set by invalidateAll and a cleared state
 * set by executeBindings, and no view is updated in between.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChatGroupCcLivingTipsViewV2BindingImpl extends ChatGroupCcLivingTipsViewV2Binding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_live, 1);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_live_tips_content, 2);
        sViewsWithIds.put(com.netease.gl.im.R.id.barrier_right, 3);
        sViewsWithIds.put(com.netease.gl.im.R.id.close_iv, 4);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_more_events, 5);
    }
    @NonNull
    private final com.lihang.ShadowLayout shadowLayout;

    public ChatGroupCcLivingTipsViewV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChatGroupCcLivingTipsViewV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order; for example, barrier_right in
        // slot 3 comes first.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.netease.gl.service.base.widget.MarqueeView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.shadowLayout = (com.lihang.ShadowLayout) bindings[0];
        // The root's tag is cleared so that setRootTag can then store this binding on the root
        // view.
        this.shadowLayout.setTag(null);
        setRootTag(root);
        // Leaves the new binding pending and asks for a first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77670, new Class[0], Void.TYPE).isSupported) {
          return;
        }
    
        synchronized(this) {
            // One bit is enough because no variable has its own flag; any nonzero value means a
            // rebind is due.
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
            // Accepts every id without storing anything.
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the pending state; no view is written here.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true until executeBindings clears it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
