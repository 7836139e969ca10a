/*
 * Concrete binding for layout_ai_answer_share_view. The constructor collects the root and seven
 * children into an eight-slot array, passes the children to the parent in field order, tags the
 * root and schedules a first bind. No variables or observed fields exist, so the only mutable
 * state is mDirtyFlags. invalidateAll raises that flag, hasPendingBindings reports it and
 * executeBindings lowers it.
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

public class LayoutAiAnswerShareViewBindingImpl extends LayoutAiAnswerShareViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.line, 2);
        sViewsWithIds.put(R.id.layoutContent, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.iv_qrcode, 5);
        sViewsWithIds.put(R.id.tv_footer, 6);
        sViewsWithIds.put(R.id.tv_date, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * -1 makes the binding pending from the moment it is created; invalidateAll later stores 1,
     * and executeBindings stores 0.
     */
    private long mDirtyFlags = -1L;
    // Robust Injection
	public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78363, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Written under the same lock that hasPendingBindings and executeBindings use, so
                // a check never sees a half-finished update.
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
        // Reports success for any id without storing anything, since there is nothing to set.
        return true;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With the local field count at 0, nothing is observed, so a change never triggers a
        // rebind.
        return false;
    }

    public LayoutAiAnswerShareViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 is the root plus the seven ids in sViewsWithIds, and it must stay above the
        // largest slot, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutAiAnswerShareViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: tvDate is the fifth parameter but comes from bindings[7], because tv_date maps
        // to slot 7, while ivQrcode is first and comes from bindings[5].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // The root ConstraintLayout in slot 0 is a separate view from layoutContent in slot 3.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the layout tag consumed during mapping before setRootTag attaches this binding to
        // the root for later lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first executeBindings.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The only work is resetting the flag, so hasPendingBindings returns false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
