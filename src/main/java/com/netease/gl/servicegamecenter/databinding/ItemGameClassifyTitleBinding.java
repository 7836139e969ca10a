/*
 * Gives typed access to the title TextView of the item_game_classify_title layout, with static
 * factories to inflate the layout or to bind to an existing view. Each public factory first offers
 * the call to a loaded Robust patch through PatchProxy and returns the patch result when
 * isSupported is true. Otherwise it passes the default binding component to a deprecated overload,
 * which calls ViewDataBinding.inflateInternal or bind with R.layout.item_game_classify_title.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicegamecenter.R;

public abstract class ItemGameClassifyTitleBinding extends ViewDataBinding {
  /** Set by Robust when a hot patch is loaded. */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView title;

  /**
   * Stores the title view as given, after ViewDataBinding takes the component, root and
   * observed-field count.
   */
  public ItemGameClassifyTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static ItemGameClassifyTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Arguments and their Class types are handed to the patch; a true isSupported means a patch
    // produced the result.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{
        inflater
    }, null, changeQuickRedirect, true, 109174, new Class[]{LayoutInflater.class}, ItemGameClassifyTitleBinding.class);
    if (result.isSupported) {
      return (ItemGameClassifyTitleBinding) result.result;
    }
    // Unpatched path: inflates with no parent and without attaching.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameClassifyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is carried as a Byte, 1 for true and 0 for false.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{
        inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)
    }, null, changeQuickRedirect, true, 109173, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemGameClassifyTitleBinding.class);
    if (result.isSupported) {
      return (ItemGameClassifyTitleBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameClassifyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload has no patch check; root gives layout parameters and receives the view only
    // when attachToRoot is true.
    return ViewDataBinding.<ItemGameClassifyTitleBinding>inflateInternal(inflater, R.layout.item_game_classify_title, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameClassifyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGameClassifyTitleBinding>inflateInternal(inflater, R.layout.item_game_classify_title, null, false, component);
  }

  @NonNull
  public static ItemGameClassifyTitleBinding bind(@NonNull View view) {
    // Same patch hook as inflate, for an already inflated view.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{
        view
    }, null, changeQuickRedirect, true, 109175, new Class[]{View.class}, ItemGameClassifyTitleBinding.class);
    if (result.isSupported) {
      return (ItemGameClassifyTitleBinding) result.result;
    }
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameClassifyTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on this layout id mapping to the title binding type.
    return (ItemGameClassifyTitleBinding)bind(component, view, R.layout.item_game_classify_title);
  }
}
