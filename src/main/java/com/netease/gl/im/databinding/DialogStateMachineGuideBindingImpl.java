/*
 * Concrete binding for the state-machine guide dialog layout, which declares no variables. The
 * constructor maps seven id-bearing views plus the RelativeLayout root into an eight-slot array,
 * hands the children to the superclass and keeps the root. mDirtyFlags links the rebind methods:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * tests it.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class DialogStateMachineGuideBindingImpl extends DialogStateMachineGuideBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is reserved for the root, so the seven ids take slots 1 to 7.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_content, 1);
        sViewsWithIds.put(R.id.iv_game_card_info_bg, 2);
        sViewsWithIds.put(R.id.tv_game_card_title, 3);
        sViewsWithIds.put(R.id.btn_open_state_machine, 4);
        sViewsWithIds.put(R.id.ll_legal, 5);
        sViewsWithIds.put(R.id.tv_privacy_tip, 6);
        sViewsWithIds.put(R.id.iv_close, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Starting at -1 makes the binding report pending work until executeBindings first runs.
     */
    private long mDirtyFlags = -1;
    
    public DialogStateMachineGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogStateMachineGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters: bindings[4], the R.id.btn_open_state_machine
        // view, is first, bindings[7], R.id.iv_close, is second, and bindings[6],
        // R.id.tv_privacy_tip, is last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the requested rebind finds every field set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Robust hot patch dispatch
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77734, new Class[0], void.class).isSupported) {
            // A handled patch skips both the flag update and the rebind request.
            return;
        }
        synchronized(this) {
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
        // Every id is accepted and nothing is stored, because the layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does here, because no view depends on bound data.
            mDirtyFlags = 0;
        }
    }
}
