/*
 * Binds a card layout whose root is a RoundClipLinearLayout holding a RelativeLayout background, a
 * cover ImageView, a description TextView and an ItemGameActionView. The public constructor maps
 * the tree into a five-slot array, with four id-mapped views plus the root in slot 0. The private
 * constructor casts the slots into the base class, clears the root tag, attaches this binding to
 * the root and requests a first rebind. With no variables, the remaining overrides only manage
 * mDirtyFlags under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.service.base.widget.RoundClipLinearLayout;

public class GameCardItemBinding extends AbstractGameCardItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_bg, 1);
        sViewsWithIds.put(R.id.ivCover, 2);
        sViewsWithIds.put(R.id.tv_game_decs, 3);
        sViewsWithIds.put(R.id.btnGame, 4);
    }

    private long mDirtyFlags = -1L;

    public GameCardItemBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(
                bindingComponent, root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 5, sIncludes, sViewsWithIds
                )
        );
    }

    private GameCardItemBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(
                bindingComponent, root, 0,
                (ItemGameActionView) bindings[4],
                (ImageView) bindings[2],
                (RelativeLayout) bindings[1],
                (RoundClipLinearLayout) bindings[0],
                (TextView) bindings[3]
        );
        // Clears the plain tag that mapBindings read to find the root, leaving that tag slot free;
        // setRootTag then stores this binding on the root separately.
        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        return false;
    }

    @Override
    public boolean setVariable(
            int variableId,
            @Nullable Object variable
    ) {
        // Returns true for any variableId without storing anything, since executeBindings reads no
        // variables.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }

    }

}
