/*
 * Binds the views of the chat-room user info dialog layout into the typed fields of its base
 * binding class. A static table gives each view id a slot index. The constructor has mapBindings
 * fill a 42-slot array from the root view, then passes each slot, cast to its view type, up to the
 * superclass. After that it marks the binding dirty. No variables or observable fields are
 * tracked, so a rebind only moves the dirty flag from set to cleared.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class FragmentNewChatRoomUserInfoDialogBindingImpl extends FragmentNewChatRoomUserInfoDialogBinding  {

    /**
     * Every PatchProxy.proxy call in this class reads this hook. When a call reports isSupported,
     * the method returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The key is a view id and the value is the slot that view fills in the bindings array.
        // Numbering starts at 1 because slot 0 is kept for the root. The largest value, 41 for
        // tv_cancel, is why the array needs 42 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_intro, 1);
        sViewsWithIds.put(R.id.iv_topBg, 2);
        sViewsWithIds.put(R.id.iv_top_bg_blur, 3);
        sViewsWithIds.put(R.id.iv_role_image, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.guideline_start, 6);
        sViewsWithIds.put(R.id.guideline_end, 7);
        sViewsWithIds.put(R.id.guideline_top, 8);
        sViewsWithIds.put(R.id.guideline_parent_top, 9);
        sViewsWithIds.put(R.id.iv_close_btn, 10);
        sViewsWithIds.put(R.id.iv_more_btn, 11);
        sViewsWithIds.put(R.id.iv_avatar, 12);
        sViewsWithIds.put(R.id.tv_name, 13);
        sViewsWithIds.put(R.id.iv_gender, 14);
        sViewsWithIds.put(R.id.tv_signature, 15);
        sViewsWithIds.put(R.id.layout_identity_authentic, 16);
        sViewsWithIds.put(R.id.tv_identity_authentic, 17);
        sViewsWithIds.put(R.id.fl_identity_authentic, 18);
        sViewsWithIds.put(R.id.iv_identity_connect, 19);
        sViewsWithIds.put(R.id.iv_identity_authentic, 20);
        sViewsWithIds.put(R.id.switch_view, 21);
        sViewsWithIds.put(R.id.riv_role_mask, 22);
        sViewsWithIds.put(R.id.tv_unbind_role_tip, 23);
        sViewsWithIds.put(R.id.view_divider_1, 24);
        sViewsWithIds.put(R.id.ll_my_home_page, 25);
        sViewsWithIds.put(R.id.tv_my_home_page, 26);
        sViewsWithIds.put(R.id.ll_home_page, 27);
        sViewsWithIds.put(R.id.tv_home_page, 28);
        sViewsWithIds.put(R.id.view_divider_2, 29);
        sViewsWithIds.put(R.id.tv_ait, 30);
        sViewsWithIds.put(R.id.view_divider_3, 31);
        sViewsWithIds.put(R.id.ll_message, 32);
        sViewsWithIds.put(R.id.tv_message, 33);
        sViewsWithIds.put(R.id.group_subjective_state, 34);
        sViewsWithIds.put(R.id.group_objective_state, 35);
        sViewsWithIds.put(R.id.group_ait_and_divider, 36);
        sViewsWithIds.put(R.id.view_intro_mask, 37);
        sViewsWithIds.put(R.id.layout_menu, 38);
        sViewsWithIds.put(R.id.tv_mute, 39);
        sViewsWithIds.put(R.id.tv_report, 40);
        sViewsWithIds.put(R.id.tv_cancel, 41);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * The count 42 must be one more than the highest slot in sViewsWithIds. A smaller count would
     * leave slot 41 outside the array.
     */
    public FragmentNewChatRoomUserInfoDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the superclass constructor's parameter order, not slot order. For example,
     * the first view argument is bindings[18], the slot that fl_identity_authentic was mapped to.
     * If a cast does not match the view type in the layout, construction fails with a
     * ClassCastException. The leading 0 is the number of local observable fields.
     */
    private FragmentNewChatRoomUserInfoDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[18]
            , (androidx.constraintlayout.widget.Group) bindings[36]
            , (androidx.constraintlayout.widget.Group) bindings[35]
            , (androidx.constraintlayout.widget.Group) bindings[34]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[11]
            , (com.netease.gl.service.base.ui.widget.ScaleRoundedImageView) bindings[4]
            , (com.netease.gl.service.base.ui.widget.ScaleRoundedImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[25]
            , (eightbitlab.com.blurview.BlurView) bindings[22]
            , (com.netease.gl.business.chatroom.ChatroomSwitchCardView) bindings[21]
            , (com.netease.gl.service.base.widget.lightdialog.DragDownToolbar) bindings[5]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[37]
            );
        // Slot 0 holds the root FrameLayout found by mapBindings. Its tag is set to null after the
        // mapping step has read it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later lookup of the binding for that view
        // returns this object.
        setRootTag(root);
        // Runs last, so every field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patched call skips both the flag update and the rebind request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77880, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The lock on this guards mDirtyFlags, which the other methods also read and write. Bit
        // 0x1 is the only flag this binding uses.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the base class for a rebind, which later calls executeBindings and clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or invalidateAll until executeBindings has run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored. The method returns true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field is observed and a change never triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to push into the views. Clearing the flag is all a rebind does
        // here, after which hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
