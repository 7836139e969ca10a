/*
 * Provides the concrete binding for nim_dialog_forward. It maps each id-bearing view of an
 * inflated layout into a fixed array slot and passes those slots to the parent constructor, which
 * turns them into typed fields. It declares no variables and observes no fields, so the dirty-flag
 * cycle has nothing of its own to write to views. A rebind only clears the flag and then executes
 * the binding of the voice-room stub, if that stub has been inflated. invalidateAll and
 * executeBindings both consult PatchProxy first.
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

public class NimDialogForwardBindingImpl extends NimDialogForwardBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The value is null because this layout has no included layouts with bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * This array maps each view id to its slot in the bindings array, and slot 0 is reserved for
     * the root. For example, R.id.reply_panel maps to 1, so bindings[1] becomes replyPanel.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reply_panel, 1);
        sViewsWithIds.put(R.id.tv_send_to, 2);
        sViewsWithIds.put(R.id.target_avatar, 3);
        sViewsWithIds.put(R.id.ic_game_type, 4);
        sViewsWithIds.put(R.id.ll_target_name, 5);
        sViewsWithIds.put(R.id.tv_target_name, 6);
        sViewsWithIds.put(R.id.iv_after_name, 7);
        sViewsWithIds.put(R.id.divider_1, 8);
        sViewsWithIds.put(R.id.rl_content, 9);
        sViewsWithIds.put(R.id.iv_image, 10);
        sViewsWithIds.put(R.id.et_content, 11);
        sViewsWithIds.put(R.id.rl_attachment, 12);
        sViewsWithIds.put(R.id.etv_content, 13);
        sViewsWithIds.put(R.id.rl_scenes_container, 14);
        sViewsWithIds.put(R.id.view_stub_voice_room, 15);
        sViewsWithIds.put(R.id.rl_attachment_content, 16);
        sViewsWithIds.put(R.id.layout_attachment, 17);
        sViewsWithIds.put(R.id.tv_attachment_default, 18);
        sViewsWithIds.put(R.id.iv_avatar, 19);
        sViewsWithIds.put(R.id.iv_attachment, 20);
        sViewsWithIds.put(R.id.iv_play_icon, 21);
        sViewsWithIds.put(R.id.tv_attachment_title, 22);
        sViewsWithIds.put(R.id.tv_attachment_content, 23);
        sViewsWithIds.put(R.id.tv_attachment_content_type2, 24);
        sViewsWithIds.put(R.id.tv_content1, 25);
        sViewsWithIds.put(R.id.tv_content2, 26);
        sViewsWithIds.put(R.id.rl_u5_map, 27);
        sViewsWithIds.put(R.id.iv_u5_map_cover, 28);
        sViewsWithIds.put(R.id.tv_u5_map_title, 29);
        sViewsWithIds.put(R.id.iv_like_tag, 30);
        sViewsWithIds.put(R.id.tv_like, 31);
        sViewsWithIds.put(R.id.iv_play_tag, 32);
        sViewsWithIds.put(R.id.tv_play, 33);
        sViewsWithIds.put(R.id.tv_attachment_share, 34);
        sViewsWithIds.put(R.id.divider_2, 35);
        sViewsWithIds.put(R.id.layout_action, 36);
        sViewsWithIds.put(R.id.layout_left, 37);
        sViewsWithIds.put(R.id.tv_left, 38);
        sViewsWithIds.put(R.id.divider, 39);
        sViewsWithIds.put(R.id.layout_right, 40);
        sViewsWithIds.put(R.id.tv_right, 41);
    }
    /**
     * This is the root RelativeLayout taken from slot 0. It is not exposed as a public field.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starting at -1L sets every bit, so hasPendingBindings reports true until the first
     * executeBindings clears the flags. The constructor also calls invalidateAll, which sets the
     * value to 1.
     */
    private long mDirtyFlags = -1L;

    public NimDialogForwardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 42 sizes the array as the root in slot 0 plus the 41 ids, whose slots run from 1
        // to 41. Adding an id to the layout means adding a put and raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private NimDialogForwardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local-field count of 0 matches onFieldChange handling no fields. Each argument must
        // pick the slot whose id belongs to that parameter. For example, bindings[39] is
        // R.id.divider, the FrameLayout passed as divider.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[39]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[35]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[11]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (com.netease.gl.common.ui.imageview.MsgThumbImageView) bindings[20]
            , (com.netease.gl.common.ui.NimRecentContactAvatar) bindings[19]
            , (com.netease.gl.common.ui.imageview.MsgThumbImageView) bindings[10]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[32]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[5]
            , (com.netease.gl.service.base.keyboard.widget.YXReplyPanelLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[27]
            , (com.netease.gl.common.ui.NimRecentContactAvatar) bindings[3]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[18]
            , (com.netease.gl.service.base.keyboard.YXEditText) bindings[34]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[41]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[2]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[6]
            , (android.widget.TextView) bindings[29]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[15])
            );
        // The cast to RelativeLayout assumes that the root of the layout is a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // This clears the root view's plain tag after mapBindings has read it while mapping.
        this.mboundView0.setTag(null);
        // Linking the proxy to this binding lets the stub's own binding be created and tied to
        // this one when the stub inflates.
        this.viewStubVoiceRoom.setContainingBinding(this);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If PatchProxy takes the call, the method returns without touching the flags or
        // requesting a rebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78506, new Class[0], Void.TYPE).isSupported) {
             return;
        }
        // Only bit 1 is set under the lock, so that another thread reading the flags in
        // hasPendingBindings sees a consistent value before requestRebind schedules the work.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock that invalidateAll and executeBindings use to
        // write them. Any nonzero value counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The binding declares no variables, so the method returns true for every variableId
        // without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, the switch has no cases, and every change is reported as not
        // handled by returning false.
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    public void executeBindings() {
        // If PatchProxy takes the call, the flags stay as they were and the nested stub binding is
        // not executed.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78507, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // The flags are cleared first, so an invalidate arriving during the work below sets
            // them again and is not lost.
            mDirtyFlags = 0;
        }
        // The stub may never have been inflated, in which case getBinding returns null and there
        // is nothing to execute.
        if (viewStubVoiceRoom.getBinding() != null) {
            executeBindingsOn(viewStubVoiceRoom.getBinding());
        }
    }
}
