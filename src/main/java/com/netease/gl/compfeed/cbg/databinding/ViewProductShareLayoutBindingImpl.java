/*
 * Concrete binding that finds the eleven child views by id and hands them to the abstract parent;
 * the layout declares no variables or observable fields, so binding does nothing except clear a
 * dirty flag. The static table maps each id to a slot of the array that mapBindings fills, and the
 * private constructor reads those slots by index, slot 0 being the root LinearLayout. Construction
 * ends with invalidateAll, which marks the binding dirty and requests a rebind; executeBindings
 * later resets the flag to 0, which hasPendingBindings reports.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.service.base.widget.product.widget.ProductLikeView;

public class ViewProductShareLayoutBindingImpl extends ViewProductShareLayoutBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers must match the indexes read in the private constructor: R.id.code goes into
     * slot 11 and becomes the code field, while slot 0 stays for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Both the initial -1 and the 1 set by invalidateAll count as pending, because
     * hasPendingBindings only tests for nonzero.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds.put(R.id.share_image, 1);
        sViewsWithIds.put(R.id.price_layout, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.price, 4);
        sViewsWithIds.put(R.id.extra_info, 5);
        sViewsWithIds.put(R.id.cover, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.like, 8);
        sViewsWithIds.put(R.id.size, 9);
        sViewsWithIds.put(R.id.download, 10);
        sViewsWithIds.put(R.id.code, 11);
    }

    public ViewProductShareLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array: the root in slot 0 plus the eleven ids in slots 1
        // to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ViewProductShareLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[11], (ImageView) bindings[6], (TextView) bindings[10], (TextView) bindings[5], (View) bindings[3], (ProductLikeView) bindings[8], (TextView) bindings[4], (LinearLayout) bindings[2], (ImageView) bindings[1], (TextView) bindings[9], (TextView) bindings[7]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's own tag is cleared before setRootTag tags the root with this binding, so a
        // later bind call on the root finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        ChangeQuickRedirect changeQuickRedirect = ViewProductShareLayoutBindingImpl.changeQuickRedirect;
        Class[] clsArr = new Class[0];
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14832, clsArr, Void.TYPE).isSupported) {
            // The flag is changed only inside this monitor, as in hasPendingBindings and
            // executeBindings, so those three methods agree across threads.
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is accepted and ignored, and the method still returns true.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable field is ever registered, so there is never
        // a change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions are evaluated; clearing the flag is the whole bind.
            this.mDirtyFlags = 0;
        }
    }
}
