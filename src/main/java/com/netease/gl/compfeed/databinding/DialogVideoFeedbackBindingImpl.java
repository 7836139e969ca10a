/*
 * Fills DialogVideoFeedbackBinding from an inflated dialog_video_feedback tree. mapBindings
 * collects the root and twelve id'd views into a thirteen-slot array, and the private constructor
 * casts each slot and passes it up. The constructor ends by marking the binding dirty. There are
 * no variables or observable fields, so mDirtyFlags is the only mutable state. It is read and
 * written under the instance lock, set by invalidateAll and cleared by executeBindings.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class DialogVideoFeedbackBindingImpl extends DialogVideoFeedbackBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers run from 1 to 12 in the order the ids are listed; slot 0 is left for the
        // root FrameLayout.
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.layout_container, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.tv_describe, 5);
        sViewsWithIds.put(R.id.layout_options, 6);
        sViewsWithIds.put(R.id.tv_other_problem, 7);
        sViewsWithIds.put(R.id.layout_input, 8);
        sViewsWithIds.put(R.id.et_problem_describe, 9);
        sViewsWithIds.put(R.id.tv_limit_max, 10);
        sViewsWithIds.put(R.id.tv_limit_count, 11);
        sViewsWithIds.put(R.id.tv_commit, 12);
    }

    public DialogVideoFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the twelve mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private DialogVideoFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, et_problem_describe is mapped to 9, so bindings[9] is cast to
        // EmojiAppCompatEditText and becomes etProblemDescribe. tv_limit_count (11) is passed
        // before tv_limit_max (10) because the parent lists tvLimitCount first.
        super(bindingComponent, root, 0
                , (androidx.emoji.widget.EmojiAppCompatEditText) bindings[9]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.ScrollView) bindings[1]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
        );
        // The root's tag is cleared before setRootTag attaches this binding to root.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported proxy result means the patch handled the call, so the flag is left as it was
        // and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28486, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, whether it is the initial all-ones or the 1 set
            // by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields to match, so this always returns false and no field change
        // triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing needs to be applied to the views; clearing the flag under the lock is the
            // whole bind.
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
