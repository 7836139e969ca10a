/*
 * Concrete binding for item_game_center_tab. mapBindings fills a 13-slot array with the root at
 * index 0 and the twelve tab views at the slots registered in sViewsWithIds, and the constructor
 * hands slots 1 to 12 to the parent. The layout has no variables or observed fields. So
 * mDirtyFlags only moves between pending, set by invalidateAll, and clear, set by executeBindings,
 * and hasPendingBindings reports which.
 */
package com.netease.gl.servicegamecenter.databinding;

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
import com.netease.gl.servicegamecenter.R;

public class ItemGameCenterTabBindingImpl extends ItemGameCenterTabBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the mapBindings array; slot 0 is the root, so the numbers
     * start at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Nonzero means bindings are pending; every read and write holds this instance's monitor.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.game_center_tab1, 1);
        sViewsWithIds.put(R.id.game_center_tab1_img, 2);
        sViewsWithIds.put(R.id.game_center_tab1_text, 3);
        sViewsWithIds.put(R.id.game_center_tab2, 4);
        sViewsWithIds.put(R.id.game_center_tab2_img, 5);
        sViewsWithIds.put(R.id.game_center_tab2_text, 6);
        sViewsWithIds.put(R.id.game_center_tab3, 7);
        sViewsWithIds.put(R.id.game_center_tab3_img, 8);
        sViewsWithIds.put(R.id.game_center_tab3_text, 9);
        sViewsWithIds.put(R.id.game_center_tab4, 10);
        sViewsWithIds.put(R.id.game_center_tab4_img, 11);
        sViewsWithIds.put(R.id.game_center_tab4_text, 12);
    }

    public ItemGameCenterTabBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Size 13 is the root slot plus the twelve registered ids; a smaller size would leave no
        // room for slot 12.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private ItemGameCenterTabBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (LinearLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (LinearLayout) bindings[4], (ImageView) bindings[5], (TextView) bindings[6], (LinearLayout) bindings[7], (ImageView) bindings[8], (TextView) bindings[9], (LinearLayout) bindings[10], (ImageView) bindings[11], (TextView) bindings[12]);
        // Starts nonzero so the binding counts as pending even before invalidateAll runs.
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag the layout put on its root, and setRootTag then records this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy reports isSupported the body is skipped, and the flag keeps whatever
        // value it had.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109156, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // requestRebind runs outside the lock, after the flag is set, so a later
            // executeBindings sees the pending state.
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Returns true for every id without storing anything; the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the pending state; no view values are written because nothing is bound.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
