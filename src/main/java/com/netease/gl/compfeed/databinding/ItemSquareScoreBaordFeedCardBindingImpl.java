/*
 * Concrete binding for item_square_score_baord_feed_card that resolves its ten named views by id
 * and passes them to the abstract parent. The root LinearLayout is kept privately. The layout has
 * no variables or observed fields, so the binding only tracks whether a rebind is pending.
 * invalidateAll sets the dirty flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public class ItemSquareScoreBaordFeedCardBindingImpl extends ItemSquareScoreBaordFeedCardBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Registers each view id against a slot in the mapBindings array, from tv_title in slot 1 to
     * group_feed_card_2 in slot 10; slot 0 stays for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Nonzero while a rebind is pending; the overrides only change it inside a synchronized block.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_feed_card_1, 2);
        sViewsWithIds.put(R.id.tv_feed_title_1, 3);
        sViewsWithIds.put(R.id.tv_user_1, 4);
        sViewsWithIds.put(R.id.v_feed_mask_1, 5);
        sViewsWithIds.put(R.id.iv_feed_card_2, 6);
        sViewsWithIds.put(R.id.tv_feed_title_2, 7);
        sViewsWithIds.put(R.id.tv_user_2, 8);
        sViewsWithIds.put(R.id.v_feed_mask_2, 9);
        sViewsWithIds.put(R.id.group_feed_card_2, 10);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30895, new Class[0], void.class).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public ItemSquareScoreBaordFeedCardBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Eleven slots: the root plus the ten registered ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private ItemSquareScoreBaordFeedCardBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots are reordered into the parent's parameter order; for example tv_title in slot 1 is
        // the sixth argument, becoming tvTitle, and group_feed_card_2 in slot 10 comes first,
        // becoming groupFeedCard2.
        super(dataBindingComponent, view, 0, (Group) bindings[10], (RoundedImageView) bindings[2], (RoundedImageView) bindings[6], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[8], (View) bindings[5], (View) bindings[9]);
        // All bits set marks the new binding pending; invalidateAll lowers it to 1 unless a patch
        // result returns first.
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag ties this binding to the view and
        // invalidateAll requests the first rebind.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
