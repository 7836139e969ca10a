/*
 * Concrete binding for a layout rooted in a FrameLayout that has 25 id-bearing views, no included
 * layouts, no variables and no observed fields. The constructor maps 26 slots and casts slots 1
 * through 25 into the superclass fields in the order the superclass constructor expects. It then
 * clears the root tag, registers the root and requests a first pass. The dirty-flag cycle only
 * records that a pass is owed, because executeBindings does nothing besides clearing the flags. Of
 * the methods here, only invalidateAll consults PatchProxy.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FragmentGameCardUserInfoDialogBindingImpl extends FragmentGameCardUserInfoDialogBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;


    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so sIncludes stays null and mapBindings resolves every
        // view by its id.
        sIncludes = null;
        // Slots 1 through 25 are assigned here, with slot 0 as the root. Each index must match the
        // cast of the same index in the private constructor, for example slot 12 is cast to
        // ChatroomUserRoleInfoView and passed first.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.im.R.id.layout_intro, 1);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_top_bg, 2);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_top_bg_blur, 3);
        sViewsWithIds.put(com.netease.gl.im.R.id.toolbar, 4);
        sViewsWithIds.put(com.netease.gl.im.R.id.guideline_start, 5);
        sViewsWithIds.put(com.netease.gl.im.R.id.guideline_end, 6);
        sViewsWithIds.put(com.netease.gl.im.R.id.guideline_top, 7);
        sViewsWithIds.put(com.netease.gl.im.R.id.guideline_parent_top, 8);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_close_btn, 9);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_avatar, 10);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_name, 11);
        sViewsWithIds.put(com.netease.gl.im.R.id.cl_role_info, 12);
        sViewsWithIds.put(com.netease.gl.im.R.id.riv_role_mask, 13);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_unbind_role_tip, 14);
        sViewsWithIds.put(com.netease.gl.im.R.id.view_divider_1, 15);
        sViewsWithIds.put(com.netease.gl.im.R.id.ll_my_home_page, 16);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_my_home_page, 17);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_home_page, 18);
        sViewsWithIds.put(com.netease.gl.im.R.id.view_divider_2, 19);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_message, 20);
        sViewsWithIds.put(com.netease.gl.im.R.id.view_divider_3, 21);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_follow, 22);
        sViewsWithIds.put(com.netease.gl.im.R.id.group_subjective_state, 23);
        sViewsWithIds.put(com.netease.gl.im.R.id.group_objective_state, 24);
        sViewsWithIds.put(com.netease.gl.im.R.id.view_intro_mask, 25);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public FragmentGameCardUserInfoDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 26 slots are root slot 0 plus the 25 ids registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentGameCardUserInfoDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. Arguments follow the superclass
        // parameter order rather than slot order: bindings[24] is passed before bindings[23], and
        // bindings[6] before bindings[5].
        super(bindingComponent, root, 0
            , (com.netease.gl.common.ui.widget.ChatroomUserRoleInfoView) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[24]
            , (androidx.constraintlayout.widget.Group) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (com.netease.gl.service.base.ui.widget.ScaleRoundedImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (eightbitlab.com.blurview.BlurView) bindings[13]
            , (com.netease.gl.service.base.widget.lightdialog.DragDownToolbar) bindings[4]
            , (com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView) bindings[22]
            , (com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView) bindings[18]
            , (com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[25]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tag on the mapped root view, which is slot 0, before setRootTag links the
        // root view passed in to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x1 and requests a rebind, so a binding pass
        // is scheduled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77830, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // The single flag 0x1 stands for a full rebind, and it is the only bit this class
                // sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists only between invalidateAll and the following executeBindings. There
        // is no child binding to consult.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are stored here, and every id returns true.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole binding pass. No view is updated, because the layout
        // binds no expressions.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
