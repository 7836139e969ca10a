/*
 * Offers typed access to the tvMore view of the item_channel_black_user_more layout, along with
 * static helpers to inflate that layout or attach a binding to a view built from it.
 * Non-deprecated helpers route through PatchProxy first. A supported result is returned directly;
 * an unsupported one leads to the deprecated overloads with DataBindingUtil's default component.
 * Those overloads hand R.layout.item_channel_black_user_more to ViewDataBinding.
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

public abstract class ItemChannelBlackUserMoreBinding extends ViewDataBinding {
    /**
     * Shared by the three PatchProxy.proxy calls below; the subclass's own static of this name is
     * what its invalidateAll consults.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView tvMore;
    /**
     * Receives tvMore already cast by the subclass from slot 1 of its bindings array.
     */
    public ItemChannelBlackUserMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMore = tvMore;
    }

    @Deprecated
    @NonNull
    public static ItemChannelBlackUserMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<ItemChannelBlackUserMoreBinding>inflateInternal(inflater, R.layout.item_channel_black_user_more, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemChannelBlackUserMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
      return ViewDataBinding.<ItemChannelBlackUserMoreBinding>inflateInternal(inflater, R.layout.item_channel_black_user_more, null, false, component);
    }

    @NonNull
    public static ItemChannelBlackUserMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
      // PatchProxy receives arguments as objects, so the boolean is boxed here; the Class array
      // keeps the primitive type for matching.
      Byte attach = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
      // Robust hot-patch hook: an installed patch may supply the result
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attach}, null, changeQuickRedirect, true, 78000,
              new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemChannelBlackUserMoreBinding.class);
      // Skips the default inflation whenever the proxy reports the call as handled.
      if (result.isSupported) {
        return (ItemChannelBlackUserMoreBinding) result.result;
      }
      // Keeps the caller's root and attachToRoot; only the component is filled in.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChannelBlackUserMoreBinding inflate(@NonNull LayoutInflater inflater) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78001,
              new Class[]{LayoutInflater.class}, ItemChannelBlackUserMoreBinding.class);
      if (result.isSupported) {
        return (ItemChannelBlackUserMoreBinding) result.result;
      }
      // Uses a null parent and does not attach, so layout params from a parent are not applied at
      // inflation.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemChannelBlackUserMoreBinding bind(@NonNull View view) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78002,
              new Class[]{View.class}, ItemChannelBlackUserMoreBinding.class);
      if (result.isSupported) {
        return (ItemChannelBlackUserMoreBinding) result.result;
      }
      // Expects a view inflated from item_channel_black_user_more; the layout id is added by the
      // deprecated overload.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChannelBlackUserMoreBinding bind(@NonNull View view, @Nullable Object component) {
      return (ItemChannelBlackUserMoreBinding)bind(component, view, R.layout.item_channel_black_user_more);
    }
}
