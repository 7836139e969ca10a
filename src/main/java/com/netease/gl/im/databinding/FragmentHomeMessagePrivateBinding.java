/*
 * Holds typed references to the seven id-bearing views of the fragment_home_message_private
 * layout, and offers static factories that either inflate that layout or bind a view that already
 * holds it. The one-argument inflate, the one-argument bind and the three-argument inflate first
 * offer the call to a Robust patch through PatchProxy and the shared changeQuickRedirect field.
 * When no patch reports support, they fall through to the deprecated overloads with
 * DataBindingUtil's default component. Those overloads do the actual work through
 * ViewDataBinding.inflateInternal or bind, keyed by the layout resource, and the binding returned
 * has its constructor fill these fields.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class FragmentHomeMessagePrivateBinding extends ViewDataBinding {
  /**
   * Static patch hook read by every factory here; while it is null, PatchProxy reports no support
   * and the normal path runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final CheckBox cbToggle;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final ImageView ivCreate;

  @NonNull
  public final LinearLayout loadWidget;

  @NonNull
  public final RecyclerView rvPrivateMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores what it is given, so each argument must be the view for the field of the same
   * name; the wrong order would put, say, the contact icon into ivClean without any error.
   */
  public FragmentHomeMessagePrivateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbToggle, ImageView ivClean, ImageView ivContact,
      ImageView ivCreate, LinearLayout loadWidget, RecyclerView rvPrivateMessage,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbToggle = cbToggle;
    this.ivClean = ivClean;
    this.ivContact = ivContact;
    this.ivCreate = ivCreate;
    this.loadWidget = loadWidget;
    this.rvPrivateMessage = rvPrivateMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentHomeMessagePrivateBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = FragmentHomeMessagePrivateBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{LayoutInflater.class};
    // The Object array carries the argument values and the Class array their types so a patch can
    // match the signature; proxy.result is cast only when isSupported is true.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77852, clsArr, FragmentHomeMessagePrivateBinding.class);
    // The normal path inflates with no parent and without attaching, using the default binding
    // component.
    return proxy.isSupported ? (FragmentHomeMessagePrivateBinding) proxy.result : FragmentHomeMessagePrivateBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHomeMessagePrivateBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = FragmentHomeMessagePrivateBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{View.class};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77853, clsArr, FragmentHomeMessagePrivateBinding.class);
    // Binds an existing view tree instead of inflating a new one, so the view must come from this
    // layout.
    return proxy.isSupported ? (FragmentHomeMessagePrivateBinding) proxy.result : FragmentHomeMessagePrivateBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeMessagePrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, to go into the Object array,
    // while the type array still lists Boolean.TYPE.
    Byte valueOf = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect changeQuickRedirect = FragmentHomeMessagePrivateBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, valueOf}, null, changeQuickRedirect, true, 77851, clsArr, FragmentHomeMessagePrivateBinding.class);
    return proxy.isSupported ? (FragmentHomeMessagePrivateBinding) proxy.result : FragmentHomeMessagePrivateBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeMessagePrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the inflated layout is added to root;
    // otherwise root only supplies layout parameters, if it is non-null at all.
    return ViewDataBinding.<FragmentHomeMessagePrivateBinding>inflateInternal(inflater, R.layout.fragment_home_message_private, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHomeMessagePrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and no attaching.
    return ViewDataBinding.<FragmentHomeMessagePrivateBinding>inflateInternal(inflater, R.layout.fragment_home_message_private, null, false, component);
  }

  @Deprecated
  public static FragmentHomeMessagePrivateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The component is passed first, as ViewDataBinding.bind expects, and the layout id tells it
    // which binding to build for the view.
    return (FragmentHomeMessagePrivateBinding)bind(component, view, R.layout.fragment_home_message_private);
  }
}
