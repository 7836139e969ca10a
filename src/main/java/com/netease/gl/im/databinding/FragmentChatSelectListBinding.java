/*
 * Holds the views of the chat select list layout: a RecyclerView, a StatusBarView and the binding
 * of an included title layout, each assigned once by the constructor. The factories follow one
 * pattern. The non-deprecated ones offer the call to PatchProxy first; if no result comes back,
 * they add DataBindingUtil's default component and forward to deprecated overloads. Those
 * overloads inflate or bind R.layout.fragment_chat_select_list through ViewDataBinding.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.im.R;
import com.netease.gl.modulebase.databinding.IncludeCustomTitleBinding;

public abstract class FragmentChatSelectListBinding extends ViewDataBinding {
  /**
   * Static hook passed to PatchProxy.proxy by the three proxied factories, each with its own
   * numeric constant.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusBarView statusBar;

  /**
   * A nested binding rather than a View; the title's views are reached through this object.
   */
  @NonNull
  public final IncludeCustomTitleBinding titleLayout;

  /**
   * Stores the three arguments unchanged after ViewDataBinding has been initialised.
   */
  public FragmentChatSelectListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, StatusBarView statusBar,
      IncludeCustomTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.titleLayout = titleLayout;
  }

  /**
   * Creates the list detached, with a null parent and attachToRoot false.
   */
  @NonNull
  public static FragmentChatSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    // Robust hot-fix hook: an installed patch may supply the result instead
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77772,
        new Class[]{LayoutInflater.class}, FragmentChatSelectListBinding.class);
    if (proxyResult.isSupported) {
      return (FragmentChatSelectListBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChatSelectListBinding>inflateInternal(inflater, R.layout.fragment_chat_select_list, null, false, component);
  }

  @NonNull
  public static FragmentChatSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels as Byte 1 or 0, while its declared type stays boolean.class.
    PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 77771, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        FragmentChatSelectListBinding.class);
    if (proxyResult.isSupported) {
      return (FragmentChatSelectListBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChatSelectListBinding>inflateInternal(inflater, R.layout.fragment_chat_select_list, root, attachToRoot, component);
  }

  /**
   * Expects the root of an already inflated fragment_chat_select_list layout.
   */
  @NonNull
  public static FragmentChatSelectListBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77773,
        new Class[]{View.class}, FragmentChatSelectListBinding.class);
    if (proxyResult.isSupported) {
      return (FragmentChatSelectListBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static FragmentChatSelectListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentChatSelectListBinding) bind(component, view, R.layout.fragment_chat_select_list);
  }
}
