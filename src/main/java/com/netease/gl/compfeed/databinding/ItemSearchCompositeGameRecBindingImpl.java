/*
 * Builds the concrete binding for item_search_composite_game_rec. A static table maps each view id
 * to a slot, and mapBindings fills an 11-slot array from the root by that table. The private
 * constructor then casts each slot into the parent's fields. No variables or observable fields are
 * bound, so the only mutable state is mDirtyFlags, which is read and written under the object's
 * lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemSearchCompositeGameRecBindingImpl extends ItemSearchCompositeGameRecBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids take slots 1 to 10 and slot 0 is the root, which is why 11 is passed to
        // mapBindings. Adding a view id needs both a new slot and a larger count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_rec_view, 1);
        sViewsWithIds.put(R.id.layout_banner, 2);
        sViewsWithIds.put(R.id.iv_banner, 3);
        sViewsWithIds.put(R.id.tv_banner_title, 4);
        sViewsWithIds.put(R.id.tv_tools_title, 5);
        sViewsWithIds.put(R.id.layout_tools, 6);
        sViewsWithIds.put(R.id.ll_tools_inner, 7);
        sViewsWithIds.put(R.id.game_rec_view_2, 8);
        sViewsWithIds.put(R.id.game_rec_view_3, 9);
        sViewsWithIds.put(R.id.ll_more_games, 10);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ItemSearchCompositeGameRecBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemSearchCompositeGameRecBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: ll_more_games is put at slot 10, so bindings[10] is cast to LinearLayout and
        // becomes llMoreGames. Each index here must match the table above.
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.search.view.SearchGameRecView) bindings[1]
            , (com.netease.gl.compfeed.search.view.SearchGameRecView) bindings[8]
            , (com.netease.gl.compfeed.search.view.SearchGameRecView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (com.netease.gl.service.base.widget.RoundClipFrameLayout) bindings[2]
            , (android.widget.HorizontalScrollView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so that setRootTag can attach this binding to the root view,
        // letting the binding be found again from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the new binding marked dirty with a rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30573, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Only bit 0 is set, but hasPendingBindings treats any non-zero value as pending.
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
            // Returns true for any variable id and stores nothing.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Writes no view. Clearing the flags is the only work, so hasPendingBindings returns
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // all bits set: every binding starts out dirty
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
