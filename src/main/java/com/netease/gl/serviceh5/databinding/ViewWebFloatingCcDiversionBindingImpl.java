/*
 * Concrete binding for the floating diversion layout. Static initialisation gives eight view ids
 * the slots 1 to 8. The public constructor has mapBindings fill a nine-slot array, and the private
 * one casts each slot into the matching parent field, keeping slot 0, the root ConstraintLayout,
 * for itself. No variables are bound, so mDirtyFlags only marks a pending rebind: invalidateAll
 * sets it, executeBindings clears it, and hasPendingBindings reads it under the same lock.
 */
package com.netease.gl.serviceh5.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.serviceh5.R;

public class ViewWebFloatingCcDiversionBindingImpl extends ViewWebFloatingCcDiversionBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = null;
        // No included layouts, so sIncludes is null. The put order below decides which slot each
        // view lands in.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sIncludes = includedLayouts;
        sViewsWithIds = sparseIntArray;
        sViewsWithIds.put(R.id.svga_living_halo, 1);
        sViewsWithIds.put(R.id.iv_background, 2);
        sViewsWithIds.put(R.id.iv_living_img, 3);
        sViewsWithIds.put(R.id.iv_fg_frame, 4);
        sViewsWithIds.put(R.id.svga_playing_beat, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_subtitle, 7);
        sViewsWithIds.put(R.id.iv_floating_close, 8);
    }

    public ViewWebFloatingCcDiversionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is slot 0 for the root plus the eight ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ViewWebFloatingCcDiversionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes must match the table, for example slot 2 is ivBackground, slot 1
        // svgaLivingHalo and slot 8 ivFloatingClose. A wrong index fails at the cast or wires the
        // wrong view.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[4], (ImageView) bindings[8], (ImageView) bindings[3], (SVGAImageView) bindings[1], (SVGAImageView) bindings[5], (TextView) bindings[7], (TextView) bindings[6]);
        // All bits are set at first, and the call to invalidateAll at the end of this constructor
        // then sets the flags to 1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared, then setRootTag records this binding on root so the root view
        // maps back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // When the hook handles the call, the flag is left unchanged and no rebind is requested.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111406, new Class[0], Void.TYPE).isSupported) {
            // The flag is written under the lock shared with hasPendingBindings and
            // executeBindings. requestRebind is called only after the lock is released.
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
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

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, the count passed up being 0, so no change notification marks
        // this binding dirty.
        return false;
    }

    public void executeBindings() {
        synchronized (this) {
            // No expressions exist, so a rebind does nothing but reset the pending flag.
            this.mDirtyFlags = 0;
        }
    }
}
