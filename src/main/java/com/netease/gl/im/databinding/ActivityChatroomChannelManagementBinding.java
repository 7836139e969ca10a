/*
 * Gives typed access to the five views of the activity_chatroom_channel_management layout,
 * including a RecyclerView and a LinearLayout loading area, together with the static factories
 * that produce this binding. Every non-deprecated factory offers its call to PatchProxy.proxy
 * through the shared changeQuickRedirect. Only an unsupported result lets it continue to the
 * deprecated overload, which adds DataBindingUtil's default component. That overload then calls
 * ViewDataBinding.inflateInternal or bind with this layout id. The constructor stores the views a
 * subclass passes in, in field-name order.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.im.R;

public abstract class ActivityChatroomChannelManagementBinding extends ViewDataBinding {
  @Deprecated
  @NonNull
  public static ActivityChatroomChannelManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and with attachToRoot false, so the caller owns adding the root to
    // a hierarchy.
    return ViewDataBinding.<ActivityChatroomChannelManagementBinding>inflateInternal(inflater, R.layout.activity_chatroom_channel_management, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChatroomChannelManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null the attach flag has no effect. When root is non-null, true also adds the
    // new view to it.
    return ViewDataBinding.<ActivityChatroomChannelManagementBinding>inflateInternal(inflater, R.layout.activity_chatroom_channel_management, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatroomChannelManagementBinding inflate(@NonNull LayoutInflater inflater) {
    
    
    // This single-entry type array must line up with the value array, or a patch's signature match
    // breaks.
    Class[] argClasses = new Class[]{LayoutInflater.class};
    
    Object[] value = new Object[]{inflater};
    
    
    // A static call, so no receiver is passed. The result says whether a patch took over.
    PatchProxyResult proxyResult = PatchProxy.proxy(value, null, changeQuickRedirect, true, 77435, argClasses, ActivityChatroomChannelManagementBinding.class);
    
    if (proxyResult.isSupported) {
      
      // A patched call returns the patch's own object, cast to this binding.
      return ((ActivityChatroomChannelManagementBinding) proxyResult.result);
      
    }
    
    
    // Delegates with the default component, which stays null unless the app registered one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
    
  }

  @NonNull
  public static ActivityChatroomChannelManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    
    

    // Encodes attachToRoot as a Byte of 1 or 0 for the argument array.
    Byte attachFlag = new Byte(attachToRoot?(byte) 1:(byte) 0);
    Class[] argClasses = new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class};
        Object[] value = new Object[]{inflater, root, attachFlag};


    // A patch sees all three arguments, including the encoded flag, through value.
    PatchProxyResult proxyResult = PatchProxy.proxy(value, null, changeQuickRedirect, true, 77434, argClasses, ActivityChatroomChannelManagementBinding.class);

    if (proxyResult.isSupported) {

      return ((ActivityChatroomChannelManagementBinding) proxyResult.result);

    }
    
    // Without a patch this inflates exactly as the four-argument overload would with the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    
  }

  public static ActivityChatroomChannelManagementBinding bind(@NonNull View view) {
    
    
    Class[] argClasses = new Class[]{View.class};
    
    Object[] value = new Object[]{view};
    
    
    // Same patch check for bind, keyed on the single View argument.
    PatchProxyResult proxyResult = PatchProxy.proxy(value, null, changeQuickRedirect, true, 77436, argClasses, ActivityChatroomChannelManagementBinding.class);
    
    if (proxyResult.isSupported) {
      
      return ((ActivityChatroomChannelManagementBinding) proxyResult.result);
      
    }
    
    
    // The view must already be inflated from this layout, because binding is tied to its layout
    // id.
    return bind(view, DataBindingUtil.getDefaultComponent());
    
  }

  @Deprecated
  public static ActivityChatroomChannelManagementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding built by ViewDataBinding.bind for this view and layout.
    return (ActivityChatroomChannelManagementBinding)bind(component, view, R.layout.activity_chatroom_channel_management);
  }

  /**
   * loadWidget is typed only as LinearLayout, so any loading behavior comes from code outside
   * these fields.
   */
  @NonNull
  public final LinearLayout loadWidget;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  public ActivityChatroomChannelManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout loadWidget, RecyclerView recyclerView,
      StatusBarView statusBar, Toolbar toolbar, TextView tvTitle) {
    // Passes the binding component, root and local field count to ViewDataBinding before the final
    // fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadWidget = loadWidget;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

   /**
    * Read by every PatchProxy.proxy call in this class. While it is null, those calls run their
    * normal bodies.
    */
   public static ChangeQuickRedirect changeQuickRedirect;
}
