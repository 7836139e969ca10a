/*
 * Builds the concrete binding for the feed-list layout. A static id table tells mapBindings which
 * views to collect into a seven-slot array, and the private constructor hands those slots to the
 * abstract class. executeBindings sets no view data, so mDirtyFlags only records whether a rebind
 * is pending. The constructor and invalidateAll set it, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.compfeed.feed.post.view.PostEntranceView;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public class FragmentGameCircleFeedListBindingImpl extends FragmentGameCircleFeedListBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array built by mapBindings; slot 0 has no entry because
     * it holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.divider_tab_layout, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.feed_list, 4);
        sViewsWithIds.put(R.id.fetch_tip, 5);
        sViewsWithIds.put(R.id.post, 6);
    }

    /**
     * Starts at -1 so the binding counts as pending before the constructor's invalidateAll sets it
     * to 1.
     */
    private long mDirtyFlags = -1L;

    public FragmentGameCircleFeedListBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 7 is the slot count: the root at 0 plus the six ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentGameCircleFeedListBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot indices must match sViewsWithIds. For example, R.id.fetch_tip was put at 5, so
        // bindings[5] is cast to TextView; a mismatch gives a ClassCastException or hands over the
        // wrong view.
        super(bindingComponent, root, 0
                , (View) bindings[2]
                , (MediaList) bindings[4]
                , (TextView) bindings[5]
                , (RelativeLayout) bindings[0]
                , (PostEntranceView) bindings[6]
                , (GLRefreshLayout) bindings[3]
                , (CustomTabLayout) bindings[1]
        );
        // Clears the root's layout tag now that mapping has used it; setRootTag then links the
        // root view to this binding.
        listRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a patch handles the call, neither the flag change nor the rebind request happens
        // here.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28789, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                mDirtyFlags = 1L;
            }
            // requestRebind schedules executeBindings, which resets the flag to 0.
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for any variable id and stores nothing.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flag; no view is updated here.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The constructor registered zero local fields, so this reports no change for any input.
        return false;
    }

}
