/*
 * Concrete binding for view_playing_game_module. It maps the inflated tree into a five-slot array,
 * passes the four identified views to the abstract parent and keeps the root LinearLayout itself.
 * The layout has no variables and no observed fields, so the dirty-flag methods only track whether
 * a rebind is pending, and executeBindings does nothing but clear that flag.
 */
package com.netease.gl.compfeed.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.compfeed.game.discovery.view.GameAdSmallCardView;
import com.netease.gl.compfeed.game.discovery.view.PlayingGameBigCardView;

public class ViewPlayingGameModuleBindingImpl extends ViewPlayingGameModuleBinding {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, which has every bit set, so the binding counts as dirty until the
     * constructor's invalidateAll sets it to 1. A value of 0 means nothing is pending.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout boundView0;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root, which is why
        // the numbering starts at 1.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tvModuleTitle, 1);
        sViewsWithIds.put(R.id.bigCardView, 2);
        sViewsWithIds.put(R.id.adSmallCard1, 3);
        sViewsWithIds.put(R.id.adSmallCard2, 4);
    }

    public ViewPlayingGameModuleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 5 covers the root plus the four ids registered in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewPlayingGameModuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in parameter order, not slot order: adSmallCard1 comes from slot 3,
        // adSmallCard2 from 4, bigCardView from 2 and tvModuleTitle from 1.
        super(bindingComponent, root, 0, (GameAdSmallCardView) bindings[3], (GameAdSmallCardView) bindings[4], (PlayingGameBigCardView) bindings[2], (TextView) bindings[1]);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.boundView0 = linearLayout;
        // Clears the root's tag once mapping is done. setRootTag then stores this binding on the
        // root so that a later bind() on the same view can find it.
        linearLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 55134, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // Called after the lock is released, so scheduling the rebind does not hold this
            // object's monitor.
            requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * There are no expressions to evaluate, so running the bindings only resets the flag, and
     * hasPendingBindings then returns false.
     */
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
