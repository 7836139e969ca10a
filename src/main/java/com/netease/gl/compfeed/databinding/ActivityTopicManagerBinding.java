/*
 * Gives typed access to five views of the activity_topic_manager layout: a button, a load widget,
 * a recycler view, a status bar and a toolbar. Each view is held in a final field that the
 * constructor sets once. The bind and inflate entry points that take no component first ask
 * PatchProxy whether the call has a replacement. If it has none, they pass DataBindingUtil's
 * default component to the overloads that take one. Those overloads hand this layout's id to
 * ViewDataBinding, which builds the binding object and returns it cast to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class ActivityTopicManagerBinding extends ViewDataBinding {
  /**
   * Passed to every PatchProxy.proxy call below; being static, one value serves all three patched
   * entry points.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final Button btnToBeManager;

  @NonNull
  public final ListItemLoadWidget emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The view arguments are stored in the order given, so a subclass must pass them in exactly this
   * order; the local field count goes to ViewDataBinding unchanged.
   */
  public ActivityTopicManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnToBeManager, ListItemLoadWidget emptyView, RecyclerView recyclerView,
      StatusBarView statusBar, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnToBeManager = btnToBeManager;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
  }

  public static ActivityTopicManagerBinding bind(@NonNull View view) {
    Class[] argsClass = new Class[]{View.class};
    // The arguments travel as an Object array beside their declared types; the null receiver
    // matches this being a static method.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28229, argsClass, ActivityTopicManagerBinding.class);
    // When the proxy reports isSupported, its result is returned as is and the default path below
    // is skipped.
    if(proxyResult.isSupported){
        return (ActivityTopicManagerBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTopicManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout the view belongs to; the returned binding
    // is cast to this type.
    return (ActivityTopicManagerBinding)bind(component, view, R.layout.activity_topic_manager);
  }

  @NonNull
  public static ActivityTopicManagerBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] argsClass = new Class[]{LayoutInflater.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28228, argsClass, ActivityTopicManagerBinding.class);
    if(proxyResult.isSupported){
        return (ActivityTopicManagerBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTopicManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the Object array, while
    // argsClass still records boolean.class.
    Byte attachArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    Class[] argsClass = new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachArg}, null, changeQuickRedirect, true, 28227, argsClass, ActivityTopicManagerBinding.class);
    if(proxyResult.isSupported){
        return (ActivityTopicManagerBinding) proxyResult.result;
    }
    // When no patch applies, the same arguments plus the default component reach inflateInternal
    // through the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTopicManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and binds it in one step, attaching to root only when
    // attachToRoot is true.
    return (ActivityTopicManagerBinding)inflateInternal(inflater, R.layout.activity_topic_manager, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTopicManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with a null root and attachToRoot false, so the inflated
    // view comes back without a parent.
    return (ActivityTopicManagerBinding)inflateInternal(inflater, R.layout.activity_topic_manager, null, false, component);
  }
}
