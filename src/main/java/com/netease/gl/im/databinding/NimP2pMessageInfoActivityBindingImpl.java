/*
 * Concrete binding for the peer chat info screen. The static block lays the layout out in 19
 * slots: slot 0 is the root, slot 1 is a LinearLayout holding three included
 * divider_chat_setting_item layouts in slots 2 to 4, and slots 5 to 18 are views mapped by id.
 * mapBindings fills the array from the root view, and the constructor casts the slots into the
 * parent's fields and the three child bindings. invalidateAll, setLifecycleOwner,
 * hasPendingBindings and executeBindings then forward to those children, so the children rebind
 * together with this binding.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.xcrash.StringDecrept;

public class NimP2pMessageInfoActivityBindingImpl extends NimP2pMessageInfoActivityBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 19 matches the slot count that the public constructor passes to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        String s = StringDecrept.de("");
        // Registers the includes under slot 1: the three child layouts land in slots 2, 3 and 4,
        // each built from divider_chat_setting_item.
        sIncludes.setIncludes(1, 
            new String[] {s, s, s},
            new int[] {2, 3, 4},
            new int[] {com.netease.gl.im.R.layout.divider_chat_setting_item,
                com.netease.gl.im.R.layout.divider_chat_setting_item,
                com.netease.gl.im.R.layout.divider_chat_setting_item});
        // These slots feed the constructor's casts; for example, R.id.block_message maps to slot
        // 16, which becomes the blockMessage ChatSettingItem.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_view, 5);
        sViewsWithIds.put(R.id.app_bar_layout, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.ll_user, 8);
        sViewsWithIds.put(R.id.iv_user_avatar, 9);
        sViewsWithIds.put(R.id.iv_vip, 10);
        sViewsWithIds.put(R.id.tv_user_name, 11);
        sViewsWithIds.put(R.id.ll_add, 12);
        sViewsWithIds.put(R.id.iv_add_user, 13);
        sViewsWithIds.put(R.id.top_conversation, 14);
        sViewsWithIds.put(R.id.notify_no_attention, 15);
        sViewsWithIds.put(R.id.block_message, 16);
        sViewsWithIds.put(R.id.clear_chat_history, 17);
        sViewsWithIds.put(R.id.report_user, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Child bindings for the included dividers; although declared Nullable, they are dereferenced
     * without checks below, so slots 2 to 4 must be filled.
     */
    @Nullable
    private final DividerChatSettingItemBinding mboundView11;
    @Nullable
    private final DividerChatSettingItemBinding mboundView12;
    @Nullable
    private final DividerChatSettingItemBinding mboundView13;

    public NimP2pMessageInfoActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private NimP2pMessageInfoActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[16]
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[17]
            , (com.netease.gl.service.base.widget.HeadImageView) bindings[13]
            , (com.netease.gl.service.base.widget.HeadImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[15]
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[18]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[14]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // setContainedBinding links each child to this binding so that the child's rebind requests
        // go through the parent.
        this.mboundView11 = (DividerChatSettingItemBinding) bindings[2];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (DividerChatSettingItemBinding) bindings[3];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (DividerChatSettingItemBinding) bindings[4];
        setContainedBinding(this.mboundView13);
        setRootTag(root);
        // Runs only after the three children are assigned, because invalidateAll forwards to each
        // of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported proxy result skips the flag, the children and the rebind request alike.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 78642, new Class[]{}, void.class).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The children are invalidated as well, so the next executeBindings pass rebinds them
        // along with this one.
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A supported result is unboxed from Boolean and returned without checking the flags or
        // the children.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 78643, new Class[]{}, boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending when any child is, even if its own flag is clear.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound here, so no field change asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout; every id is reported as accepted, and nothing is
        // kept.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 78644, new Class[]{androidx.lifecycle.LifecycleOwner.class}, void.class).isSupported) {
            return;
        }
        // The owner is set on this binding first and then forwarded, so the included layouts
        // observe the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78645, new Class[0], void.class).isSupported) {
            return;
        }
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own; the remaining work is running each child's
        // pending bindings through executeBindingsOn.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
