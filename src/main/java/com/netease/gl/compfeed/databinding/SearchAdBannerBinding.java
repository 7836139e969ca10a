/*
 * Binds a banner layout: a ConstraintLayout root holding a LoopViewPager, a GameToolsIndicatorView
 * and a close ImageView. The public constructor maps the tree into four slots, the root plus three
 * ids. The private constructor casts them into the base class, clears the root's tag, attaches
 * this binding and requests a first rebind. A protected constructor instead takes already-resolved
 * views and forwards them straight to the base class. With no variables, the remaining overrides
 * only manage mDirtyFlags under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView;
import com.netease.gl.service.base.ui.widget.viewpager.LoopViewPager;

public class SearchAdBannerBinding extends AbstractSearchAdBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.search_ad_banner, 1);
        sViewsWithIds.put(R.id.indicator, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
    }

    private long mDirtyFlags = -1L;

    public SearchAdBannerBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(
                bindingComponent, root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 4, sIncludes, sViewsWithIds
                )
        );
    }

    /** For SearchAdBannerBindingImpl, which binds the views itself. */
    protected SearchAdBannerBinding(Object bindingComponent, View root, int localFieldCount, GameToolsIndicatorView indicator,
            ImageView ivClose, LoopViewPager searchAdBanner, ConstraintLayout searchAdBannerLayout) {
        // This path skips mapBindings, setRootTag and invalidateAll. As a result, mDirtyFlags
        // keeps its initial -1, hasPendingBindings reports true until executeBindings runs, and
        // the root carries no binding tag unless the caller sets one.
        super(bindingComponent, root, localFieldCount, indicator, ivClose, searchAdBanner, searchAdBannerLayout);
    }

    private SearchAdBannerBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Slot indices come from sViewsWithIds: search_ad_banner was put at 1, so bindings[1]
        // becomes the LoopViewPager, while the root is slot 0.
        super(
                bindingComponent, root, 0,
                (GameToolsIndicatorView) bindings[2],
                (ImageView) bindings[3],
                (LoopViewPager) bindings[1],
                (ConstraintLayout) bindings[0]
        );
        this.searchAdBannerLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();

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
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        return false;
    }

    @Override
    public boolean setVariable(
            int variableId,
            @Nullable Object variable
    ) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags to 0 is all a rebind does here, since no view property is bound to
        // data.
        synchronized (this) {
            mDirtyFlags = 0L;
        }

    }

}
