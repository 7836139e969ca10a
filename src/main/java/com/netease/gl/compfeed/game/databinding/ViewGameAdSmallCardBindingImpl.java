/*
 * Concrete binding for the small ad card. It locates the root and five views by id with
 * mapBindings, passes the five to the base constructor, and keeps the root privately as a
 * RoundClipFrameLayout. It has no variables or expressions, so invalidateAll only sets the dirty
 * flag and schedules a rebind, and executeBindings only clears it.
 */
package com.netease.gl.compfeed.game.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.service.base.widget.RoundClipFrameLayout;

public class ViewGameAdSmallCardBindingImpl extends ViewGameAdSmallCardBinding {

    /**
     * No included layouts, so mapBindings resolves only the root and the ids below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Values are slots in the bindings array; for example, R.id.gameAction goes to slot 3,
        // which the private constructor casts to ItemGameActionView and passes as the base's
        // gameAction argument.
        sViewsWithIds.put(R.id.ivAdGameImage, 1);
        sViewsWithIds.put(R.id.flGameAction, 2);
        sViewsWithIds.put(R.id.gameAction, 3);
        sViewsWithIds.put(R.id.tvAdSubtitle, 4);
        sViewsWithIds.put(R.id.tvAdTitle, 5);
    }

    /**
     * -1 reads as pending until invalidateAll writes 1 and executeBindings writes 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RoundClipFrameLayout rootView;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ViewGameAdSmallCardBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Six slots: slot 0 for the root plus slots 1 to 5 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewGameAdSmallCardBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (com.netease.gl.service.base.gamecenter.ItemGameActionView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 holds the root itself, so the cast requires the layout root to be a
        // RoundClipFrameLayout.
        this.rootView = (RoundClipFrameLayout) bindings[0];
        // Clears the root's binding tag once mapBindings has used it.
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch result replaces this body, leaving the flag unchanged.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55106, new Class[]{}, Void.TYPE).isSupported) {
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
        // No variables exist, so nothing is stored and true is returned for any id.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field change ever requests a rebind.
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to run, this only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
