/*
 * Completes the binding for nim_game_p2p_message_info_activity. Besides the twelve views held by
 * the parent class, it owns the root LinearLayout, an inner LinearLayout at slot 1, and three
 * nested bindings for divider_chat_setting_item included inside that inner layout. The public
 * constructor has mapBindings fill a 17-slot array from the include table and the id table. The
 * private constructor hands slots 5 to 16 to the parent and keeps slots 0 to 4. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on this binding and then on
 * the three nested ones, so the group is refreshed and tracked as one.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.item.ChatSettingItem;
import com.netease.gl.service.base.widget.HeadImageView;
import com.netease.xcrash.StringDecrept;

public class NimGameP2pMessageInfoActivityBindingImpl extends NimGameP2pMessageInfoActivityBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(17);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Nested binding in slot 2, the first of the three includes; it is invalidated, executed and
     * given a lifecycle owner through this parent.
     */
    @Nullable
    private final DividerChatSettingItemBinding mboundView11;
    @Nullable
    private final DividerChatSettingItemBinding mboundView12;
    @Nullable
    private final DividerChatSettingItemBinding mboundView13;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Slot 1, the container under which the three divider layouts are included.
     */
    @NonNull
    private final LinearLayout mboundView1;

    /**
     * Starts with all bits set; the constructor sets it again, and invalidateAll then narrows it
     * to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        int i = R.layout.divider_chat_setting_item;
        // The one string returned by StringDecrept.de is passed for each of the three includes.
        String de = StringDecrept.de("");
        // Registers three includes of the same divider layout under the view at slot 1, with their
        // bindings in slots 2, 3 and 4. The three arrays are matched by position, so slot 3 gets
        // the second name and the second layout id.
        sIncludes.setIncludes(1, new String[]{de, de, de}, new int[]{2, 3, 4}, new int[]{i, i, i});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Views with ids take slots 5 to 16, after the root, the container and the three include
        // slots. For example, R.id.report_user maps to 16, which the private constructor passes as
        // the reportUser argument.
        sparseIntArray.put(R.id.status_bar_view, 5);
        sViewsWithIds.put(R.id.app_bar_layout, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.ll_user, 8);
        sViewsWithIds.put(R.id.iv_user_avatar, 9);
        sViewsWithIds.put(R.id.tv_user_name, 10);
        sViewsWithIds.put(R.id.tv_game_name, 11);
        sViewsWithIds.put(R.id.tv_user_info, 12);
        sViewsWithIds.put(R.id.top_conversation, 13);
        sViewsWithIds.put(R.id.notify_no_attention, 14);
        sViewsWithIds.put(R.id.clear_chat_history, 15);
        sViewsWithIds.put(R.id.report_user, 16);
    }

    public NimGameP2pMessageInfoActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: 0 for the root, 1 for the container, 2 to 4 for the includes and 5 to 16 for
        // the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private NimGameP2pMessageInfoActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the parent constructor's parameter at that position; slots 0 to 4
        // are not passed up and are handled below.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[6], (ChatSettingItem) bindings[15], (HeadImageView) bindings[9], (LinearLayout) bindings[8], (ChatSettingItem) bindings[14], (ChatSettingItem) bindings[16], (StatusBarView) bindings[5], (Toolbar) bindings[7], (ChatSettingItem) bindings[13], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[10]);
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        LinearLayout linearLayout2 = (LinearLayout) bindings[1];
        this.mboundView1 = linearLayout2;
        linearLayout2.setTag(null);
        DividerChatSettingItemBinding dividerChatSettingItemBinding = (DividerChatSettingItemBinding) bindings[2];
        this.mboundView11 = dividerChatSettingItemBinding;
        // Registers the nested binding as contained by this one, so its rebind requests are routed
        // through this parent.
        setContainedBinding(dividerChatSettingItemBinding);
        DividerChatSettingItemBinding dividerChatSettingItemBinding2 = (DividerChatSettingItemBinding) bindings[3];
        this.mboundView12 = dividerChatSettingItemBinding2;
        setContainedBinding(dividerChatSettingItemBinding2);
        DividerChatSettingItemBinding dividerChatSettingItemBinding3 = (DividerChatSettingItemBinding) bindings[4];
        this.mboundView13 = dividerChatSettingItemBinding3;
        setContainedBinding(dividerChatSettingItemBinding3);
        setRootTag(root);
        // Must run after all three nested bindings are stored, because invalidateAll calls each of
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        ChangeQuickRedirect change = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, change, false, 78523, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The nested bindings are invalidated too, so a first pass or a full refresh also rebinds
        // their views.
        this.mboundView11.invalidateAll();
        this.mboundView12.invalidateAll();
        this.mboundView13.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        ChangeQuickRedirect change = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, change, false, 78524, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in any nested binding counts as pending here, even when this binding's
        // own flag is clear.
        if (this.mboundView11.hasPendingBindings() || this.mboundView12.hasPendingBindings() || this.mboundView13.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        ChangeQuickRedirect change = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{lifecycleOwner}, this, change, false, 78525, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            // The owner is passed to each nested binding as well, so the three includes use the
            // same lifecycle as this binding.
            super.setLifecycleOwner(lifecycleOwner);
            this.mboundView11.setLifecycleOwner(lifecycleOwner);
            this.mboundView12.setLifecycleOwner(lifecycleOwner);
            this.mboundView13.setLifecycleOwner(lifecycleOwner);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        ChangeQuickRedirect change = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[0], this, change, false, 78526, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // Cleared before the nested bindings run; this binding has no expressions of its
                // own, so its only work is running the three includes.
                this.mDirtyFlags = 0;
            }
            // Runs the nested binding's pending bindings as part of this pass.
            executeBindingsOn(this.mboundView11);
            executeBindingsOn(this.mboundView12);
            executeBindingsOn(this.mboundView13);
        }
    }
}
