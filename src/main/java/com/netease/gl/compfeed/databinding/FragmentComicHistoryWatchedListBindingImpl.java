/*
 * Concrete binding for the watched-history list layout, whose root is the refresh layout itself
 * rather than a wrapper. One mapBindings pass fills a ten-slot array, and the constructor casts
 * each slot into the superclass fields and marks the binding dirty. With no variables or observed
 * fields, the rest of the class only tracks mDirtyFlags under this object's lock.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentComicHistoryWatchedListBindingImpl extends FragmentComicHistoryWatchedListBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root refresh layout takes slot 0 and has no entry here. The nine ids take slots 1
        // to 9, so mapBindings is asked for 10 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.emptyContainer, 2);
        sViewsWithIds.put(R.id.ivEmptyIcon, 3);
        sViewsWithIds.put(R.id.tvEmptyText, 4);
        sViewsWithIds.put(R.id.feed_list, 5);
        sViewsWithIds.put(R.id.tv_recommend_title, 6);
        sViewsWithIds.put(R.id.rv_recommend, 7);
        sViewsWithIds.put(R.id.content_frame, 8);
        sViewsWithIds.put(R.id.scroll_content, 9);
    }

    public FragmentComicHistoryWatchedListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentComicHistoryWatchedListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order: contentFrame from slot 8 is first, and
        // refreshLayout, the root in slot 0, is fifth. A slot whose view type differs from its
        // cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (com.netease.gl.compfeed.feed.list.view.MediaList) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (com.netease.gl.service.base.widget.refresh.GLRefreshLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // The root is reached through the inherited refreshLayout field, since no separate root
        // field is kept. Its tag is cleared before setRootTag attaches this binding to the root
        // view.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A handled redirect returns early. Called from the constructor, this leaves the flags at
        // the all-bits-set value from the field initializer and requests no rebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28700, new Class[0], Void.TYPE).isSupported) {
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

        // Any variable id is accepted and reported as set, though nothing is stored.
        return true;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        // Clearing the flags is the whole binding step; after it, hasPendingBindings returns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
