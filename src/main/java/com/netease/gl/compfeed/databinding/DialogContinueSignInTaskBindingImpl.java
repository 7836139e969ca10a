/*
 * Concrete binding for dialog_continue_sign_in_task. mapBindings makes one pass over the inflated
 * tree and fills an array with the root LinearLayout and the seven views that have ids. Those
 * views go to the abstract parent in its own parameter order. No variables are bound, so the
 * rebind cycle only moves dirtyFlags: invalidateAll sets it, hasPendingBindings reads it, and
 * executeBindings clears it without touching any view.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public class DialogContinueSignInTaskBindingImpl extends DialogContinueSignInTaskBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 belongs to the root, which
        // has no entry here, so 7 ids need 8 slots.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_subtitle, 2);
        sViewsWithIds.put(R.id.ll_reward_list, 3);
        sViewsWithIds.put(R.id.ll_reward_list2, 4);
        sViewsWithIds.put(R.id.tv_action, 5);
        sViewsWithIds.put(R.id.tv_notice, 6);
        sViewsWithIds.put(R.id.iv_close, 7);
    }

    public DialogContinueSignInTaskBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The count 8 must be greater than the highest slot in sViewsWithIds, which is 7; a
        // smaller count would leave iv_close outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogContinueSignInTaskBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots are read in the parent constructor's parameter order, not in slot order: slot 7
        // (iv_close) becomes ivClose first, and slot 1 (tv_title) becomes tvTitle last.
        super(bindingComponent, root, 0, (ImageView) bindings[7], (LinearLayout) bindings[3], (LinearLayout) bindings[4], (FakeBoldFontTextView) bindings[5], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[1]);
        // Set to -1, with every bit set, so the binding counts as pending even when the patch
        // proxy short-circuits the invalidateAll call below.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears any tag on the root LinearLayout before setRootTag stores this binding on the
        // root view passed in.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28310, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // A single dirty bit is enough because nothing else is tracked; requestRebind then
            // schedules executeBindings.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variableId and discards the value, so callers cannot use the result
        // to tell whether a variable exists.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the pending state, because there are no expressions to evaluate.
            this.dirtyFlags = 0;
        }
    }
}
