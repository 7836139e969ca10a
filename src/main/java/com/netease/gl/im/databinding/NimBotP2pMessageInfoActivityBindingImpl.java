/*
 * Builds the view binding for a chat-settings screen layout. The static block sets up an include
 * table and an id-to-slot table. The public constructor runs mapBindings over 19 slots and passes
 * the filled array to the private constructor, which gives 14 of the slots to the superclass and
 * keeps the two root layouts and three included divider bindings. After that, invalidateAll,
 * hasPendingBindings, executeBindings and setLifecycleOwner each act on this binding and then on
 * those three children, so parent and includes stay in step. No variables or observable fields are
 * bound; the only state is the dirty flag.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.StringDecrept;

public class NimBotP2pMessageInfoActivityBindingImpl extends NimBotP2pMessageInfoActivityBinding {

    /**
     * Read by PatchProxy.proxy at the top of the overridden methods; when a loaded patch supports
     * the call, its result is used and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 19 slots in all: 0 is the root, 1 the inner LinearLayout, 2 to 4 the included bindings,
        // and 5 to 18 the views listed in sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        // One tag value is shared by all three include entries below.
        String includeTag = StringDecrept.de("");
        // Under the view in slot 1, registers three includes of divider_chat_setting_item whose
        // bindings are stored in slots 2, 3 and 4.
        sIncludes.setIncludes(1, 
            new String[] {includeTag,includeTag,includeTag},
            new int[] {2,3,4},
            new int[] {com.netease.gl.im.R.layout.divider_chat_setting_item,com.netease.gl.im.R.layout.divider_chat_setting_item,com.netease.gl.im.R.layout.divider_chat_setting_item});
        // Maps each id-only view to its slot; mapBindings stores the view found for an id at that
        // index, and the private constructor reads it back by the same index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.im.R.id.status_bar_view, 5);
        sViewsWithIds.put(com.netease.gl.im.R.id.app_bar_layout, 6);
        sViewsWithIds.put(com.netease.gl.im.R.id.toolbar, 7);
        sViewsWithIds.put(com.netease.gl.im.R.id.ll_user, 8);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_user_avatar, 9);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_vip, 10);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_user_name, 11);
        sViewsWithIds.put(com.netease.gl.im.R.id.ll_add, 12);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_add_user, 13);
        sViewsWithIds.put(com.netease.gl.im.R.id.top_conversation, 14);
        sViewsWithIds.put(com.netease.gl.im.R.id.notify_no_attention, 15);
        sViewsWithIds.put(com.netease.gl.im.R.id.block_message, 16);
        sViewsWithIds.put(com.netease.gl.im.R.id.clear_chat_history, 17);
        sViewsWithIds.put(com.netease.gl.im.R.id.report_user, 18);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.netease.gl.im.databinding.DividerChatSettingItemBinding mboundView11;
    @Nullable
    private final com.netease.gl.im.databinding.DividerChatSettingItemBinding mboundView12;
    @Nullable
    private final com.netease.gl.im.databinding.DividerChatSettingItemBinding mboundView13;

    public NimBotP2pMessageInfoActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and returns a 19-element array indexed
        // by the slots set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private NimBotP2pMessageInfoActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 6, the app bar,
        // comes first and slot 16 second. The 0 means no observable local fields.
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
        // Clears the tag mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.netease.gl.im.databinding.DividerChatSettingItemBinding) bindings[2];
        // Makes this binding the child's container, so a rebind the child requests is routed
        // through this parent.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (com.netease.gl.im.databinding.DividerChatSettingItemBinding) bindings[3];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (com.netease.gl.im.databinding.DividerChatSettingItemBinding) bindings[4];
        setContainedBinding(this.mboundView13);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty once at the end of construction so the first rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78491, new Class[0], Void.TYPE).isSupported) {
        return;
    }
    
        synchronized(this) {
                // A single bit is enough because nothing finer is tracked; any nonzero value means
                // a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // The children hold their own dirty state, so each is invalidated separately.
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78492, new Class[0], boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        
        synchronized(this) {
            // The parent's flag is checked first, then each child in order, and the first pending
            // one returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78494, new Class[0], Void.TYPE).isSupported) {
        return;
    }
    
        synchronized(this) {
            // Reset under the same lock that invalidateAll uses to set the flag.
            mDirtyFlags = 0;
        }
        // Runs each included binding's pending work now rather than waiting for its own scheduled
        // pass.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 0x1L.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 78493, new Class[] {androidx.lifecycle.LifecycleOwner.class}, Void.TYPE).isSupported) {
        return;
    }
    
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so each included layout observes the same lifecycle owner as this binding.
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, yet every variable id is reported as accepted.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable local fields, no change is acted on.
        return false;
    }
}
