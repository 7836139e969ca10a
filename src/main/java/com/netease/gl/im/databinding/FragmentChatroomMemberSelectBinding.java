/*
 * Gives typed access to the nine views of the fragment_chatroom_member_select layout, among them
 * two RecyclerViews, a loading widget and the title-bar text views. Each public, non-deprecated
 * factory first calls PatchProxy.proxy so that a Robust patch may answer it, and returns the
 * patch's result when isSupported is true. Otherwise it adds DataBindingUtil's default component
 * and delegates to a deprecated overload. The deprecated overloads call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id. The constructor
 * assigns the views once, so the fields never change afterwards.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;

public abstract class FragmentChatroomMemberSelectBinding extends ViewDataBinding {
  // Robust hot-patch redirect hook
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final View includeSearch;

  @NonNull
  public final ListItemLoadWidget loadingWidget;

  @NonNull
  public final RecyclerView rvBottomSelected;

  @NonNull
  public final RecyclerView rvUserList;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDividerBottom;

  /**
   * Copies the nine views into final fields in parameter order; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  public FragmentChatroomMemberSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View includeSearch, ListItemLoadWidget loadingWidget,
      RecyclerView rvBottomSelected, RecyclerView rvUserList, StatusBarView statusBar,
      TextView tvBack, TextView tvDone, TextView tvTitle, View vDividerBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeSearch = includeSearch;
    this.loadingWidget = loadingWidget;
    this.rvBottomSelected = rvBottomSelected;
    this.rvUserList = rvUserList;
    this.statusBar = statusBar;
    this.tvBack = tvBack;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
    this.vDividerBottom = vDividerBottom;
  }

  @NonNull
  public static FragmentChatroomMemberSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Boxes attachToRoot as a Byte, 1 for true and 0 for false, for the Object array passed to the
    // proxy.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    // The proxy is told this is a static call, through the null receiver and true, and which
    // overload it is, through the number and the Class array.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null,
        changeQuickRedirect, true, 77795,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        FragmentChatroomMemberSelectBinding.class);
    // If the patch supports the call, inflation is skipped and the patched value is returned as
    // this binding type.
    if (result.isSupported) {
      return (FragmentChatroomMemberSelectBinding) result.result;
    }
    // The fallback inflates with the default component; a null root is allowed, and the view is
    // attached only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChatroomMemberSelectBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect,
        true, 77796, new Class[]{LayoutInflater.class}, FragmentChatroomMemberSelectBinding.class);
    if (result.isSupported) {
      return (FragmentChatroomMemberSelectBinding) result.result;
    }
    // The one-argument form ends up inflating with a null parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatroomMemberSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // No patch check happens here; the layout id and the caller's component go straight to
    // inflateInternal.
    return ViewDataBinding.<FragmentChatroomMemberSelectBinding>inflateInternal(inflater, R.layout.fragment_chatroom_member_select, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChatroomMemberSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload called with a null root and false.
    return ViewDataBinding.<FragmentChatroomMemberSelectBinding>inflateInternal(inflater, R.layout.fragment_chatroom_member_select, null, false, component);
  }

  public static FragmentChatroomMemberSelectBinding bind(@NonNull View view) {
    // Checks for a patch before binding a view that already holds this layout.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect,
        true, 77797, new Class[]{View.class}, FragmentChatroomMemberSelectBinding.class);
    if (result.isSupported) {
      return (FragmentChatroomMemberSelectBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatroomMemberSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so the library returns the binding for this layout, cast to this type.
    return (FragmentChatroomMemberSelectBinding)bind(component, view, R.layout.fragment_chatroom_member_select);
  }
}
