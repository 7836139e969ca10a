/*
 * Gives typed access to the seven id-carrying views of the item_self_page_entrance layout: an
 * icon, a name, two Space anchors, a plain View dot and two text tips. Static factories inflate
 * the layout or bind an existing view; the short overloads consult PatchProxy first and otherwise
 * pass DataBindingUtil's default component to the overloads that take a component. Those hand the
 * layout id to ViewDataBinding, which builds the concrete binding whose constructor fills these
 * fields once.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

public abstract class ItemSelfPageEntranceBinding extends ViewDataBinding {

  /**
   * Static hook handed to every PatchProxy.proxy call in this class; unsupported results fall
   * through to the normal path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Final view references; the anchors are androidx.legacy Space views and the dot is a plain
   * View, so code using them gets only those types' methods.
   */
  @NonNull
  public final ImageView ivEntranceIcon;

  @NonNull
  public final Space spaceEntranceRedDotAnchor;

  @NonNull
  public final Space spaceEntranceRedTipAnchor;

  @NonNull
  public final TextView tvEntranceName;

  @NonNull
  public final TextView tvEntranceNumberRedTip;

  @NonNull
  public final TextView tvEntranceTextRedTip;

  @NonNull
  public final View viewEntranceRedDot;

  /**
   * The Impl subclass passes 0 local fields and the seven views in this parameter order, which
   * differs from their slot order in the mapped array.
   */
  public ItemSelfPageEntranceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEntranceIcon, Space spaceEntranceRedDotAnchor, Space spaceEntranceRedTipAnchor,
      TextView tvEntranceName, TextView tvEntranceNumberRedTip, TextView tvEntranceTextRedTip,
      View viewEntranceRedDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEntranceIcon = ivEntranceIcon;
    this.spaceEntranceRedDotAnchor = spaceEntranceRedDotAnchor;
    this.spaceEntranceRedTipAnchor = spaceEntranceRedTipAnchor;
    this.tvEntranceName = tvEntranceName;
    this.tvEntranceNumberRedTip = tvEntranceNumberRedTip;
    this.tvEntranceTextRedTip = tvEntranceTextRedTip;
    this.viewEntranceRedDot = viewEntranceRedDot;
  }

  @NonNull
  public static ItemSelfPageEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // The argument and Class arrays tell PatchProxy which overload is calling; a supported result
    // is returned without inflating.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72715, new Class[]{LayoutInflater.class}, ItemSelfPageEntranceBinding.class);
    if (proxyResult.isSupported) {
      return (ItemSelfPageEntranceBinding) proxyResult.result;
    }
    // Inflates with no parent and without attaching, via the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSelfPageEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte, 1 for true and 0 for false, to fit the Object array.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72714, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemSelfPageEntranceBinding.class);
    if (proxyResult.isSupported) {
      return (ItemSelfPageEntranceBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelfPageEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_self_page_entrance, under root when one is given, and returns
    // its binding; the cast relies on that layout producing this subtype.
    return (ItemSelfPageEntranceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_self_page_entrance, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSelfPageEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as root null and attachToRoot false, leaving the returned root without a parent.
    return (ItemSelfPageEntranceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_self_page_entrance, null, false, component);
  }

  public static ItemSelfPageEntranceBinding bind(@NonNull View view) {
    // The view passed in must be the root of item_self_page_entrance.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72716, new Class[]{View.class}, ItemSelfPageEntranceBinding.class);
    if (proxyResult.isSupported) {
      return (ItemSelfPageEntranceBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelfPageEntranceBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding class from the layout id and builds it over the
    // view.
    return (ItemSelfPageEntranceBinding)ViewDataBinding.bind(component, view, R.layout.item_self_page_entrance);
  }
}
