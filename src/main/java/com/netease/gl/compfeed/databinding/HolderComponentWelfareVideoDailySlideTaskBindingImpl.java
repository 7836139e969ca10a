/*
 * Binds the daily slide-task holder layout to eleven id-tagged views plus a root FrameLayout, and
 * keeps only a dirty-flag word, since the binding declares no variables or observable fields. The
 * public constructor has mapBindings fill a 12-slot array using sViewsWithIds, and the private one
 * hands those slots to the superclass and then marks everything dirty. executeBindings,
 * invalidateAll and hasPendingBindings share mDirtyFlags under the instance lock. executeBindings
 * only clears the flags and updates no view.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class HolderComponentWelfareVideoDailySlideTaskBindingImpl extends HolderComponentWelfareVideoDailySlideTaskBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts at -1, all bits set, so the binding counts as pending even before invalidateAll runs
     * or when a patch skips its body.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout rootFrame;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Keys are view ids and values are slots in the bindings array; slot 0 is kept for the
        // root, so these eleven entries use slots 1 to 11.
        sViewsWithIds.put(R.id.rl_main, 1);
        sViewsWithIds.put(R.id.iv_background, 2);
        sViewsWithIds.put(R.id.tv_tips_pre, 3);
        sViewsWithIds.put(R.id.tv_tips_day, 4);
        sViewsWithIds.put(R.id.tv_tips_suf, 5);
        sViewsWithIds.put(R.id.iv_get_it, 6);
        sViewsWithIds.put(R.id.iv_award_bg_1, 7);
        sViewsWithIds.put(R.id.iv_award_1, 8);
        sViewsWithIds.put(R.id.iv_award_bg_2, 9);
        sViewsWithIds.put(R.id.iv_award_2, 10);
        sViewsWithIds.put(R.id.tv_award, 11);
    }

    public HolderComponentWelfareVideoDailySlideTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 is one root slot plus the eleven mapped ids, so adding an id to
        // sViewsWithIds means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private HolderComponentWelfareVideoDailySlideTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order: for example
        // iv_award_1 sits in slot 8 yet is the first ImageView argument. A view whose type differs
        // from its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the root carried from the layout; setRootTag then links the root view to
        // this binding.
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        // When the patch hook reports the call as supported, the body below is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29289, new Class[0], Void.TYPE).isSupported) {
            return;
        }
    synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released, so scheduling the rebind does not hold the monitor.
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
            // Reports success for any variable id while storing nothing.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever marks this binding dirty.
        return false;
    }
}
