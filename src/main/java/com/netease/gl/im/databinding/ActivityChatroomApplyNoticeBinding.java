/*
 * Gives typed access to the five views of the activity_chatroom_apply_notice layout and the static
 * ways to get one. Each non-deprecated inflate or bind first hands its arguments to
 * PatchProxy.proxy together with the shared changeQuickRedirect. Only when that result is not
 * supported does it call the deprecated overload with DataBindingUtil's default component. That
 * overload then calls ViewDataBinding.inflateInternal or bind with this layout id. The concrete
 * subclass fills the view fields through the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;

public abstract class ActivityChatroomApplyNoticeBinding extends ViewDataBinding {
  @Deprecated
  @NonNull
  public static ActivityChatroomApplyNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot forced to false, the inflated root is left detached, and
    // the caller must add it to a parent itself.
    return ViewDataBinding.<ActivityChatroomApplyNoticeBinding>inflateInternal(inflater, R.layout.activity_chatroom_apply_notice, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChatroomApplyNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params for the inflated view. With attachToRoot true, the
    // view is also added to that root.
    return ViewDataBinding.<ActivityChatroomApplyNoticeBinding>inflateInternal(inflater, R.layout.activity_chatroom_apply_notice, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatroomApplyNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    
    
    // argClasses and value describe this call's signature and arguments so that PatchProxy can
    // match them. Both must stay in step with the parameter list.
    Class[] argClasses = new Class[]{LayoutInflater.class};
    
    Object[] value = new Object[]{inflater};
    
    
    // The null receiver and the true flag mark this as a static call.
    PatchProxyResult proxyResult = PatchProxy.proxy(value, null, changeQuickRedirect, true, 77427, argClasses, ActivityChatroomApplyNoticeBinding.class);
    
    // If a patch handled the call, its result is returned as is and the normal inflate never runs.
    if (proxyResult.isSupported) {
      
      return ((ActivityChatroomApplyNoticeBinding) proxyResult.result);
      
    }
    
    
    // Normal path: passes DataBindingUtil's default component, which is null unless one was set
    // app-wide.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
    
  }

  @NonNull
  public static ActivityChatroomApplyNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    
    

    // The boolean goes into the argument array as a Byte, 1 for true and 0 for false, while
    // argClasses still lists boolean.class.
    Byte attachFlag = new Byte(attachToRoot?(byte) 1:(byte) 0);
    Class[] argClasses = new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class};
        Object[] value = new Object[]{inflater, root, attachFlag};


    PatchProxyResult proxyResult = PatchProxy.proxy(value, null, changeQuickRedirect, true, 77426, argClasses, ActivityChatroomApplyNoticeBinding.class);

    if (proxyResult.isSupported) {

      return ((ActivityChatroomApplyNoticeBinding) proxyResult.result);

    }
    
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    
  }

  public static ActivityChatroomApplyNoticeBinding bind(@NonNull View view) {
    
    
    // bind wraps a view that has already been inflated from this layout instead of inflating a new
    // one. It checks for a patch first, the same way the inflate methods do.
    Class[] argClasses = new Class[]{View.class};
    
    Object[] value = new Object[]{view};
    
    
    PatchProxyResult proxyResult = PatchProxy.proxy(value, null, changeQuickRedirect, true, 77428, argClasses, ActivityChatroomApplyNoticeBinding.class);
    
    if (proxyResult.isSupported) {
      
      return ((ActivityChatroomApplyNoticeBinding) proxyResult.result);
      
    }
    
    
    return bind(view, DataBindingUtil.getDefaultComponent());
    
  }

  @Deprecated
  public static ActivityChatroomApplyNoticeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The ViewDataBinding helper builds the binding for this layout id around the given view. Its
    // result is cast to this type.
    return (ActivityChatroomApplyNoticeBinding)bind(component, view, R.layout.activity_chatroom_apply_notice);
  }

  @NonNull
  public final RelativeLayout fragmentContainer;

  @NonNull
  public final ListItemLoadWidget loadingWidget;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvClear;

  public ActivityChatroomApplyNoticeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout fragmentContainer, ListItemLoadWidget loadingWidget,
      StatusBarView statusBar, Toolbar toolbar, TextView tvClear) {
    // _localFieldCount goes to ViewDataBinding unchanged. The subclass in this package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.loadingWidget = loadingWidget;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvClear = tvClear;
  }





  /**
   * Static hook that every PatchProxy.proxy call in this class reads. While it is null, each call
   * takes the normal path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
