/*
 * Concrete binding for item_game_classify_all. mapBindings fills a seven-slot array with the
 * ConstraintLayout root at 0 and the six ids at the slots registered in sViewsWithIds. The
 * constructor then reorders those slots into the parent's alphabetical parameter list. No
 * variables or observed fields exist, so mDirtyFlags only tracks whether invalidateAll has run
 * since executeBindings last cleared it.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.servicegamecenter.R;

public class ItemGameClassifyAllBindingImpl extends ItemGameClassifyAllBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots follow the order listed below, game_img at 1 through game_action at 6; slot 0 is the
     * root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.game_img, 1);
        sViewsWithIds.put(R.id.game_name, 2);
        sViewsWithIds.put(R.id.game_angle, 3);
        sViewsWithIds.put(R.id.gama_desc, 4);
        sViewsWithIds.put(R.id.gama_desc_market, 5);
        sViewsWithIds.put(R.id.game_action, 6);
    }

    public ItemGameClassifyAllBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Size 7 is the root plus the six registered ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ItemGameClassifyAllBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots are picked by id, not in sequence: the parent's parameters run gamaDesc,
        // gamaDescMarket, gameAction, gameAngle, gameImg, gameName, while the slots run img 1,
        // name 2, angle 3, desc 4, market 5, action 6, giving 4, 5, 6, 3, 1, 2.
        super(dataBindingComponent, view, 0, (TextView) bindings[4], (TextView) bindings[5], (ItemGameActionView) bindings[6], (ImageView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);
        // Nonzero, so the binding reports pending bindings from the start.
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then stores this binding on the view.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy reports isSupported, both the flag update and the rebind request are
        // skipped.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109164, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing; the layout declares no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the pending state; no view values are written.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
