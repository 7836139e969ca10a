/*
 * Concrete binding for the normal map item layout that locates the root ConstraintLayout and
 * thirteen child views, and tracks whether a rebind is pending. The public constructor asks
 * mapBindings to fill a fourteen-slot array using sViewsWithIds. The private constructor casts
 * each slot to the type the parent constructor expects. invalidateAll marks the binding dirty and
 * requests a rebind, and executeBindings only clears the flag.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public class ItemEggPartyMapNormalBindingImpl extends ItemEggPartyMapNormalBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, so hasPendingBindings reports true from construction; any nonzero value means
     * pending.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // Slots run 1 to 13 in the order listed; slot 0 holds the root, giving fourteen slots in
        // all.
        sViewsWithIds.put(R.id.iv_map, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.cover, 3);
        sViewsWithIds.put(R.id.layout_avatar, 4);
        sViewsWithIds.put(R.id.iv_avatar, 5);
        sViewsWithIds.put(R.id.tv_user_name, 6);
        sViewsWithIds.put(R.id.tv_time, 7);
        sViewsWithIds.put(R.id.layout_like_count, 8);
        sViewsWithIds.put(R.id.iv_like_count, 9);
        sViewsWithIds.put(R.id.tv_like_count, 10);
        sViewsWithIds.put(R.id.layout_play_count, 11);
        sViewsWithIds.put(R.id.iv_play_count, 12);
        sViewsWithIds.put(R.id.tv_play_count, 13);
    }

    public ItemEggPartyMapNormalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 is one root slot plus the thirteen ids registered above; a smaller count
        // would leave ids without a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ItemEggPartyMapNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match its slot: for example slot 3 (cover) is passed first as a View,
        // slot 1 (iv_map) fourth as a RoundedImageView, and slot 6 (tv_user_name) last; mixing up
        // slot numbers would assign wrong views or throw ClassCastException.
        super(bindingComponent, root, 0, (View) bindings[3], (ImageView) bindings[5], (ImageView) bindings[9], (RoundedImageView) bindings[1], (ImageView) bindings[12], (FrameLayout) bindings[4], (LinearLayout) bindings[8], (LinearLayout) bindings[11], (TextView) bindings[10], (TextView) bindings[13], (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[6]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root so the root view can later be mapped back to this binding.
        setRootTag(root);
        // Marks the new binding dirty so a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the proxy handles the call, neither the flag nor the rebind request changes here.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30064, new Class[0], Void.TYPE).isSupported) {
            // The dirty flag is read and written under this monitor, so hasPendingBindings sees a
            // consistent value.
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count given to the parent is 0, so nothing is observed and false is
        // returned.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag makes hasPendingBindings return false until invalidateAll runs
            // again.
            this.mDirtyFlags = 0;
        }
    }
}
