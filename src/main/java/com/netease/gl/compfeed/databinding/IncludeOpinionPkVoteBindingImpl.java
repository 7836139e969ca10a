/*
 * Concrete binding for include_opinion_pk_vote. mapBindings fills a four-slot array from the root,
 * and sViewsWithIds places the background and the positive and negative views at slots 1 to 3. The
 * private constructor hands these, together with the root FrameLayout at slot 0, to the parent.
 * The root doubles as the opinionVoteLayout field, so no separate root reference is kept. Binding
 * state is only a dirty flag, and executeBindings clears it without touching any view.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class IncludeOpinionPkVoteBindingImpl extends IncludeOpinionPkVoteBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.opinion_vote_bg, 1);
        sViewsWithIds.put(R.id.opinion_vote_positive, 2);
        sViewsWithIds.put(R.id.opinion_vote_negative, 3);
    }

    public IncludeOpinionPkVoteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots are the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IncludeOpinionPkVoteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order differs from slot order: slot 1 is the background, slot 0 the root, slot 3
        // the negative view and slot 2 the positive view.
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.widget.pk.OpinionPkVoteBg) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the root's plain tag through its field; setRootTag then links the root to this
        // binding.
        this.opinionVoteLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29732, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // 0x1 marks a pending rebind; requestRebind is called after the lock is released.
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
        // Reports success for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
