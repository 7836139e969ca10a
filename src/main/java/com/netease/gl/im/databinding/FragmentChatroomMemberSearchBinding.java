/*
 * Gives typed access to the ten views of the fragment_chatroom_member_search layout, including the
 * search field, the result list and the empty-state group. It uses the same two-step factory chain
 * as the other bindings. Each public, non-deprecated inflate or bind first asks PatchProxy.proxy
 * whether a Robust patch handles the call, and returns that patch's result when isSupported is
 * true. Otherwise it passes DataBindingUtil's default component to a deprecated overload, which
 * reaches the library with this layout's id. FragmentChatroomMemberSearchBindingImpl supplies the
 * views to the constructor, and the constructor fixes them in final fields.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.im.R;

public abstract class FragmentChatroomMemberSearchBinding extends ViewDataBinding {
  // Robust hot-patch redirect hook
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final EmojiAppCompatEditText etSearch;

  @NonNull
  public final FrameLayout flClear;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlSearchLayout;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView tvCancel;

  /**
   * The parameters are assigned in declaration order. The Impl subclass picks each one from its
   * own array slot, so this order differs from the slot order.
   */
  public FragmentChatroomMemberSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView emptyView, EmojiAppCompatEditText etSearch, FrameLayout flClear,
      FrameLayout flContent, ImageView ivEmpty, LinearLayout layoutEmpty, RecyclerView recyclerView,
      RelativeLayout rlSearchLayout, StatusBarView statusBar, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.etSearch = etSearch;
    this.flClear = flClear;
    this.flContent = flContent;
    this.ivEmpty = ivEmpty;
    this.layoutEmpty = layoutEmpty;
    this.recyclerView = recyclerView;
    this.rlSearchLayout = rlSearchLayout;
    this.statusBar = statusBar;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static FragmentChatroomMemberSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean goes into the proxy's Object array boxed as a Byte, 1 when attaching and 0 when
    // not.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    // A null receiver with the true flag signals a static method, and the number and parameter
    // types tell the proxy which overload this is.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null,
        changeQuickRedirect, true, 77791,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        FragmentChatroomMemberSearchBinding.class);
    // A patched result replaces inflation entirely and is cast to this binding type.
    if (result.isSupported) {
      return (FragmentChatroomMemberSearchBinding) result.result;
    }
    // Without a patch, root may be null, and the view is attached to it only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChatroomMemberSearchBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect,
        true, 77792, new Class[]{LayoutInflater.class}, FragmentChatroomMemberSearchBinding.class);
    if (result.isSupported) {
      return (FragmentChatroomMemberSearchBinding) result.result;
    }
    // Inflates detached, because the two-argument overload passes a null parent and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatroomMemberSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated forms skip the patch check and pass the component through unchanged.
    return ViewDataBinding.<FragmentChatroomMemberSearchBinding>inflateInternal(inflater, R.layout.fragment_chatroom_member_search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChatroomMemberSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChatroomMemberSearchBinding>inflateInternal(inflater, R.layout.fragment_chatroom_member_search, null, false, component);
  }

  public static FragmentChatroomMemberSearchBinding bind(@NonNull View view) {
    // Follows the same patch check before binding an existing view.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect,
        true, 77793, new Class[]{View.class}, FragmentChatroomMemberSearchBinding.class);
    if (result.isSupported) {
      return (FragmentChatroomMemberSearchBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatroomMemberSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library produce the binding that matches this layout for the given
    // view.
    return (FragmentChatroomMemberSearchBinding)bind(component, view, R.layout.fragment_chatroom_member_search);
  }
}
