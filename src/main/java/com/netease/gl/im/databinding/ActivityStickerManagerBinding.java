/*
 * Exposes the eight id-bearing views of the activity_sticker_manager layout as final fields and
 * offers static factories that either inflate that layout or attach to an already inflated view.
 * The one- and three-argument inflate and the one-argument bind first ask PatchProxy whether a
 * patch handles the call; if it does, the patch's result is returned, otherwise they forward to
 * the deprecated overloads with DataBindingUtil's default component. Those overloads hand the
 * layout resource to ViewDataBinding, which builds the concrete subclass and fills the fields
 * through the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.im.R;

public abstract class ActivityStickerManagerBinding extends ViewDataBinding {
  /**
   * Passed to every PatchProxy.proxy call in this class so that a loaded patch can take over that
   * method's body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final TextView tvMakeup;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTop;

  /**
   * Subclasses pass the located views in this parameter order; _localFieldCount goes to
   * ViewDataBinding as the number of observable fields it tracks.
   */
  public ActivityStickerManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBottom, RecyclerView recyclerView, StatusBarView statusBar, Toolbar toolbar,
      AppCompatTextView tvDelete, TextView tvMakeup, TextView tvTitle, TextView tvTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottom = llBottom;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvDelete = tvDelete;
    this.tvMakeup = tvMakeup;
    this.tvTitle = tvTitle;
    this.tvTop = tvTop;
  }

  @NonNull
  public static ActivityStickerManagerBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] clsArray = new Class[]{LayoutInflater.class};
    // The argument array and clsArray describe this method's signature to the proxy, and null
    // stands for the missing instance because the method is static.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater},null,changeQuickRedirect,true,77612,clsArray,ActivityStickerManagerBinding.class);
    if (!proxyResult.isSupported) {
      // The unpatched path inflates with no parent, the same as passing a null root and false.
      return ActivityStickerManagerBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    } else {
      return (ActivityStickerManagerBinding) proxyResult.result;
    }
  }

  @NonNull
  public static ActivityStickerManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    Class[] clsArray = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    // attachToRoot reaches the proxy boxed as a Byte of 1 or 0, even though clsArray names
    // Boolean.TYPE.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : 0)},null,changeQuickRedirect,true,77611,clsArray,ActivityStickerManagerBinding.class);
    if (!proxyResult.isSupported) {
      // Without a patch, the same root and attach flag are forwarded along with the default
      // component.
      return ActivityStickerManagerBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    } else {
      return (ActivityStickerManagerBinding) proxyResult.result;
    }
  }

  @Deprecated
  @NonNull
  public static ActivityStickerManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_sticker_manager under root, attaching it only when attachToRoot
    // is true, and returns the binding built for that view; component may be null.
    return ViewDataBinding.<ActivityStickerManagerBinding>inflateInternal(inflater, R.layout.activity_sticker_manager, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityStickerManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the returned root view has no parent until the caller adds it.
    return ViewDataBinding.<ActivityStickerManagerBinding>inflateInternal(inflater, R.layout.activity_sticker_manager, null, false, component);
  }

  public static ActivityStickerManagerBinding bind(@NonNull View view) {
    Class[] clsArray = new Class[]{View.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view},null,changeQuickRedirect,true,77613,clsArray,ActivityStickerManagerBinding.class);
    if (!proxyResult.isSupported) {
      // Without a patch, wraps a view that is already inflated, using the default component.
      return ActivityStickerManagerBinding.bind(view, DataBindingUtil.getDefaultComponent());
    } else {
      return (ActivityStickerManagerBinding) proxyResult.result;
    }
  }

  @Deprecated
  public static ActivityStickerManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_sticker_manager, because ViewDataBinding's
    // bind resolves the binding by this layout id.
    return (ActivityStickerManagerBinding)bind(component, view, R.layout.activity_sticker_manager);
  }
}
