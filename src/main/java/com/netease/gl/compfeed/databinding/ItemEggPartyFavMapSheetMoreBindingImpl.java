/*
 * Concrete binding for the fav map sheet "more" layout that locates the root LinearLayout, the tip
 * text and the arrow image, and tracks whether a rebind is pending. The public constructor has
 * mapBindings fill a three-slot array guided by sViewsWithIds. The private constructor casts those
 * slots into the parent's fields, then invalidateAll marks the binding dirty and requests a
 * rebind. executeBindings only clears the dirty flag.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemEggPartyFavMapSheetMoreBindingImpl extends ItemEggPartyFavMapSheetMoreBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, so hasPendingBindings reports true even before invalidateAll runs; any nonzero
     * value counts as pending.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Each id maps to its slot in the bindings array; slot 0 is left for the root.
        sViewsWithIds.put(R.id.tv_tip, 1);
        sViewsWithIds.put(R.id.iv_arrow, 2);
    }

    public ItemEggPartyFavMapSheetMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 is tv_tip and 2 is iv_arrow, as set in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemEggPartyFavMapSheetMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers must agree with sViewsWithIds: slot 2 becomes ivArrow and slot 1 becomes
        // tvTip, and swapping them would fail the casts.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root so the root view can later be mapped back to this binding.
        setRootTag(root);
        // Marks the new binding dirty so a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the proxy handles the call, neither the flag change nor the rebind request happens
        // here.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30056, new Class[0], Void.TYPE).isSupported) {
            // Flag reads and writes synchronize on this, so hasPendingBindings sees the latest
            // value.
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
        // The local field count passed up is 0, so no observed field exists and false is always
        // returned.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Afterwards hasPendingBindings returns false until invalidateAll runs again.
            this.mDirtyFlags = 0;
        }
    }
}
