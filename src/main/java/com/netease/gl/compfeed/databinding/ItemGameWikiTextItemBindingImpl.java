/*
 * Concrete binding for the text item layout. The public constructor collects the LinearLayout root
 * and its two EllipsisTextViews with mapBindings. The private constructor passes the text views to
 * the superclass, keeps the root and marks everything dirty. There are no variables or observed
 * fields, so the only state is the dirty flag, which invalidateAll sets and executeBindings clears
 * under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;

public class ItemGameWikiTextItemBindingImpl extends ItemGameWikiTextItemBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // tv_first maps to slot 1 and tv_second to slot 2, matching the bindings[1] and
        // bindings[2] casts below; slot 0 is the root.
        sViewsWithIds.put(R.id.tv_first, 1);
        sViewsWithIds.put(R.id.tv_second, 2);
    }

    @NonNull
    private final LinearLayout mContainer;

    private long mDirtyFlags = -1L;

    public ItemGameWikiTextItemBindingImpl(@Nullable DataBindingComponent binding, @NonNull View root) {
        this(binding, root, ViewDataBinding.mapBindings(binding, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemGameWikiTextItemBindingImpl(DataBindingComponent binding, View root, Object[] bindings) {
        super(binding, root, 0, (EllipsisTextView) bindings[1], (EllipsisTextView) bindings[2]);
        this.mContainer = (LinearLayout) bindings[0];
        // Drops the layout tag that identified the root during mapBindings, before setRootTag
        // stores this binding on the view.
        this.mContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30180, new Class[0], void.class).isSupported) {
            synchronized(this) {
                this.mDirtyFlags = 1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
}
