/*
 * Attaches the topic search binding to an inflated tree. Five view ids map to slots 1 to 5, and
 * mapBindings collects them into a six-slot array whose slot 0 is the LinearLayout root. The
 * constructor casts the slots into the abstract class's fields. mDirtyFlags is the only changing
 * state: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports whether
 * it is nonzero.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.search.widget.SearchViewGroup;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.ui.widget.customview.DividerRelativeLayout;

public class FragmentSearchTopicLayoutBindingImpl extends FragmentSearchTopicLayoutBinding {
    /**
     * Checked only in invalidateAll, where a supported redirection skips setting the flags and
     * requesting a rebind.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers 1 to 5 here are the indexes the private constructor reads back, so adding an id
     * means raising the 6 passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static  {
        sViewsWithIds = new android.util.SparseIntArray();
        FragmentSearchTopicLayoutBindingImpl.sViewsWithIds.put(com.netease.gl.compfeed.R.id.status_bar, 1);
        FragmentSearchTopicLayoutBindingImpl.sViewsWithIds.put(com.netease.gl.compfeed.R.id.rl_search_layout, 2);
        FragmentSearchTopicLayoutBindingImpl.sViewsWithIds.put(com.netease.gl.compfeed.R.id.search_view_group, 3);
        FragmentSearchTopicLayoutBindingImpl.sViewsWithIds.put(com.netease.gl.compfeed.R.id.search_result, 4);
        FragmentSearchTopicLayoutBindingImpl.sViewsWithIds.put(com.netease.gl.compfeed.R.id.search_result_empty, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Guarded by this object's monitor; zero means the views match the bound state.
     */
    private long mDirtyFlags;

    public FragmentSearchTopicLayoutBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
                FragmentSearchTopicLayoutBindingImpl.sIncludes,
                FragmentSearchTopicLayoutBindingImpl.sViewsWithIds));
    }

    /**
     * The slot order differs from the superclass argument order: rlSearchLayout comes from slot 2
     * and statusBar from slot 1.
     */
    private FragmentSearchTopicLayoutBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (DividerRelativeLayout) bindings[2],
                (RecyclerView) bindings[4],
                (TextView) bindings[5],
                (SearchViewGroup) bindings[3],
                (StatusBarView) bindings[1]);
        // All bits set, so bindings count as pending until executeBindings runs, even when
        // invalidateAll is redirected.
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared once mapBindings has located it.
        this.rootLayout.setTag(null);

        // Lets later lookups on the root view return this binding.
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported redirection returns here and leaves the flags untouched.
        if (PatchProxy.proxy(new Object[0], this, FragmentSearchTopicLayoutBindingImpl.changeQuickRedirect, false, 29010, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        synchronized (this) {
            // One bit suffices since no variables or fields feed this layout.
            mDirtyFlags = 0x1L;
        }
        // Queues a rebind, which ends in executeBindings zeroing the flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Nothing is stored; any id returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No local fields are observed, so nothing ever triggers a rebind from here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Has no expressions to apply and only marks the binding clean.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
