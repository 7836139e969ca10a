/*
 * Links the views of an inflated update-needed big game card to the fields declared by its parent.
 * Eight views with ids and the root are collected into nine slots, cast, and handed to the parent
 * constructor. The binding is then marked dirty through mDirtyFlags, which the three binding-state
 * methods share under the instance lock. Rebinding only clears that flag.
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

public class ViewPlayingGameBigCardNeedupdateItemBindingImpl extends ViewPlayingGameBigCardNeedupdateItemBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 of the bindings array is the root, so the eight ids use slots 1 to 8 and mapBindings
     * receives 9.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // maps view ids to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.vBg, 1);
        sViewsWithIds.put(R.id.vGradientOverlay, 2);
        sViewsWithIds.put(R.id.tvWatermark, 3);
        sViewsWithIds.put(R.id.tvBadge, 4);
        sViewsWithIds.put(R.id.ivGameIcon, 5);
        sViewsWithIds.put(R.id.tvHighlightText, 6);
        sViewsWithIds.put(R.id.tvDescription, 7);
        sViewsWithIds.put(R.id.tvGameAction, 8);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    public ViewPlayingGameBigCardNeedupdateItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, R.id.tvWatermark lands in bindings[3], which the private constructor passes
        // as the parent's tvWatermark argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewPlayingGameBigCardNeedupdateItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot lines up with the parameter of the same name: slot 5 is ivGameIcon, the first
        // parameter, and slot 2 is vGradientOverlay, the last. Reordering the id table means
        // reordering these casts as well.
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root layout before this binding records itself as the root view's
        // tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported result from the patch hook replaces the body, leaving the flag and the
        // rebind request untouched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55126, new Class[0], Void.TYPE).isSupported) {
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
            // True from construction until executeBindings runs.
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
     * Set to -1 by its initializer, then to 1 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is set on the views, so a pending rebind only resets this flag.
            mDirtyFlags = 0;
        }
    }
}
