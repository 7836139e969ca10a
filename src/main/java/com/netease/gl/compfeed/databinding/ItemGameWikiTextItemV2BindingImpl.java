/*
 * Concrete binding for the v2 text item. It resolves the LinearLayout root, two row LinearLayouts
 * and two EllipsisTextViews from the inflated tree, hands the four children to the superclass and
 * keeps the root. A single dirty flag, guarded by the instance lock, signals a pending rebind.
 * Because the layout has no variables, executeBindings has nothing to apply and just clears the
 * flag.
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

public class ItemGameWikiTextItemV2BindingImpl extends ItemGameWikiTextItemV2Binding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots alternate between rows and texts: ll_first 1, tv_first 2, ll_second 3, tv_second
        // 4, with the root in slot 0, so mapBindings needs 5 slots.
        sViewsWithIds.put(R.id.ll_first, 1);
        sViewsWithIds.put(R.id.tv_first, 2);
        sViewsWithIds.put(R.id.ll_second, 3);
        sViewsWithIds.put(R.id.tv_second, 4);
    }

    @NonNull
    private final LinearLayout mContainer;

    private long mDirtyFlags = -1L;

    public ItemGameWikiTextItemV2BindingImpl(@Nullable DataBindingComponent binding, @NonNull View root) {
        this(binding, root, ViewDataBinding.mapBindings(binding, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemGameWikiTextItemV2BindingImpl(DataBindingComponent binding, View root, Object[] bindings) {
        // Reorders slots for the superclass: bindings[1] and bindings[3] are the rows, and
        // bindings[2] and bindings[4] are the texts. Swapping 2 and 3 would cast a LinearLayout to
        // EllipsisTextView and throw a ClassCastException.
        super(binding, root, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[3], (EllipsisTextView) bindings[2], (EllipsisTextView) bindings[4]);
        this.mContainer = (LinearLayout) bindings[0];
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
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30184, new Class[0], void.class).isSupported) {
            synchronized(this) {
                // Setting the flag to 1 is enough to make hasPendingBindings true until
                // executeBindings resets it to 0.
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
