/*
 * Builds the binding for the game ad block layout. In the public constructor, mapBindings walks
 * the inflated tree into a two-slot array. Slot 0 holds the root LinearLayout and slot 1 holds the
 * view with id view_pager, which is cast to ViewPagerFixed and passed to the parent constructor.
 * The layout binds no variables or observable fields, so the dirty flag only records whether a
 * rebind is pending: invalidateAll sets it and requests a rebind, and executeBindings clears it
 * without touching any view.
 */
package com.netease.gl.compfeed.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.servicemedia.imagepicker.ui.view.ViewPagerFixed;

public class ItemBlockGameAdBindingImpl extends ItemBlockGameAdBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    

    static {
        // Maps the pager id to slot 1 and leaves slot 0 for the root, so the size 2 passed to
        // mapBindings covers both.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.view_pager, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;


    /**
     * All bits start set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the flag to 0x1.
     */
    private long dirtyFlags = -1L;

    public ItemBlockGameAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private ItemBlockGameAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ViewPagerFixed) bindings[1]
            );

        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root, so the view no longer
        // carries it.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If PatchProxy reports the call supported, the method returns at once and nothing is
        // marked dirty or scheduled.
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false, 54990,new Class[0],Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Uses the same lock as hasPendingBindings and executeBindings, so the flag is
                // read and written under one monitor.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored for any id, and every call reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
