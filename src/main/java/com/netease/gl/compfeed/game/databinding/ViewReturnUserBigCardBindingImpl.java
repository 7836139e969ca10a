/*
 * Builds the return-user big card binding from a single root view. The public constructor has
 * mapBindings fill a 16-slot array using the ID table. The private constructor passes those slots
 * to the superclass's view fields. It keeps the root from slot 0 privately, clears the root's tag,
 * stores the binding on the root, and calls invalidateAll to mark it dirty and request a rebind.
 * No variables are bound, so executeBindings only clears the dirty flags.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.game.R;

public class ViewReturnUserBigCardBindingImpl extends ViewReturnUserBigCardBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Every child view is found by ID, in slots 1 to 15, and slot 0 is the root. For example,
        // R.id.llAvatars maps to 9, and bindings[9] is passed as the superclass's llAvatars
        // argument.
        sViewsWithIds.put(R.id.viewBackground, 1);
        sViewsWithIds.put(R.id.ivMainImage, 2);
        sViewsWithIds.put(R.id.viewGradientOverlay, 3);
        sViewsWithIds.put(R.id.llRewards, 4);
        sViewsWithIds.put(R.id.ivReward1, 5);
        sViewsWithIds.put(R.id.ivReward2, 6);
        sViewsWithIds.put(R.id.ivReward3, 7);
        sViewsWithIds.put(R.id.llMoreGames, 8);
        sViewsWithIds.put(R.id.llAvatars, 9);
        sViewsWithIds.put(R.id.ivAvatar1, 10);
        sViewsWithIds.put(R.id.ivAvatar2, 11);
        sViewsWithIds.put(R.id.ivAvatar3, 12);
        sViewsWithIds.put(R.id.tvMoreGames, 13);
        sViewsWithIds.put(R.id.ivArrow, 14);
        sViewsWithIds.put(R.id.itemGameActionView, 15);
    }
    // views
    @NonNull
    private final com.netease.gl.service.base.widget.RoundClipRelativeLayout mboundView0;

    public ViewReturnUserBigCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View view) {
        // 16 is the slot count: the root plus the fifteen ID-mapped views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 16, sIncludes, sViewsWithIds));
    }
    private ViewReturnUserBigCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order. The first view argument
        // is bindings[15], the itemGameActionView, and the last is bindings[3], the gradient
        // overlay.
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.gamecenter.ItemGameActionView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (com.netease.gl.service.base.widget.CircleImageView) bindings[10]
            , (com.netease.gl.service.base.widget.CircleImageView) bindings[11]
            , (com.netease.gl.service.base.widget.CircleImageView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
            );
        // Only the root's tag is cleared, because the root is the one view not found through
        // sViewsWithIds.
        this.mboundView0 = (com.netease.gl.service.base.widget.RoundClipRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Unless a patch handles the call, the flags are reset to 0x1 under the lock and a rebind
        // is requested.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55146, new Class[0], void.class).isSupported) {
            synchronized(this) {
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings has run once after the last
            // invalidateAll.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the superclass is 0, so there is no observed field whose
        // change would need a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole binding pass, because no expressions read from
        // variables.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
