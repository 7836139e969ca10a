/*
 * Concrete binding for the challenge reward layout: the public constructor runs mapBindings over
 * the root into an 11-slot array, using sViewsWithIds to put each view with an id at a fixed
 * index, then passes those entries to the parent constructor in its declared order. The layout has
 * no variables or observed fields, so the dirty-flag cycle only tracks whether a rebind is
 * pending. invalidateAll sets the flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it, all under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class IncludeComponentU5ChallengeRewardBindingImpl extends IncludeComponentU5ChallengeRewardBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is left out because mapBindings puts the root there, which becomes
        // llChallengeRewardContainer; ids fill slots 1 to 10, e.g. R.id.tv_grade lands in
        // bindings[9] and becomes tvGrade.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_reward_everyone, 1);
        sViewsWithIds.put(R.id.tv_challenge_title, 2);
        sViewsWithIds.put(R.id.iv_reward_to_all, 3);
        sViewsWithIds.put(R.id.rv_reward_list, 4);
        sViewsWithIds.put(R.id.rl_reward_state, 5);
        sViewsWithIds.put(R.id.view_state_bg, 6);
        sViewsWithIds.put(R.id.ll_desc_state, 7);
        sViewsWithIds.put(R.id.tv_desc, 8);
        sViewsWithIds.put(R.id.tv_grade, 9);
        sViewsWithIds.put(R.id.iv_state_reward, 10);
    }

    public IncludeComponentU5ChallengeRewardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // sIncludes is null since no included bindings are mapped, and 11 is the root plus the ten
        // ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private IncludeComponentU5ChallengeRewardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.netease.gl.compfeed.widget.pk.StrokeTextView) bindings[2]
            , (com.netease.gl.compfeed.widget.pk.StrokeTextView) bindings[8]
            , (com.netease.gl.compfeed.widget.pk.StrokeTextView) bindings[9]
            , (android.view.View) bindings[6]
            );
        // Clears the root's layout tag once mapping is done, then setRootTag records this binding
        // on the root so a later bind on the same view can find it.
        this.llChallengeRewardContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        ChangeQuickRedirect changeQuickRedirect = IncludeComponentU5ChallengeRewardBindingImpl.changeQuickRedirect;
        Class[] paramTypeClasses = new Class[0];
        // Instance method, so the proxy gets this and the non-static flag, with Void.TYPE as the
        // result type.
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29651, paramTypeClasses, Void.TYPE).isSupported;
        if(!isSupported) {
            synchronized(this) {
                    // Assigns rather than ORs, since the shown code only ever sets this single bit
                    // or clears to 0.
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, because mDirtyFlags starts with
        // all bits set.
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flags is the whole bind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
