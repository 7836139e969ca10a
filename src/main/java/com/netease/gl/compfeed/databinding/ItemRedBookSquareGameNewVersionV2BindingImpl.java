/*
 * Binds a layout whose root is a ConstraintLayout to 21 child views found by id, and hands them to
 * ItemRedBookSquareGameNewVersionV2Binding. mapBindings fills a 22-slot array from sViewsWithIds,
 * and the private constructor reorders and casts those slots into the parent's parameters. There
 * are no data variables or observed fields. A synchronized dirty-flag long is the only state:
 * invalidateAll sets it, hasPendingBindings tests it, and executeBindings clears it without
 * touching any view.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemRedBookSquareGameNewVersionV2BindingImpl extends ItemRedBookSquareGameNewVersionV2Binding {

    /**
     * Read only by the PatchProxy.proxy call in invalidateAll; a supported result skips that
     * method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a distinct slot from 1 to 21; slot 0 is kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.rl_root, 2);
        sViewsWithIds.put(R.id.iv_banner, 3);
        sViewsWithIds.put(R.id.tv_label, 4);
        sViewsWithIds.put(R.id.iv_banner_cover, 5);
        sViewsWithIds.put(R.id.iv_head, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_desc, 8);
        sViewsWithIds.put(R.id.tv_game_action, 9);
        sViewsWithIds.put(R.id.ll_link_double, 10);
        sViewsWithIds.put(R.id.rl_link_1, 11);
        sViewsWithIds.put(R.id.iv_link_1, 12);
        sViewsWithIds.put(R.id.tv_link_title_1, 13);
        sViewsWithIds.put(R.id.rl_link_2, 14);
        sViewsWithIds.put(R.id.iv_link_2, 15);
        sViewsWithIds.put(R.id.tv_link_title_2, 16);
        sViewsWithIds.put(R.id.ll_link_single, 17);
        sViewsWithIds.put(R.id.iv_link_single, 18);
        sViewsWithIds.put(R.id.tv_link_title_single, 19);
        sViewsWithIds.put(R.id.tv_link_desc_single, 20);
        sViewsWithIds.put(R.id.iv_arrow_single, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemRedBookSquareGameNewVersionV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 covers slots 0 to 21. Adding a view with slot 22 or higher means raising this count
        // as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ItemRedBookSquareGameNewVersionV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, not slot order: slot 21
        // (R.id.iv_arrow_single) is passed second, and slot 4 (R.id.tv_label) comes sixteenth. A
        // cast that does not match the inflated view class throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.circle.view.RedBookSquareBlockHeaderLayout) bindings[1]
            , (android.widget.ImageView) bindings[21]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.netease.gl.service.base.widget.RoundClipLinearLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (com.netease.gl.compfeed.circle2025.view.CircleGameDownloadButtonV2) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[13]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[16]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            );
        // The root in slot 0 must be a ConstraintLayout for this cast to succeed.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag and then calling setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called after every field is assigned, so the rebind it requests works on a complete
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a patch reports the call as supported, the flag is left unchanged and no rebind is
        // requested.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30493, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // Sets a single bit in place of the all-ones starting value; any non-zero value
                // counts as pending.
                mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Takes the same lock as invalidateAll and executeBindings, so it sees their latest
            // write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and keeps nothing, since there are no variables to set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no field change is ever acted on.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the flag only; the views are never written here and are filled by whoever holds
        // the binding.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
