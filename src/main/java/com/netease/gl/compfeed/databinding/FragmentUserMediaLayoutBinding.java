/*
 * Wraps the fragment_user_media_layout layout, whose root LinearLayout is exposed as vRoot
 * alongside a MediaList and a RecyclerView. Static factories either inflate the layout or bind an
 * existing view. The public ones give the PatchProxy hook the first chance to supply the result
 * and otherwise forward DataBindingUtil's default component to deprecated overloads. Those
 * overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_user_media_layout. All three fields are final and are filled by
 * FragmentUserMediaLayoutBindingImpl through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.MediaList;

public abstract class FragmentUserMediaLayoutBinding extends ViewDataBinding {
  /**
   * Passed to each PatchProxy.proxy call below; this class never assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final MediaList feedList;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The layout's root view itself, unlike the other two fields, which are views inside it.
   */
  @NonNull
  public final LinearLayout vRoot;

  /**
   * Sets the three views once; _localFieldCount is forwarded to ViewDataBinding, and the Impl
   * subclass supplies 0.
   */
  public FragmentUserMediaLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MediaList feedList, RecyclerView recyclerView, LinearLayout vRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedList = feedList;
    this.recyclerView = recyclerView;
    this.vRoot = vRoot;
  }

  @NonNull
  public static FragmentUserMediaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // When the hook reports isSupported, its result is returned and no layout is inflated.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29098,
        new Class[]{LayoutInflater.class}, FragmentUserMediaLayoutBinding.class);
    if (result.isSupported) {
      return (FragmentUserMediaLayoutBinding) result.result;
    }
    // Default path: no parent and no attachment, so the caller adds the returned root to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserMediaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The primitive attachToRoot is boxed as a Byte, 1 or 0, to fit the Object argument array.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true,
        29097, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentUserMediaLayoutBinding.class);
    if (result.isSupported) {
      return (FragmentUserMediaLayoutBinding) result.result;
    }
    // Caller's root and attach flag pass through unchanged, joined by the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserMediaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_user_media_layout, attaching to root only when attachToRoot is
    // true; no patch check is made here.
    return ViewDataBinding.<FragmentUserMediaLayoutBinding>inflateInternal(inflater, R.layout.fragment_user_media_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUserMediaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentUserMediaLayoutBinding>inflateInternal(inflater, R.layout.fragment_user_media_layout, null, false, component);
  }

  public static FragmentUserMediaLayoutBinding bind(@NonNull View view) {
    // Patch check before binding an existing view, with the same short-circuit as inflate.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29099,
        new Class[]{View.class}, FragmentUserMediaLayoutBinding.class);
    if (result.isSupported) {
      return (FragmentUserMediaLayoutBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserMediaLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind expects R.layout.fragment_user_media_layout for this view, and the cast
    // narrows its result to this type.
    return (FragmentUserMediaLayoutBinding)bind(component, view, R.layout.fragment_user_media_layout);
  }
}
