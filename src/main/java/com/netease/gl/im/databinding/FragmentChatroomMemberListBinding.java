/*
 * Gives typed access to the views of the fragment_chatroom_member_list layout, either by inflating
 * that layout or by binding a view that already holds it. Each public, non-deprecated factory
 * first offers the call to a Robust patch through PatchProxy.proxy. If the patch reports
 * isSupported, the factory returns the patch's result; otherwise it passes DataBindingUtil's
 * default component to a deprecated overload. Those overloads call ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with the layout id. The view fields are set once, in the constructor
 * that FragmentChatroomMemberListBindingImpl calls with views taken from the layout.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;

public abstract class FragmentChatroomMemberListBinding extends ViewDataBinding {
  // Robust hot-patch redirect hook
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final RecyclerView rvMemberList;

  @NonNull
  public final View search;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ListItemLoadWidget vLoadingState;

  /**
   * Stores the seven views exactly as given; _localFieldCount is handed to ViewDataBinding, and
   * the Impl subclass passes zero for it.
   */
  public FragmentChatroomMemberListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, AppCompatImageView ivMore,
      RecyclerView rvMemberList, View search, StatusBarView statusBar, TextView tvTitle,
      ListItemLoadWidget vLoadingState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.rvMemberList = rvMemberList;
    this.search = search;
    this.statusBar = statusBar;
    this.tvTitle = tvTitle;
    this.vLoadingState = vLoadingState;
  }

  @NonNull
  public static FragmentChatroomMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte, 1 for true and 0 for false, so it can sit in the Object
    // array handed to the proxy with the inflater and the parent.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    // The null receiver and the true flag mark a static call, and the number and Class array
    // identify this overload to the proxy.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null,
        changeQuickRedirect, true, 77787,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        FragmentChatroomMemberListBinding.class);
    // When a patch handles the call, its result is cast and returned and normal inflation is
    // skipped.
    if (result.isSupported) {
      return (FragmentChatroomMemberListBinding) result.result;
    }
    // Unpatched path: the view attaches to root only when attachToRoot is true, and root may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChatroomMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect,
        true, 77788, new Class[]{LayoutInflater.class}, FragmentChatroomMemberListBinding.class);
    if (result.isSupported) {
      return (FragmentChatroomMemberListBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatroomMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads do no patch check and go straight to the library with this layout's
    // id.
    return ViewDataBinding.<FragmentChatroomMemberListBinding>inflateInternal(inflater, R.layout.fragment_chatroom_member_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChatroomMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached view, the same as the three-argument form called
    // with null and false.
    return ViewDataBinding.<FragmentChatroomMemberListBinding>inflateInternal(inflater, R.layout.fragment_chatroom_member_list, null, false, component);
  }

  public static FragmentChatroomMemberListBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect,
        true, 77789, new Class[]{View.class}, FragmentChatroomMemberListBinding.class);
    if (result.isSupported) {
      return (FragmentChatroomMemberListBinding) result.result;
    }
    // Binds a view already inflated from this layout; the deprecated overload supplies the layout
    // id the library uses to resolve the binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatroomMemberListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChatroomMemberListBinding)bind(component, view, R.layout.fragment_chatroom_member_list);
  }
}
