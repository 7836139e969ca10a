/*
 * Supplies the concrete card binding. mapBindings fills a seven-slot array, with the
 * RelativeLayout root in slot 0 and six id-mapped views in slots 1 to 6. The root is exposed as
 * rlRoot, so no private root field is kept. The layout binds no data, so executeBindings only
 * clears the dirty flag that invalidateAll set.
 */
package com.netease.gl.compfeed.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public class ItemBlockNewGameBookingCardBindingImpl extends ItemBlockNewGameBookingCardBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow this list: iv_bg 1, mask 2, title-and-description group 3, tv_title 4,
        // tv_des 5, tv_book_count 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.view_new_game_booking_card_bottom_mask, 2);
        sViewsWithIds.put(R.id.ll_title_des_group, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_des, 5);
        sViewsWithIds.put(R.id.tv_book_count, 6);
    }
    /**
     * Starts with all bits set, so a binding is pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public ItemBlockNewGameBookingCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of size 7 holds the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemBlockNewGameBookingCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot into the alphabetical parameter order. For example,
        // tvBookCount takes slot 6 and tvTitle takes slot 4, while rlRoot takes slot 0.
        super(bindingComponent, root, 0, (RoundedImageView)bindings[1], (LinearLayout)bindings[3], (RelativeLayout)bindings[0], (TextView)bindings[6], (TextView)bindings[5], (TextView)bindings[4], (View)bindings[2]);
        // rlRoot is the root itself, so its layout tag is cleared through the public field.
        this.rlRoot.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        // A supported patch result skips both the flag update and the rebind request.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55022, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                this.mDirtyFlags = 1L;
            }

            // Runs after the lock is released; ViewDataBinding decides when executeBindings
            // actually runs.
            this.requestRebind();
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and keeps no value.
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
