/*
 * Concrete binding for the chat room message tab header. A static table gives 29 view ids the
 * slots 1 to 29, and mapBindings fills a 30-slot array from the root view. The private constructor
 * casts those slots into the parent's fields, with slot 0, the root, becoming appBarLayout. With
 * no variables or observables, the dirty flag only signals pending work: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reads it under the same
 * lock.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LayoutChatRoomMessageTabHeaderBindingImpl extends LayoutChatRoomMessageTabHeaderBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Id to slot table, dense from 1 to 29. Slot 0 is reserved for the root and is not listed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit, so a rebind is pending from construction until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.netease.gl.im.R.id.layout_header, 1);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_header_cover, 2);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_title, 3);
        sViewsWithIds.put(com.netease.gl.im.R.id.cl_chat_room_manager_avatar, 4);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_manger_0, 5);
        sViewsWithIds.put(com.netease.gl.im.R.id.v_manger_frame_0, 6);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_manger_1, 7);
        sViewsWithIds.put(com.netease.gl.im.R.id.v_manger_frame_1, 8);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_manger_2, 9);
        sViewsWithIds.put(com.netease.gl.im.R.id.v_manger_frame_2, 10);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_member_count, 11);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_online_num, 12);
        sViewsWithIds.put(com.netease.gl.im.R.id.group_members_num_with_avatar, 13);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_title_tag, 14);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_invite_friend, 15);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_guild_tool, 16);
        sViewsWithIds.put(com.netease.gl.im.R.id.fl_game_avatar, 17);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_game_avatar, 18);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_server_desc, 19);
        sViewsWithIds.put(com.netease.gl.im.R.id.group_server_layout, 20);
        sViewsWithIds.put(com.netease.gl.im.R.id.ll_square, 21);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_unread_msg_count, 22);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_red_dot, 23);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_square_arrow, 24);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_system_title, 25);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_scan, 26);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_search, 27);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_clear, 28);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_more, 29);
    }

    public LayoutChatRoomMessageTabHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots, for the root plus 29 mapped ids. Adding an id to the table means raising this
        // count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private LayoutChatRoomMessageTabHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, bindings[0]
        // becomes appBarLayout, bindings[28] becomes ivClear, and bindings[3] becomes tvTitle.
        // Each cast must match the view type in the layout, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[0], (ConstraintLayout) bindings[4], (FrameLayout) bindings[17], (Group) bindings[13], (Group) bindings[20], (ImageView) bindings[28], (ImageView) bindings[18], (ImageView) bindings[16], (View) bindings[2], (ImageView) bindings[15], (ImageView) bindings[5], (ImageView) bindings[7], (ImageView) bindings[9], (ImageView) bindings[29], (ImageView) bindings[26], (ImageView) bindings[27], (ImageView) bindings[24], (ConstraintLayout) bindings[1], (LinearLayout) bindings[21], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[23], (TextView) bindings[19], (EmojiAppCompatTextView) bindings[25], (EmojiAppCompatTextView) bindings[3], (TextView) bindings[14], (TextView) bindings[22], (View) bindings[6], (View) bindings[8], (View) bindings[10]);
        // The root is exposed as appBarLayout, so its tag is cleared through that field instead of
        // a separate root field.
        this.appBarLayout.setTag((Object) null);
        // Tags the root with this binding so a later bind on that view finds this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Skipped entirely when a patch handles the call.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78415, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // Runs outside the lock, after the flag is set.
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that writes the flag in invalidateAll and executeBindings.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound to the views, so this only marks the binding clean.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
