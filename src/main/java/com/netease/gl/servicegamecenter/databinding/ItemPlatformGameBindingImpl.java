/*
 * Binds the game list item layout to typed view fields: mapBindings fills a nine-slot array with
 * the root LinearLayout at 0 and each id in sViewsWithIds at its mapped slot, and the private
 * constructor casts those slots into the parent's view fields. There are no variables or observed
 * fields, so mDirtyFlags is the only state: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicegamecenter.R;

public class ItemPlatformGameBindingImpl extends ItemPlatformGameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the bindings[] indexes cast in the private constructor, e.g.
        // follow_game at 7 is cast to FollowCooperativeGameView there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_img, 1);
        sViewsWithIds.put(R.id.ll_game_name, 2);
        sViewsWithIds.put(R.id.game_name, 3);
        sViewsWithIds.put(R.id.game_angle, 4);
        sViewsWithIds.put(R.id.gama_desc, 5);
        sViewsWithIds.put(R.id.gama_desc_market, 6);
        sViewsWithIds.put(R.id.follow_game, 7);
        sViewsWithIds.put(R.id.v_space, 8);
    }

    /**
     * Starts at -1, which is nonzero, so hasPendingBindings reports true until the first
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ItemPlatformGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 is slot 0 for the root plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemPlatformGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.widget.feed.FollowCooperativeGameView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[8]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a Robust patch handles this call, isSupported is true and the patch replaces the flag
        // reset and rebind request below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109232, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id but stores nothing, because this binding has no variables to
        // set.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared here, so hasPendingBindings stays false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
