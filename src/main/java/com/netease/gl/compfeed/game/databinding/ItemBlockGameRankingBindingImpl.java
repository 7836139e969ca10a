/*
 * Concrete binding for the game ranking block. mapBindings fills a three-slot array: the root
 * LinearLayout in slot 0, block_header in slot 1 and view_pager in slot 2. Slots 1 and 2 become
 * the parent's blockHeader and viewPager fields. With no variables or observable fields, the dirty
 * flag set by invalidateAll and cleared by executeBindings is the only binding state.
 */
package com.netease.gl.compfeed.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.game.R;

public class ItemBlockGameRankingBindingImpl extends ItemBlockGameRankingBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    

    static {
        viewsWithIds = new SparseIntArray();
        // Slot 1 is cast to View and slot 2 to ViewPager in the private constructor, so these
        // indices must stay in step with those casts.
        viewsWithIds.put(R.id.block_header, 1);
        viewsWithIds.put(R.id.view_pager, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;


    /**
     * All bits set marks work pending from construction. The constructor's invalidateAll narrows
     * the flag to 0x1.
     */
    private long dirtyFlags = -1L;

    public ItemBlockGameRankingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private ItemBlockGameRankingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (ViewPager) bindings[2]
            );

        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag after mapBindings has used it.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Runs after setRootTag, so the root already carries this binding when the first rebind is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported PatchProxy result returns early, leaving dirtyFlags and the rebind request
        // untouched.
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false, 55002,new Class[0],Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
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
            // Resets the flag so hasPendingBindings turns false; no view is updated.
            this.dirtyFlags = 0;
        }
    }
}
