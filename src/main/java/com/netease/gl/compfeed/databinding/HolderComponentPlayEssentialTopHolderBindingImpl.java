/*
 * Binds the play essential top layout, whose root is a RoundClipLinearLayout holding seventeen
 * id-tagged views. The constructor gathers all of them in one walk of the view tree, passes them
 * to the superclass in its parameter order and marks the binding dirty. The layout has no
 * variables or observed fields, so the dirty flag is the only state: invalidateAll sets it and
 * requests a rebind, hasPendingBindings reads it and executeBindings clears it, each under the
 * instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class HolderComponentPlayEssentialTopHolderBindingImpl extends HolderComponentPlayEssentialTopHolderBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot for each id; slot 0 is the root, so ids take slots 1 to 17 and the bindings array needs
     * 18 entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_top, 1);
        sViewsWithIds.put(R.id.cl_role, 2);
        sViewsWithIds.put(R.id.cl_role_info, 3);
        sViewsWithIds.put(R.id.iv_role_avatar, 4);
        sViewsWithIds.put(R.id.iv_switch_role, 5);
        sViewsWithIds.put(R.id.tv_role_name, 6);
        sViewsWithIds.put(R.id.tv_vip_level, 7);
        sViewsWithIds.put(R.id.tv_server, 8);
        sViewsWithIds.put(R.id.v_divider, 9);
        sViewsWithIds.put(R.id.tv_role_level, 10);
        sViewsWithIds.put(R.id.tv_sign, 11);
        sViewsWithIds.put(R.id.tv_start_game, 12);
        sViewsWithIds.put(R.id.header_game_action, 13);
        sViewsWithIds.put(R.id.layout_notice, 14);
        sViewsWithIds.put(R.id.iv_notice, 15);
        sViewsWithIds.put(R.id.marquee_view, 16);
        sViewsWithIds.put(R.id.iv_arrow, 17);
    }
    /**
     * Every bit set, so the binding is pending from construction until executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final com.netease.gl.service.base.widget.RoundClipLinearLayout mboundView0;

    public HolderComponentPlayEssentialTopHolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 18 slots in one tree walk; for example, the view with
        // R.id.marquee_view goes to slot 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private HolderComponentPlayEssentialTopHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: cl_role from slot 2
        // comes first and v_divider from slot 9 last, and the 0 means no observed fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.netease.gl.service.base.gamecenter.ItemGameActionView) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (com.netease.gl.service.base.ui.widget.ScaleRoundedImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (com.netease.gl.service.base.widget.MarqueeView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (com.netease.gl.service.base.widget.RoundClipLinearLayout) bindings[0];
        // The tag from the layout is cleared on the root, and setRootTag then stores this binding
        // there so bind on the same view returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called only after all fields are assigned, so the first rebind sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported PatchProxy result takes over the call, so the flags keep their value and no
        // rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29200, new Class[0], Void.TYPE).isSupported) {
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
            // Any set bit counts as pending, e.g. 0x1 after invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout; every id is reported as set and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never schedule a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // With nothing to bind, this only clears the flags, so hasPendingBindings returns false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
