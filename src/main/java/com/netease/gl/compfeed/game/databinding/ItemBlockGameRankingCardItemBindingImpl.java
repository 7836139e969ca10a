/*
 * Backs the ranking card item layout's binding. It maps the inflated views into eleven slots,
 * passes ten of them to the parent's view fields and keeps the inner LinearLayout privately. Slots
 * 0 to 3 are views found by their layout binding tags, and slots 4 to 10 come from the id table
 * below. Nothing is bound to data, so a single dirty flag carries the state: invalidateAll sets it
 * and requests a rebind, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.netease.gl.compfeed.game.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.game.R;

public class ItemBlockGameRankingCardItemBindingImpl extends ItemBlockGameRankingCardItemBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.layout_game_tag_container, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
        sViewsWithIds.put(R.id.tv_tip, 7);
        sViewsWithIds.put(R.id.tv_welfare, 8);
        sViewsWithIds.put(R.id.game_action, 9);
        // The view with this id fills slot 10, which the constructor assigns to the tvZennoRio
        // field.
        sViewsWithIds.put(R.id.tv_cloud_game, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // runtime flag marking pending bindings
    private long mDirtyFlags = -1L;
    public ItemBlockGameRankingCardItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Eleven slots cover the highest index used, 10, plus slot 0.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 11, sIncludes, sViewsWithIds));
    }
    private ItemBlockGameRankingCardItemBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (android.widget.FrameLayout) bindings[2]
            , (com.netease.gl.service.base.gamecenter.ItemGameActionView) bindings[9]
            , (android.widget.ImageView) bindings[0]
            , (android.view.View) bindings[3]
            , (com.netease.gl.compfeed.game.discovery.view.GameTagLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        // These four views, together with mboundView1, were located through their binding tags.
        // Setting the tags to null afterwards leaves each view's tag free for other use.
        this.flRoot.setTag(null);
        this.ivIcon.setTag(null);
        this.ivLine.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55010, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // The flag is written under the lock, so hasPendingBindings, which reads it under
                // the same lock, sees either this value or the cleared value from executeBindings.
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
        boolean variableSet = true;
            return variableSet;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
