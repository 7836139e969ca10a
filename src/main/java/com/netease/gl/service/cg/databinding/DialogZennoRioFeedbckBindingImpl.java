/*
 * Concrete binding for the feedback dialog. It finds the root and ten id-mapped views in one pass
 * of mapBindings, passes them to the base constructor in its parameter order, and then only tracks
 * whether a rebind is pending. With no variables or observed fields, mDirtyFlags goes from -1 to 1
 * in invalidateAll and to 0 in executeBindings.
 */
package com.netease.gl.service.cg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.cg.R;

public class DialogZennoRioFeedbckBindingImpl extends DialogZennoRioFeedbckBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 10 follow the order of the ids here, not the constructor's parameter order.
        // Slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.tv_feedback_content1, 2);
        sViewsWithIds.put(R.id.tv_feedback_content2, 3);
        sViewsWithIds.put(R.id.tv_feedback_content3, 4);
        sViewsWithIds.put(R.id.tv_feedback_content4, 5);
        sViewsWithIds.put(R.id.tv_feedback_content5, 6);
        sViewsWithIds.put(R.id.et_other_question, 7);
        sViewsWithIds.put(R.id.tv_text_count, 8);
        sViewsWithIds.put(R.id.tv_limit_max, 9);
        sViewsWithIds.put(R.id.tv_commit, 10);
    }

    private long mDirtyFlags = -1;

    public DialogZennoRioFeedbckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 11 is the root plus the ten id slots; it must stay above the highest slot, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private DialogZennoRioFeedbckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: R.id.tv_commit maps to slot 10, so bindings[10] becomes tvCommit, the fourth view
        // argument. Likewise tv_limit_max, in slot 9, and tv_text_count, in slot 8, appear in
        // reverse slot order. When an id is added, both sViewsWithIds and this list must change.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[7]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
        );
        // The root is layoutContent; its tag is cleared after the lookup, and setRootTag then ties
        // the root to this binding.
        this.layoutContent.setTag(null);
        setRootTag(root);
        // Starts dirty so the first rebind is requested at creation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93848, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock, after the flag is already set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from creation until executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int _bindingId, @Nullable Object _bindingComponent) {
        // Accepts every id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
