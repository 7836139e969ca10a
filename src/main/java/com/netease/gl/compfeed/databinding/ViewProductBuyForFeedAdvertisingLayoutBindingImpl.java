/*
 * Concrete binding for the feed advertising product card: it gathers the card's views in one pass,
 * passes them to the abstract parent, and tracks only whether a rebind is outstanding. The layout
 * defines no variables and no observed fields. executeBindings therefore leaves the views as they
 * are and only resets the dirty flag that invalidateAll sets.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.SquareImageView;
import com.netease.gl.service.base.widget.product.widget.ProductLikeView;

public class ViewProductBuyForFeedAdvertisingLayoutBindingImpl extends com.netease.gl.compfeed.databinding.ViewProductBuyForFeedAdvertisingLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each of the seven view ids to a slot in the array built by mapBindings. Slot 0 is
     * reserved for the root, so the ids fill 1 to 7 and the size passed below is 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starting at -1 means all bits are set and a rebind is pending immediately; invalidateAll
     * sets the flag to 1 and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.cover, 1);
        sViewsWithIds.put(R.id.price_layout, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.price, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.like, 6);
        sViewsWithIds.put(R.id.buy, 7);
    }

    public ViewProductBuyForFeedAdvertisingLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ViewProductBuyForFeedAdvertisingLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order, not the slot order. For example, bindings[7] (buy)
        // is passed first, bindings[1] (cover) second, and bindings[0], the root, becomes
        // layoutRoot.
        super(bindingComponent, root, 0, (TextView) bindings[7], (SquareImageView) bindings[1], (View) bindings[3], (RelativeLayout) bindings[0], (ProductLikeView) bindings[6], (TextView) bindings[4], (LinearLayout) bindings[2], (TextView) bindings[5]);
        // Drops the tag on the root before setRootTag records this binding on the root view.
        this.layoutRoot.setTag(null);
        this.setRootTag(root);
        // Called only once every field is set, so the rebind it schedules sees the finished
        // binding.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        // Unless the proxy reports the call as supported, sets the dirty flag inside the lock and
        // asks ViewDataBinding for a rebind.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31720, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1L;
            }

            this.requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs, and again after each
            // invalidateAll.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without keeping the value and always returns true.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field of this binding is observed, so a change notification never triggers a rebind.
        return false;
    }
}
