/*
 * Holds the portrait binding for the settings dialog. The public constructor maps 23 view ids into
 * a 24-slot array with slot 0 as the root, and the private constructor casts each slot and passes
 * it to the base class in parameter order. It then clears the root tag, records this binding on
 * the root and calls invalidateAll. invalidateAll sets the dirty flag and requests a rebind.
 * executeBindings clears the flag and writes no view properties, so the fields are plain view
 * references for callers to drive.
 */
package com.netease.gl.service.cg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.PatchProxy;
import com.netease.gl.service.cg.R;

public class DialogZennoRioSettingBindingImpl extends DialogZennoRioSettingBinding {
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

    /**
     * The layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers follow the view order used by mapBindings; slot 0 is left for the root
        // FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_nick, 1);
        sViewsWithIds.put(R.id.tv_remain_time, 2);
        sViewsWithIds.put(R.id.layout_download_game, 3);
        sViewsWithIds.put(R.id.iv_downloding, 4);
        sViewsWithIds.put(R.id.v_download_bg, 5);
        sViewsWithIds.put(R.id.iv_download_arrow, 6);
        sViewsWithIds.put(R.id.tv_download, 7);
        sViewsWithIds.put(R.id.layout_feedback, 8);
        sViewsWithIds.put(R.id.layout_check_verification_code, 9);
        sViewsWithIds.put(R.id.iv_check_verification_code, 10);
        sViewsWithIds.put(R.id.tv_check_verification_code, 11);
        sViewsWithIds.put(R.id.tv_definition_super, 12);
        sViewsWithIds.put(R.id.tv_definition_high, 13);
        sViewsWithIds.put(R.id.tv_definition_fluent, 14);
        sViewsWithIds.put(R.id.tv_definition_normal, 15);
        sViewsWithIds.put(R.id.layout_sound_menu, 16);
        sViewsWithIds.put(R.id.layout_sound, 17);
        sViewsWithIds.put(R.id.tv_sound_open, 18);
        sViewsWithIds.put(R.id.v_sound_open, 19);
        sViewsWithIds.put(R.id.v_sound_close, 20);
        sViewsWithIds.put(R.id.tv_sound_close, 21);
        sViewsWithIds.put(R.id.tv_exit, 22);
        // iv_close exists only in this map; the landscape map stops at tv_exit, which is why
        // ivClose can be null in the base class.
        sViewsWithIds.put(R.id.iv_close, 23);
    }

    public DialogZennoRioSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: the root plus the 23 ids above, indexes 0 to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private DialogZennoRioSettingBindingImpl(DataBindingComponent bindingComponent, View root,
                Object[] bindings) {
        // Slots are reordered to match the base constructor, not the map; for example slot 10
        // (iv_check_verification_code) goes second as ivCheckVerificationCode, and slot 23 goes
        // third as ivClose.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[19]
            );
        // frameLayout is slot 0, the root itself, so this clears the root's layout tag before
        // setRootTag stores the binding.
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch replaces the whole body, leaving the flag unchanged.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93857, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // The flag is written under the same lock used by hasPendingBindings and
            // executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so true is returned for any id and the value is
        // discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // No binding expressions exist, so a rebind only clears the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
