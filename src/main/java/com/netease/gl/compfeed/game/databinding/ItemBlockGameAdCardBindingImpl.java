/*
 * Concrete binding for the ad card layout. mapBindings fills a three-slot array: the root
 * RelativeLayout takes slot 0, and the ids iv_game_ad_item and tv_game_ad_tag take slots 1 and 2.
 * The constructor hands all three to the parent as its public fields. With no variables or
 * observable fields, binding work reduces to a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package com.netease.gl.compfeed.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.game.R;

public class ItemBlockGameAdCardBindingImpl extends ItemBlockGameAdCardBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    

    static {
        // Indices must match the casts in the private constructor: slot 1 is cast to ImageView and
        // slot 2 to TextView.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_game_ad_item, 1);
        viewsWithIds.put(R.id.tv_game_ad_tag, 2);
    }

    /**
     * All bits set counts as pending until the constructor's invalidateAll resets it to 0x1 and
     * the first executeBindings clears it.
     */
    private long dirtyFlags = -1L;

    public ItemBlockGameAdCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private ItemBlockGameAdCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[2]
            );

        // rlRoot is slot 0, the root itself, so its layout tag is cleared through that field.
        this.rlRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported PatchProxy result skips both the flag update and the rebind request.
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false, 54994,new Class[0],Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Runs outside the lock; requestRebind schedules executeBindings instead of running it
        // inline.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change, consistent with the zero local fields passed to the parent
        // constructor.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
