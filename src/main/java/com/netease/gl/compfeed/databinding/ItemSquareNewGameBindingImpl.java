/*
 * Finds the nineteen named views of the new-game square layout in one tree walk and passes them to
 * the superclass fields, keeping the ConstraintLayout root aside. Construction ends with
 * invalidateAll, which sets the dirty flag and requests a rebind. executeBindings only clears that
 * flag, because no variable or observable field is bound, so hasPendingBindings turns false after
 * the first pass.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemSquareNewGameBindingImpl extends ItemSquareNewGameBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers run from 1 to 19; slot 0 is the root ConstraintLayout, which is why
        // mapBindings gets an array size of 20.
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.rl_bg, 2);
        sViewsWithIds.put(R.id.iv_bg, 3);
        sViewsWithIds.put(R.id.cl_content, 4);
        sViewsWithIds.put(R.id.iv_head, 5);
        sViewsWithIds.put(R.id.iv_game_action, 6);
        sViewsWithIds.put(R.id.tv_book_count, 7);
        sViewsWithIds.put(R.id.iv_banner, 8);
        sViewsWithIds.put(R.id.ll_link, 9);
        sViewsWithIds.put(R.id.rl_link_1, 10);
        sViewsWithIds.put(R.id.iv_link_1, 11);
        sViewsWithIds.put(R.id.tv_link_title_1, 12);
        sViewsWithIds.put(R.id.tv_link_content_1, 13);
        sViewsWithIds.put(R.id.iv_arrow_right_1, 14);
        sViewsWithIds.put(R.id.rl_link_2, 15);
        sViewsWithIds.put(R.id.iv_link_2, 16);
        sViewsWithIds.put(R.id.tv_link_title_2, 17);
        sViewsWithIds.put(R.id.tv_link_content_2, 18);
        sViewsWithIds.put(R.id.iv_arrow_right_2, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSquareNewGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemSquareNewGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which matches onFieldChange always
        // returning false. The arguments follow the superclass field order, not slot order:
        // clContent is slot 4, headerLayout slot 1, and the two arrows slots 14 and 19. A wrong
        // index here would either fail the cast or quietly bind the wrong view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.netease.gl.compfeed.circle.view.SquareBlockHeaderLayout) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[19]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[8]
            , (com.netease.gl.service.base.ui.widget.ScaleImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (com.netease.gl.service.base.widget.RoundClipLinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[12]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[17]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that the first rebind is requested only after every view field and the root
        // tag are in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch replaces the whole method, leaving the flag and the rebind request
        // untouched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30841, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Bit 0 is the only flag; assigning it replaces the all-ones value the field
                // starts with.
                mDirtyFlags = 0x1L;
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
        boolean variableSet = true;
            // No variables are stored, yet every id is reported as set.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to bind, a pass only clears the flag, under the same lock that
            // hasPendingBindings reads it with.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
