/*
 * Concrete binding for the heavy activity card. It locates the root and eleven views by id with
 * mapBindings, passes them to the base constructor in that constructor's parameter order, and
 * keeps the root privately as a RoundClipFrameLayout. There are no variables or expressions:
 * invalidateAll sets the dirty flag and schedules a rebind, and executeBindings only clears it.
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

public class ViewHeavyActivityCardBindingImpl extends ViewHeavyActivityCardBinding {

    /**
     * No included layouts, so mapBindings resolves only the root and the ids below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Values are slots in the bindings array; for example, R.id.btnLaunchFallback goes to slot
        // 9, which the private constructor passes first, matching the base's btnLaunchFallback
        // parameter.
        sViewsWithIds.put(R.id.ivBackground, 1);
        sViewsWithIds.put(R.id.viewGradient, 2);
        sViewsWithIds.put(R.id.viewBlackOverlay, 3);
        sViewsWithIds.put(R.id.tvActivityType, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.ivGameIcon, 6);
        sViewsWithIds.put(R.id.flButtonContainer, 7);
        sViewsWithIds.put(R.id.gameAction, 8);
        sViewsWithIds.put(R.id.btnLaunchFallback, 9);
        sViewsWithIds.put(R.id.tvGameName, 10);
        sViewsWithIds.put(R.id.tvActivityDesc, 11);
    }

    /**
     * -1 reads as pending until invalidateAll writes 1 and executeBindings writes 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RoundClipFrameLayout rootView;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ViewHeavyActivityCardBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Twelve slots: slot 0 for the root plus slots 1 to 11 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ViewHeavyActivityCardBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 1 is cast to RoundedImageView for ivBackground, while slots 2 and 3 stay plain View
        // for the gradient and overlay.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[7]
            , (com.netease.gl.service.base.gamecenter.ItemGameActionView) bindings[8]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            );
        // Slot 0 is the root itself, so the layout root must be a RoundClipFrameLayout.
        this.rootView = (RoundClipFrameLayout) bindings[0];
        // Clears the root's binding tag after mapBindings has found it.
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch result replaces this body, so the flag keeps its previous value.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55110, new Class[]{}, Void.TYPE).isSupported) {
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
        // The local field count is 0, so field changes never trigger a rebind.
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, this only clears the flag, so hasPendingBindings
            // then returns false.
            mDirtyFlags = 0;
        }
    }
}
