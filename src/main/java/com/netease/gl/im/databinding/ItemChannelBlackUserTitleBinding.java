/*
 * Wraps the item_channel_black_user_title layout, exposing its tvTitle view, and provides static
 * methods to inflate the layout or bind to an existing view. Each non-deprecated method calls
 * PatchProxy first and returns the patched result when it is supported. Otherwise it supplies
 * DataBindingUtil's default component and calls a deprecated overload, which passes
 * R.layout.item_channel_black_user_title to ViewDataBinding's inflateInternal or bind.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemChannelBlackUserTitleBinding extends ViewDataBinding {
    /**
     * Consulted by each PatchProxy.proxy call in this class to decide whether a patch handles that
     * call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView tvTitle;
    /**
     * tvTitle is the one child view passed to this constructor and kept as a final field.
     */
    public ItemChannelBlackUserTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }

    @Deprecated
    @NonNull
    public static ItemChannelBlackUserTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<ItemChannelBlackUserTitleBinding>inflateInternal(inflater, R.layout.item_channel_black_user_title, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemChannelBlackUserTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
      return ViewDataBinding.<ItemChannelBlackUserTitleBinding>inflateInternal(inflater, R.layout.item_channel_black_user_title, null, false, component);
    }

    @NonNull
    public static ItemChannelBlackUserTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
      // Wrapped because the proxy takes an Object[] of arguments; boolean.class in the type array
      // below keeps the declared parameter type.
      Byte attach = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
      // Robust hot-patch hook: an installed patch may supply the result
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attach}, null, changeQuickRedirect, true, 78004,
              new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemChannelBlackUserTitleBinding.class);
      // Returns the patch's result as is and bypasses the default inflation.
      if (result.isSupported) {
        return (ItemChannelBlackUserTitleBinding) result.result;
      }
      // Root and attachToRoot pass through; only the default component is added.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChannelBlackUserTitleBinding inflate(@NonNull LayoutInflater inflater) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78005,
              new Class[]{LayoutInflater.class}, ItemChannelBlackUserTitleBinding.class);
      if (result.isSupported) {
        return (ItemChannelBlackUserTitleBinding) result.result;
      }
      // Inflates with no parent and without attaching, via the two-argument overload.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemChannelBlackUserTitleBinding bind(@NonNull View view) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78006,
              new Class[]{View.class}, ItemChannelBlackUserTitleBinding.class);
      if (result.isSupported) {
        return (ItemChannelBlackUserTitleBinding) result.result;
      }
      // The view must come from item_channel_black_user_title; the deprecated overload supplies
      // that layout id.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChannelBlackUserTitleBinding bind(@NonNull View view, @Nullable Object component) {
      // Casts the result of ViewDataBinding.bind to this type; the component may be null.
      return (ItemChannelBlackUserTitleBinding)bind(component, view, R.layout.item_channel_black_user_title);
    }
}
