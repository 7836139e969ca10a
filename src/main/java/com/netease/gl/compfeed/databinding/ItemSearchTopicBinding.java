/*
 * Holds eight typed view handles for the item_search_topic layout, including two plain View
 * fields, and the static factories that create a binding for it. The non-deprecated bind and
 * inflate methods give PatchProxy the first chance to answer the call. When the proxy does not
 * support the call, they add DataBindingUtil's default component and forward to deprecated
 * overloads keyed on R.layout.item_search_topic. The constructor only assigns the final fields, so
 * a subclass must resolve every view before calling it.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemSearchTopicBinding extends ViewDataBinding {
  //static field
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llTopicLayout;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final ImageView topicIcon;

  @NonNull
  public final AppCompatTextView topicIconTip;

  @NonNull
  public final TextView topicInfo;

  @NonNull
  public final TextView topicName;

  @NonNull
  public final View vTopMargin;

  public ItemSearchTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, LinearLayout llTopicLayout, RelativeLayout rlContainer, ImageView topicIcon,
      AppCompatTextView topicIconTip, TextView topicInfo, TextView topicName, View vTopMargin) {
    // The local field count is handed to ViewDataBinding unchanged; the eight views follow in
    // alphabetical parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.llTopicLayout = llTopicLayout;
    this.rlContainer = rlContainer;
    this.topicIcon = topicIcon;
    this.topicIconTip = topicIconTip;
    this.topicInfo = topicInfo;
    this.topicName = topicName;
    this.vTopMargin = vTopMargin;
  }

  public static ItemSearchTopicBinding bind(@NonNull View view) {
    // Arguments and their types are packed into parallel arrays; a supported proxy result replaces
    // the normal bind.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30732, new Class[] {View.class}, ItemSearchTopicBinding.class);
    if (result.isSupported) {
      return (ItemSearchTopicBinding) result.result;
    }
    // Default-component path; the deprecated overload below does the layout-id lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's bind with this layout id and casts the result.
    return (ItemSearchTopicBinding)bind(component, view, R.layout.item_search_topic);
  }

  @NonNull
  public static ItemSearchTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Early return when the patch proxy supports the one-argument inflate.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30731, new Class[] {LayoutInflater.class}, ItemSearchTopicBinding.class);
    if (result.isSupported) {
      return (ItemSearchTopicBinding) result.result;
    }
    // Uses the two-argument inflate, which inflates with a null parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is carried as Byte 1 for true and Byte 0 for false, paired with Boolean.TYPE in
    // the type array.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30730, new Class[] {LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemSearchTopicBinding.class);
    if (result.isSupported) {
      return (ItemSearchTopicBinding) result.result;
    }
    // Forwards unchanged arguments plus the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_search_topic through inflateInternal, passing root and attachToRoot
    // to the inflater as given.
    return (ItemSearchTopicBinding)inflateInternal(inflater, R.layout.item_search_topic, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSearchTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is inflated without being attached to a
    // parent.
    return (ItemSearchTopicBinding)inflateInternal(inflater, R.layout.item_search_topic, null, false, component);
  }
}
