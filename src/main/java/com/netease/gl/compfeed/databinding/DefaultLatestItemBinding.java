/*
 * Wraps an inflated view tree whose root is a ShadowLayout, exposing its two LinearLayout items
 * and their text and image views through the base class fields. The public constructor runs
 * ViewDataBinding.mapBindings over the root to fill an eight-slot array. The private constructor
 * casts each slot into the super constructor, clears the root's tag, tags the root with this
 * binding and marks everything dirty. There are no layout variables or observable fields, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear mDirtyFlags under
 * the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.netease.gl.compfeed.R;

public class DefaultLatestItemBinding extends AbstractDefaultLatestItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps each view id to its slot in the bindings array, with slot 0 kept for the root; for
        // example, tvDefault lands in bindings[3] and is passed on as a TextView.
        sViewsWithIds.put(R.id.layout_root, 1);
        sViewsWithIds.put(R.id.itemDefault, 2);
        sViewsWithIds.put(R.id.tvDefault, 3);
        sViewsWithIds.put(R.id.ivDefault, 4);
        sViewsWithIds.put(R.id.itemLatest, 5);
        sViewsWithIds.put(R.id.tvLatest, 6);
        sViewsWithIds.put(R.id.ivLatest, 7);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true even before invalidateAll replaces
     * the value with 1; executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public DefaultLatestItemBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(
                bindingComponent, root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 8, sIncludes, sViewsWithIds
                )
        );
    }

    private DefaultLatestItemBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(
                bindingComponent, root, 0,
                (LinearLayout) bindings[2],
                (LinearLayout) bindings[5],
                (ImageView) bindings[4],
                (ImageView) bindings[7],
                (LinearLayout) bindings[1],
                (ShadowLayout) bindings[0],
                (TextView) bindings[3],
                (TextView) bindings[6]
        );
        this.shadowLayout.setTag(null);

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
        synchronized (this) {
            mDirtyFlags = 0L;
        }

    }

}
