/*
 * Holds the concrete binding for the comment layout. Twelve ids map to slots 1 to 12 of a 13-slot
 * array, and the root LinearLayout in slot 0 is passed on as llContainer. It uses the same
 * dirty-flag scheme as the feed-detail binding, but nothing here depends on a variable or a stub,
 * so executeBindings only clears the flag.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ActivityFeedDetailCommentBindingImpl extends ActivityFeedDetailCommentBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers start at 1 because mapBindings puts the root at 0, which is why it is asked
        // for 13 slots for these 12 ids.
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.ll_main_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
        sViewsWithIds.put(R.id.v_top_divider, 7);
        sViewsWithIds.put(R.id.content_layout, 8);
        sViewsWithIds.put(R.id.refresh_layout, 9);
        sViewsWithIds.put(R.id.list, 10);
        sViewsWithIds.put(R.id.empty_view, 11);
        sViewsWithIds.put(R.id.holder_edit, 12);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 1, and
     * executeBindings replaces it with 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityFeedDetailCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityFeedDetailCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, so bindings[0], the root, lands in
        // llContainer, the seventh view parameter.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (com.netease.gl.service.base.widget.refresh.GLRefreshLayout) bindings[9]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (com.netease.gl.service.base.widget.lightdialog.DragDownToolbar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[7]
            );
        // Clears the tag on the root that mapBindings read.
        this.llContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28021, new Class[0], Void.TYPE).isSupported) {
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
        // Unlike invalidateAll, this has no patch guard; clearing the flag is the whole bind,
        // after which hasPendingBindings reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
