/*
 * Concrete binding for the hot circle group layout: it maps the RelativeLayout root and five id'd
 * views into a six-slot array, passes the views to the parent in its parameter order and schedules
 * an initial rebind. With no variables and no observed fields, the only state it tracks is a long
 * dirty flag guarded by the instance lock.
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
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemHotCircleGroupAdBindingImpl extends ItemHotCircleGroupAdBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * tv_title takes slot 1 and tv_more slot 2, the reverse of the parent's parameter order, so
     * the constructor reads bindings[2] before bindings[1].
     */
    @Nullable

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_more, 2);
        sViewsWithIds.put(R.id.v_more, 3);
        sViewsWithIds.put(R.id.v_red_dot, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * -1 sets every bit, so hasPendingBindings is true from construction on.
     */
    private long mDirtyFlags = -1;

    public ItemHotCircleGroupAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemHotCircleGroupAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casting bindings[3] and bindings[4] to View accepts whatever widget type those ids have
        // in the layout.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1], (View) bindings[3], (View) bindings[4], (ViewPager) bindings[5]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A loaded Robust patch may take over this call.
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 30296, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Any variable id is accepted and ignored; onFieldChange likewise reports no change because no
     * fields are observed.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executeBindings() {
        // Clearing the flag is the whole bind step, leaving hasPendingBindings false until
        // invalidateAll runs again.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
