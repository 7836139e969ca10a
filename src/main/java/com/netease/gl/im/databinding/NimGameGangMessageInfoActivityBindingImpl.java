/*
 * Finds the views of a settings screen whose root is a LinearLayout and hands them to the parent
 * binding class. The static id table gives each view id a slot from 1 to 29. The public
 * constructor has mapBindings fill a 30-slot array in which slot 0 is the root. The private
 * constructor casts those slots into the parent constructor, tags the root and calls
 * invalidateAll. No variables or observed fields are tracked, so mDirtyFlags only records that a
 * rebind was requested, and executeBindings just clears it.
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

public class NimGameGangMessageInfoActivityBindingImpl extends NimGameGangMessageInfoActivityBinding  {
    /**
     * Static hook passed to PatchProxy at the start of invalidateAll; when the proxy result
     * reports isSupported, the method returns without running its own steps.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null, so mapBindings is given no included layouts to create nested bindings for.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. For example, R.id.toolbar maps to
        // 3, so mapBindings stores the toolbar in bindings[3], which the private constructor casts
        // to Toolbar. A slot here must agree with the cast and the parameter position there, or
        // construction fails on the cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.rl_gang_simple_info, 4);
        sViewsWithIds.put(R.id.iv_avatar, 5);
        sViewsWithIds.put(R.id.tv_gang_name, 6);
        sViewsWithIds.put(R.id.iv_gang_info_arrow, 7);
        sViewsWithIds.put(R.id.ll_group_members_content, 8);
        sViewsWithIds.put(R.id.rl_gang_member_info, 9);
        sViewsWithIds.put(R.id.tv_gang_member_title, 10);
        sViewsWithIds.put(R.id.iv_gang_members_arrow, 11);
        sViewsWithIds.put(R.id.tv_gang_member_text, 12);
        sViewsWithIds.put(R.id.rv_group_members, 13);
        sViewsWithIds.put(R.id.gang_name, 14);
        sViewsWithIds.put(R.id.gang_announcement, 15);
        sViewsWithIds.put(R.id.tv_gang_announcement_title, 16);
        sViewsWithIds.put(R.id.iv_announcement_arrow, 17);
        sViewsWithIds.put(R.id.tv_gang_announcement, 18);
        sViewsWithIds.put(R.id.my_nickname, 19);
        sViewsWithIds.put(R.id.my_bind_game, 20);
        sViewsWithIds.put(R.id.my_game_server, 21);
        sViewsWithIds.put(R.id.tv_gang_manage, 22);
        sViewsWithIds.put(R.id.gang_manage, 23);
        sViewsWithIds.put(R.id.gang_clock, 24);
        sViewsWithIds.put(R.id.gang_broadcast, 25);
        sViewsWithIds.put(R.id.top_conversation, 26);
        sViewsWithIds.put(R.id.notify_no_attention, 27);
        sViewsWithIds.put(R.id.tv_message_notify_setting, 28);
        sViewsWithIds.put(R.id.clear_chat_history, 29);
    }
    /**
     * Root view at slot 0; it has no entry in the id table and is kept so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NimGameGangMessageInfoActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the array size: slot 0 for the root plus the 29 slots numbered in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private NimGameGangMessageInfoActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. Arguments follow the parent constructor's
        // parameter order rather than slot order, so each cast must match the type at that
        // position. For example, bindings[29], the clear_chat_history view, goes second as a
        // ChatSettingItem.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[29]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[25]
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[24]
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[23]
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (com.netease.gl.service.base.widget.HeadImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[20]
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[21]
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[19]
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[27]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.netease.gl.glbase.ui.widget.CustomRecyclerView) bindings[13]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[26]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[28]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's own tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the patch proxy reports isSupported, the call is handled there and none of the
        // steps below run.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78519, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Written under the same lock that hasPendingBindings and executeBindings take, so those
        // readers see the update from any thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing the value; this binding keeps no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing the bindings only clears the
            // flag; after that, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
