/*
 * Concrete binding for view_playing_game_small_card. It resolves the root plus sixteen identified
 * views into a seventeen-slot array, hands the sixteen to the parent constructor and keeps the
 * RoundClipFrameLayout root. No variables or observed fields exist, so binding work reduces to
 * setting and clearing a pending flag under this object's lock.
 */
package com.netease.gl.compfeed.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.service.base.widget.RoundClipFrameLayout;

public class ViewPlayingGameSmallCardBindingImpl extends ViewPlayingGameSmallCardBinding {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1 so the binding counts as dirty from construction. invalidateAll then sets it to
     * 1, and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RoundClipFrameLayout boundView0;

    static {
        // Slots are numbered 1 to 16 in the order of the put calls, so ivAggIcon3, ivAggIcon2 and
        // ivAggIcon1 take slots 12, 13 and 14, the reverse of their numbering.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.clNeedUpdate, 1);
        sViewsWithIds.put(R.id.ivNeedUpdateGameIcon, 2);
        sViewsWithIds.put(R.id.tvNeedUpdateGameName, 3);
        sViewsWithIds.put(R.id.btnNeedUpdate, 4);
        sViewsWithIds.put(R.id.clLostSingle, 5);
        sViewsWithIds.put(R.id.ivLostSingleBg, 6);
        sViewsWithIds.put(R.id.tvLostSingleTitle, 7);
        sViewsWithIds.put(R.id.tvLostSingleDesc, 8);
        sViewsWithIds.put(R.id.ivLostSingleArrow, 9);
        sViewsWithIds.put(R.id.clLostAggregate, 10);
        sViewsWithIds.put(R.id.flAggregateIcons, 11);
        sViewsWithIds.put(R.id.ivAggIcon3, 12);
        sViewsWithIds.put(R.id.ivAggIcon2, 13);
        sViewsWithIds.put(R.id.ivAggIcon1, 14);
        sViewsWithIds.put(R.id.tvAggregateText, 15);
        sViewsWithIds.put(R.id.ivAggArrow, 16);
    }

    public ViewPlayingGameSmallCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count: root slot 0 plus the sixteen ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ViewPlayingGameSmallCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the parent's parameter order. For example, btnNeedUpdate is slot 4,
        // clLostAggregate is slot 10, clNeedUpdate is slot 1 and ivAggIcon1 is slot 14, cast to
        // ShapeableImageView.
        super(bindingComponent, root, 0, (TextView) bindings[4], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[1], (FrameLayout) bindings[11], (ImageView) bindings[16], (ShapeableImageView) bindings[14], (ShapeableImageView) bindings[13], (ImageView) bindings[12], (ImageView) bindings[9], (ImageView) bindings[6], (ImageView) bindings[2], (TextView) bindings[15], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[3]);
        RoundClipFrameLayout roundClipFrameLayout = (RoundClipFrameLayout) bindings[0];
        this.boundView0 = roundClipFrameLayout;
        // Clears the root's tag after mapping. setRootTag then attaches this binding to the root
        // for later bind() calls.
        roundClipFrameLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A supported patch result skips the default body entirely, including the rebind request.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 55138, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // Requested outside the synchronized block, after the flag is set.
            requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, including the initial -1, counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so only the pending flag is reset here.
            this.mDirtyFlags = 0;
        }
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
