/*
 * Gives typed access to four child views of the item_channel_black_user layout, plus the static
 * entry points that inflate the layout or bind an existing view. The inflate overloads without a
 * component, and bind(View), first offer the call to PatchProxy. Only if no patch handles it do
 * they add DataBindingUtil's default component and fall through to the deprecated overloads, which
 * pass the layout id to ViewDataBinding. The view fields are final and set once in the
 * constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemChannelBlackUserBinding extends ViewDataBinding {
    /**
     * Read by each PatchProxy.proxy call in this class; ItemChannelBlackUserBindingImpl declares
     * its own static of the same name, which hides this one there.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView tvAddTime;
    @NonNull
    public final TextView tvDel;
    @NonNull
    public final EmojiAppCompatTextView tvName;
    /**
     * Views arrive in the order ivAvatar, tvAddTime, tvDel, tvName, which differs from the slot
     * order ItemChannelBlackUserBindingImpl maps them into, so callers must follow this parameter
     * order.
     */
    public ItemChannelBlackUserBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAvatar, TextView tvAddTime, TextView tvDel, EmojiAppCompatTextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvAddTime = tvAddTime;
        this.tvDel = tvDel;
        this.tvName = tvName;
    }

    @Deprecated
    @NonNull
    public static ItemChannelBlackUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<ItemChannelBlackUserBinding>inflateInternal(inflater, R.layout.item_channel_black_user, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemChannelBlackUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      return ViewDataBinding.<ItemChannelBlackUserBinding>inflateInternal(inflater, R.layout.item_channel_black_user, null, false, component);
    }

    @NonNull
    public static ItemChannelBlackUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
      // Boxed because the proxy takes its arguments as Object[], while the Class array below still
      // names boolean.class as the parameter type.
      Byte attach = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
      // Robust hot-patch hook: an installed patch may supply the result
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attach}, null, changeQuickRedirect, true, 77992,
              new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemChannelBlackUserBinding.class);
      // When a patch handles the call, its result is returned and the default path below is
      // skipped.
      if (result.isSupported) {
        return (ItemChannelBlackUserBinding) result.result;
      }
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChannelBlackUserBinding inflate(@NonNull LayoutInflater inflater) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77993,
              new Class[]{LayoutInflater.class}, ItemChannelBlackUserBinding.class);
      if (result.isSupported) {
        return (ItemChannelBlackUserBinding) result.result;
      }
      // The two-argument overload inflates with a null root and attachToRoot false, so the caller
      // must add the returned root view to a parent itself.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemChannelBlackUserBinding bind(@NonNull View view) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77994,
              new Class[]{View.class}, ItemChannelBlackUserBinding.class);
      if (result.isSupported) {
        return (ItemChannelBlackUserBinding) result.result;
      }
      // Works on a view already inflated from this layout; the deprecated overload below supplies
      // the layout id to ViewDataBinding.bind.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChannelBlackUserBinding bind(@NonNull View view, @Nullable Object component) {
      return (ItemChannelBlackUserBinding)bind(component, view, R.layout.item_channel_black_user);
    }
}
