/*
 * Connects the chat room settings layout to the fields of ActivityChatroomSettingBinding. A static
 * table assigns 28 view ids to slots 1 to 28, and mapBindings collects the views into a 29-entry
 * array. The private constructor casts each slot into the parent's constructor argument order. The
 * layout has no variables or observed fields, so a rebind only resets the dirty flag that
 * invalidateAll sets during construction.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ActivityChatroomSettingBindingImpl extends ActivityChatroomSettingBinding {
    /**
     * Each PatchProxy.proxy call in this class receives this field. An isSupported result makes
     * that method return early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final  ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final  SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Slot numbers must stay unique and below the array size of 29 used in the public
        // constructor. Slot 0 belongs to the root, which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_outer, 1);
        sViewsWithIds.put(R.id.cs_view, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.share_chatroom, 4);
        sViewsWithIds.put(R.id.root_layout, 5);
        sViewsWithIds.put(R.id.iv_avatar, 6);
        sViewsWithIds.put(R.id.tv_chatroom_name, 7);
        sViewsWithIds.put(R.id.iv_close, 8);
        sViewsWithIds.put(R.id.tv_member_num, 9);
        sViewsWithIds.put(R.id.scroll_view, 10);
        sViewsWithIds.put(R.id.tv_description, 11);
        sViewsWithIds.put(R.id.cl_profile_setting, 12);
        sViewsWithIds.put(R.id.tv_profile_setting, 13);
        sViewsWithIds.put(R.id.cl_channel_management, 14);
        sViewsWithIds.put(R.id.tv_channel_management, 15);
        sViewsWithIds.put(R.id.cl_member_management, 16);
        sViewsWithIds.put(R.id.tv_member_management, 17);
        sViewsWithIds.put(R.id.cl_theme_skin_management, 18);
        sViewsWithIds.put(R.id.tv_theme_skin_management, 19);
        sViewsWithIds.put(R.id.cl_do_not_disturb, 20);
        sViewsWithIds.put(R.id.tv_disturb_setting, 21);
        sViewsWithIds.put(R.id.cb_disturb, 22);
        sViewsWithIds.put(R.id.cl_show_role_info, 23);
        sViewsWithIds.put(R.id.tv_role_info_setting, 24);
        sViewsWithIds.put(R.id.cb_role_info, 25);
        sViewsWithIds.put(R.id.divider, 26);
        sViewsWithIds.put(R.id.inactive_guild_chatroom, 27);
        sViewsWithIds.put(R.id.quit_chatroom, 28);
    }

    @NonNull
    private final ConstraintLayout boundRootLayout;

    public ActivityChatroomSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, the view with id cb_disturb is mapped to slot 22, so bindings[22] becomes
        // the CheckBox passed as the parent's cbDisturb.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityChatroomSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not the slot order. Slot 2
        // comes before slot 1 here, because csView precedes vOuter in that signature.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[22]
            , (android.widget.CheckBox) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ScrollView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (com.netease.gl.service.base.widget.lightdialog.DragDownToolbar) bindings[3]
            , (com.netease.gl.service.base.widget.FakeBoldEmojiTextView) bindings[15]
            , (com.netease.gl.service.base.widget.FakeBoldEmojiTextView) bindings[7]
            , (androidx.emoji.widget.EmojiTextView) bindings[11]
            , (com.netease.gl.service.base.widget.FakeBoldEmojiTextView) bindings[21]
            , (com.netease.gl.service.base.widget.FakeBoldEmojiTextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (com.netease.gl.service.base.widget.FakeBoldEmojiTextView) bindings[24]
            , (com.netease.gl.service.base.widget.FakeBoldEmojiTextView) bindings[19]
            , (android.view.View) bindings[1]
            );
        // Slot 0 is the layout root, which is not exposed as a public field. Its tag is cleared
        // after mapping, and setRootTag stores this binding on the root so later lookups from the
        // view find it.
        this.boundRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
		if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77453, new Class[0], void.class).isSupported) {
			return;
		}
        synchronized(this) {
                // The field initializer starts at all ones. This call narrows it to 1, which still
                // counts as pending, and requestRebind schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked with the same monitor as the writers, so a read never overlaps a reset.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the layout has no observed fields, so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, a rebind only clears the flag, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
