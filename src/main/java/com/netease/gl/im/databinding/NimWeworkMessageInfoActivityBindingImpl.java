/*
 * Builds the message-info binding. mapBindings fills 19 slots: the root, two container layouts,
 * two included divider_chat_setting_item bindings and fourteen views with ids. The constructor
 * casts these into the parent's fields and its own private fields. This binding keeps one dirty
 * flag while each included binding keeps its own. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings handle this binding first and then pass the work to both
 * included bindings, unless a supported proxy result returns early.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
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

public class NimWeworkMessageInfoActivityBindingImpl extends NimWeworkMessageInfoActivityBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 19 is the full slot count: 0 is the root, 1 and 2 are the containers, 3 and 4 are the
    // included bindings, and 5 through 18 are views with ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(19);
    String includeTag = StringDecrept.de("");
    // The view in slot 1 contains one include whose binding goes to slot 3, inflated from
    // divider_chat_setting_item; the next call pairs slot 2 with slot 4 in the same way.
    sIncludes.setIncludes(1, 
        new String[] {includeTag},
        new int[] {3},
        new int[] {R.layout.divider_chat_setting_item});
    sIncludes.setIncludes(2, 
        new String[] {includeTag},
        new int[] {4},
        new int[] {R.layout.divider_chat_setting_item});
    // Example: R.id.report_user maps to slot 18, which the constructor casts to ChatSettingItem
    // and passes as reportUser.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.status_bar_view, 5);
    sViewsWithIds.put(R.id.app_bar_layout, 6);
    sViewsWithIds.put(R.id.toolbar, 7);
    sViewsWithIds.put(R.id.ll_user, 8);
    sViewsWithIds.put(R.id.iv_user_avatar, 9);
    sViewsWithIds.put(R.id.tv_user_name, 10);
    sViewsWithIds.put(R.id.ll_add, 11);
    sViewsWithIds.put(R.id.iv_add_user, 12);
    sViewsWithIds.put(R.id.user_divider, 13);
    sViewsWithIds.put(R.id.top_conversation, 14);
    sViewsWithIds.put(R.id.notify_no_attention, 15);
    sViewsWithIds.put(R.id.block_message, 16);
    sViewsWithIds.put(R.id.clear_chat_history, 17);
    sViewsWithIds.put(R.id.report_user, 18);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * Binding of the include inside slot 1, read from bindings[3].
   */
  @Nullable
  private final DividerChatSettingItemBinding mboundView11;
  @Nullable
  private final DividerChatSettingItemBinding mboundView2;
  @NonNull
  private final LinearLayout mboundView1;

  public NimWeworkMessageInfoActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings must be given the same 19 as IncludedLayouts, or the indices used in the
    // constructor would fall outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private NimWeworkMessageInfoActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[6]
        , (ChatSettingItem) bindings[16]
        , (ChatSettingItem) bindings[17]
        , (HeadImageView) bindings[12]
        , (HeadImageView) bindings[9]
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[8]
        , (ChatSettingItem) bindings[15]
        , (ChatSettingItem) bindings[18]
        , (StatusBarView) bindings[5]
        , (Toolbar) bindings[7]
        , (ChatSettingItem) bindings[14]
        , (EmojiAppCompatTextView) bindings[10]
        , (RelativeLayout) bindings[13]
        );
    // The tags on the three views without ids (slot 2, the root and slot 1) are cleared once the
    // views sit in bindings.
    this.llReport.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView11 = (DividerChatSettingItemBinding) bindings[3];
    // Each included binding is registered with this binding before setRootTag and invalidateAll
    // run, so invalidateAll can reach both.
    setContainedBinding(this.mboundView11);
    this.mboundView2 = (DividerChatSettingItemBinding) bindings[4];
    setContainedBinding(this.mboundView2);
    setRootTag(root);
    // The field initializer has already set mDirtyFlags to all ones, so this leaves it at 0x1 and
    // requests the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78681, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Both includes are marked dirty before requestRebind, so the pass that reaches
    // executeBindings also finds their work pending.
    mboundView11.invalidateAll();
    mboundView2.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78682, new Class[0], Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    synchronized(this) {
        // The checks run in order (this binding's flag, slot 3's binding, then slot 4's) and stop
        // at the first one that has work.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView11.hasPendingBindings()) {
        return true;
    }
    if (mboundView2.hasPendingBindings()) {
        return true;
    }
    return false;
  }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 78683, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner goes to both includes, after the parent call, so all three bindings share
        // one lifecycle.
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for any variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78684, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
        // Runs each included binding's pending work after this binding's own flag has been
        // cleared.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
