/*
 * Fills the challenge-reward binding from an inflated RelativeLayout root. mapBindings collects
 * the root and the four views named in sViewsWithIds into a five-slot array, and the private
 * constructor casts them into the superclass fields. The binding has no variables, so
 * executeBindings only clears the dirty flags that invalidateAll set.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class HolderU5ChallengeRewardBindingImpl extends HolderU5ChallengeRewardBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // tv_reward_rank is slot 3 and tv_reward_desc is slot 4, the reverse of their order in the
        // superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_challenge_bg, 1);
        sViewsWithIds.put(R.id.iv_challenge_reward, 2);
        sViewsWithIds.put(R.id.tv_reward_rank, 3);
        sViewsWithIds.put(R.id.tv_reward_desc, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public HolderU5ChallengeRewardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HolderU5ChallengeRewardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[4] (tv_reward_desc) goes to tvRewardDesc and bindings[3] (tv_reward_rank) goes
        // to tvRewardRank. Both are StrokeTextView, so swapping these indexes would compile and
        // mix up the two texts.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.netease.gl.compfeed.widget.pk.StrokeTextView) bindings[4]
            , (com.netease.gl.compfeed.widget.pk.StrokeTextView) bindings[3]
            );
        // Slot 0 holds the root view, cast here to the RelativeLayout that the layout starts with.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1 with a rebind queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29635, new Class[0], Void.TYPE).isSupported) {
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
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId, though nothing is stored.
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
