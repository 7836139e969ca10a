/*
 * Fills the single-game big card's view fields from an inflated layout. The root and eight views
 * with ids are gathered into nine slots and passed to the parent in its parameter order.
 * Construction then sets mDirtyFlags, which the three binding-state methods read and write under
 * the instance lock. A rebind clears that flag and changes no view.
 */
package com.netease.gl.compfeed.game.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.game.R;

public class ViewPlayingGameBigCardSingleItemBindingImpl extends ViewPlayingGameBigCardSingleItemBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, so the ids fill slots 1 to 8 and mapBindings asks for 9.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // maps view ids to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.vBg, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.ivCharacter, 3);
        sViewsWithIds.put(R.id.tvBadge, 4);
        sViewsWithIds.put(R.id.flGameAction, 5);
        sViewsWithIds.put(R.id.gameAction, 6);
        sViewsWithIds.put(R.id.tvGameName, 7);
        sViewsWithIds.put(R.id.tvDescription, 8);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    public ViewPlayingGameBigCardSingleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, R.id.tvTitle goes into bindings[2], which is passed on as the parent's
        // tvTitle argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewPlayingGameBigCardSingleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the parent's parameter order: slot 5 is flGameAction, the first parameter,
        // and slot 1 is vBg, the last. Each cast must match the view type in the layout, or
        // construction throws.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (com.netease.gl.service.base.gamecenter.ItemGameActionView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the root layout's tag before this binding sets itself as the root view's tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the patch hook supports this call, its result stands in for the body and no rebind is
        // requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55130, new Class[0], Void.TYPE).isSupported) {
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
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Starts at -1 and is set to 1 by the constructor's invalidateAll. Any non-zero value is
     * reported as pending.
     */
    private long mDirtyFlags = -1;
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all that rebinding does.
            mDirtyFlags = 0;
        }
    }
}
