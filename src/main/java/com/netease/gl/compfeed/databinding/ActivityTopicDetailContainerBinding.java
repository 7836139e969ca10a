/*
 * Gives typed access to the root RelativeLayout of activity_topic_detail_container, along with
 * static ways to inflate or bind it. For the overloads with no component, PatchProxy.proxy is
 * asked first and its result returned if isSupported. If not, the call falls through to the
 * matching overload with DataBindingUtil's default component. That overload gives ViewDataBinding
 * the activity_topic_detail_container layout id, which produces the concrete binding whose
 * constructor assigns container.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ActivityTopicDetailContainerBinding extends ViewDataBinding {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Receives the root view of the layout itself, since the concrete binding passes slot 0 here.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * localFieldCount comes from the subclass, which passes 0.
   */
  public ActivityTopicDetailContainerBinding(Object bindingComponent, View view, int localFieldCount, RelativeLayout relativeLayout) {
    super(bindingComponent, view, localFieldCount);
    this.container = relativeLayout;
  }

  @NonNull
  public static ActivityTopicDetailContainerBinding inflate(@NonNull LayoutInflater layoutInflater) {
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    Class<LayoutInflater> cls = LayoutInflater.class;
    // Null receiver because the method is static; the argument and type arrays let a patch target
    // this overload.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect2, true, 28224, new Class[]{cls}, ActivityTopicDetailContainerBinding.class);
    if (proxy.isSupported) {
      return (ActivityTopicDetailContainerBinding) proxy.result;
    }
    // Default path: inflate with the default data binding component.
    return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicDetailContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the root is returned detached.
    return (ActivityTopicDetailContainerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_topic_detail_container, null, false, component);
  }

  public static ActivityTopicDetailContainerBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    Class<ActivityTopicDetailContainerBinding> cls = ActivityTopicDetailContainerBinding.class;
    Class<View> cls2 = View.class;
    // Patch lookup for bind, typed by View in and this binding class out.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect2, true, 28225, new Class[]{cls2}, cls);
    if (proxy.isSupported) {
      return (ActivityTopicDetailContainerBinding) proxy.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTopicDetailContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an already inflated activity_topic_detail_container tree.
    return (ActivityTopicDetailContainerBinding) ViewDataBinding.bind(component, view, R.layout.activity_topic_detail_container);
  }

  @NonNull
  public static ActivityTopicDetailContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    Class<LayoutInflater> cls = LayoutInflater.class;
    Class<Boolean> cls2 = boolean.class;
    // The flag is passed as Byte 1 for true or 0 for false, while the Class array keeps primitive
    // boolean.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect2, true, 28223, new Class[]{cls, ViewGroup.class, cls2}, ActivityTopicDetailContainerBinding.class);
    if (proxy.isSupported) {
      return (ActivityTopicDetailContainerBinding) proxy.result;
    }
    // Supplies the default component and keeps the caller's parent and attach choice.
    return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicDetailContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and viewGroup is non-null, the root is added to viewGroup during inflation.
    return (ActivityTopicDetailContainerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_topic_detail_container, viewGroup, attachToRoot, component);
  }
}
