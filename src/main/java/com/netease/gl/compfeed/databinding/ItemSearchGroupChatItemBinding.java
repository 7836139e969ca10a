/*
 * Binds item_search_group_chat_item to seven typed views: an avatar, a hot-degree view, the group
 * name, member count, square, tips and an expandable introduction text. Every non-deprecated
 * inflate or bind asks PatchProxy first and returns its result when that result is supported.
 * Otherwise it delegates to a deprecated overload with DataBindingUtil's default component. Those
 * overloads call ViewDataBinding.inflateInternal, or bind for an existing view, always with
 * R.layout.item_search_group_chat_item.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.search.widget.SearchGroupHotView;
import com.netease.gl.service.base.widget.ExpandableTextExView;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class ItemSearchGroupChatItemBinding extends ViewDataBinding {
  /**
   * Read by each PatchProxy.proxy call below, which passes null as the receiver because these
   * factories are static.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final HeadImageView avatar;

  @NonNull
  public final SearchGroupHotView hotDegreeView;

  @NonNull
  public final TextView tvGroupChatName;

  @NonNull
  public final ExpandableTextExView tvTeamIntroduce;

  @NonNull
  public final TextView tvTeamMemberCount;

  @NonNull
  public final TextView tvTeamSquare;

  @NonNull
  public final TextView tvTips;

  /**
   * The view parameters are in alphabetical order of field name, not layout order. The subclass
   * casts its bindings array in exactly this order, so a changed signature must be matched there.
   */
  public ItemSearchGroupChatItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HeadImageView avatar, SearchGroupHotView hotDegreeView,
      TextView tvGroupChatName, ExpandableTextExView tvTeamIntroduce, TextView tvTeamMemberCount,
      TextView tvTeamSquare, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.hotDegreeView = hotDegreeView;
    this.tvGroupChatName = tvGroupChatName;
    this.tvTeamIntroduce = tvTeamIntroduce;
    this.tvTeamMemberCount = tvTeamMemberCount;
    this.tvTeamSquare = tvTeamSquare;
    this.tvTips = tvTips;
  }

  @NonNull
  public static ItemSearchGroupChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30671,
        new Class[]{LayoutInflater.class}, ItemSearchGroupChatItemBinding.class);
    // A supported proxy result replaces the default inflation entirely.
    if (result.isSupported) {
      return (ItemSearchGroupChatItemBinding) result.result;
    }
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchGroupChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The flag is sent as a Byte, 1 for true and 0 for false, while the declared parameter type in
    // the Class array stays boolean.class.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 30670,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemSearchGroupChatItemBinding.class);
    if (result.isSupported) {
      return (ItemSearchGroupChatItemBinding) result.result;
    }
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchGroupChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root and attaches only when attachToRoot is true; with a null root nothing is
    // attached.
    return ViewDataBinding.<ItemSearchGroupChatItemBinding>inflateInternal(inflater, R.layout.item_search_group_chat_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSearchGroupChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the returned root carries no parent layout params.
    return ViewDataBinding.<ItemSearchGroupChatItemBinding>inflateInternal(inflater, R.layout.item_search_group_chat_item, null, false, component);
  }

  @NonNull
  public static ItemSearchGroupChatItemBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30672,
        new Class[]{View.class}, ItemSearchGroupChatItemBinding.class);
    // As with the inflate factories, a supported proxy result is returned without touching view.
    if (result.isSupported) {
      return (ItemSearchGroupChatItemBinding) result.result;
    }
      return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchGroupChatItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of this layout, since bind chooses the binding
    // class from the layout id.
    return (ItemSearchGroupChatItemBinding)bind(component, view, R.layout.item_search_group_chat_item);
  }
}
