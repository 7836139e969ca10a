/*
 * Implements the rank-list binding, whose root RelativeLayout also serves as the listRoot field.
 * The constructor maps four child ids plus the root into a five-slot array and forwards the slots
 * in the superclass's parameter order. The dirty flag only records whether a rebind is still
 * pending, since no variables or observable fields are bound.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentGameCircleRankListBindingImpl extends FragmentGameCircleRankListBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot numbers index the array from mapBindings. tab_layout maps to slot 1, so bindings[1] is
     * cast to CustomTabLayout and passed as the last constructor argument.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.divider_tab_layout, 2);
        sViewsWithIds.put(R.id.rl_tab_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    /**
     * -1 has every bit set, so hasPendingBindings reports true from construction until
     * executeBindings runs.
     */
    private long mDirtyFlags = -1;

    public FragmentGameCircleRankListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentGameCircleRankListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root sits in slot 0 and is passed as listRoot, so no separate root field is kept.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[2]
                , (android.widget.RelativeLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.RelativeLayout) bindings[3]
                , (com.netease.gl.glbase.ui.widget.CustomTabLayout) bindings[1]
        );
        // Here listRoot is the root, so clearing its tag comes before setRootTag stores this
        // binding on it.
        listRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28801, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // The lock keeps this write from interleaving with the reset in executeBindings or
                // the read in hasPendingBindings.
                mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (local field count 0), so no change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flag, since there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }

}
