/*
 * Concrete binding for the send-role-card dialog layout. It finds seventeen id-bearing views in an
 * inflated tree, passes them to the base class and records pending rebinds in one flag word. The
 * public constructor maps the tree into an eighteen-slot array. The private constructor then casts
 * each slot into its base field, clears the root's tag, stores itself on the root and calls
 * invalidateAll, which sets the flag and requests a rebind. executeBindings only resets the flag
 * and writes no values into any view.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class FragmentSendRoleCardDialogBindingImpl extends FragmentSendRoleCardDialogBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Begins at -1, so every bit is set and hasPendingBindings is true from construction.
     * invalidateAll sets it to 1 and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_intro, 1);
        sViewsWithIds.put(R.id.iv_top_bg, 2);
        sViewsWithIds.put(R.id.iv_top_bg_blur, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.guideline_start, 5);
        sViewsWithIds.put(R.id.guideline_end, 6);
        sViewsWithIds.put(R.id.guideline_top, 7);
        sViewsWithIds.put(R.id.guideline_parent_top, 8);
        sViewsWithIds.put(R.id.iv_close_btn, 9);
        sViewsWithIds.put(R.id.iv_avatar, 10);
        sViewsWithIds.put(R.id.tv_name, 11);
        sViewsWithIds.put(R.id.switch_card_view, 12);
        sViewsWithIds.put(R.id.view_divider_1, 13);
        sViewsWithIds.put(R.id.cl_action, 14);
        sViewsWithIds.put(R.id.iv_action, 15);
        sViewsWithIds.put(R.id.tv_action, 16);
        sViewsWithIds.put(R.id.view_intro_mask, 17);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentSendRoleCardDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the root slot plus the seventeen ids, which covers the highest slot, 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragmentSendRoleCardDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical order, not slot order. For example,
        // clAction comes first and its id maps to 14, so bindings[14] leads, then guidelineEnd
        // from 6 and guidelineParentTop from 8.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (androidx.constraintlayout.widget.Guideline) bindings[6]
                , (androidx.constraintlayout.widget.Guideline) bindings[8]
                , (androidx.constraintlayout.widget.Guideline) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (android.widget.ImageView) bindings[15]
                , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[10]
                , (android.widget.ImageView) bindings[9]
                , (com.netease.gl.service.base.ui.widget.ScaleRoundedImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.netease.gl.business.chatroom.ChatroomSwitchCardView) bindings[12]
                , (com.netease.gl.service.base.widget.lightdialog.DragDownToolbar) bindings[4]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[11]
                , (android.view.View) bindings[13]
                , (android.view.View) bindings[17]
                );
        // The cast requires the layout's root to be a FrameLayout. Any other root type throws
        // ClassCastException here.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // With the mapping tag cleared, setRootTag stores this binding on root so it can be looked
        // up from the view.
        setRootTag(root);
        // Narrows the flag to 1 and requests the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77896, new Class[0], Void.TYPE).isSupported) {
            return ;
        }
        synchronized(this) {
                // Written under the binding's lock, the same lock hasPendingBindings and
                // executeBindings use for the flag.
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so no change ever triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole binding pass, and afterwards hasPendingBindings
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
