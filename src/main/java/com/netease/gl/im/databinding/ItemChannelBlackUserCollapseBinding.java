/*
 * Exposes the single tvMore view of the item_channel_black_user_collapse layout, with static ways
 * to inflate the layout or bind an existing view to it. The three non-deprecated entry points each
 * ask PatchProxy first and return a patched result if one is supplied. Otherwise they add
 * DataBindingUtil's default component and delegate to the deprecated overloads, which pass the
 * layout id to ViewDataBinding's inflateInternal or bind.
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

public abstract class ItemChannelBlackUserCollapseBinding extends ViewDataBinding {
    /**
     * Static hook passed to each PatchProxy.proxy call here;
     * ItemChannelBlackUserCollapseBindingImpl has its own field of this name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView tvMore;
    /**
     * tvMore is the only view handed in, so it is the only child view this binding exposes.
     */
    public ItemChannelBlackUserCollapseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMore = tvMore;
    }

    @Deprecated
    @NonNull
    public static ItemChannelBlackUserCollapseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<ItemChannelBlackUserCollapseBinding>inflateInternal(inflater, R.layout.item_channel_black_user_collapse, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemChannelBlackUserCollapseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
      return ViewDataBinding.<ItemChannelBlackUserCollapseBinding>inflateInternal(inflater, R.layout.item_channel_black_user_collapse, null, false, component);
    }

    @NonNull
    public static ItemChannelBlackUserCollapseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
      // The primitive flag is wrapped so that it fits the Object[] argument list the proxy
      // expects.
      Byte attach = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
      // Robust hot-patch hook: an installed patch may supply the result
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attach}, null, changeQuickRedirect, true, 77996,
              new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemChannelBlackUserCollapseBinding.class);
      // If a patch handled the call, its result replaces the default inflation entirely.
      if (result.isSupported) {
        return (ItemChannelBlackUserCollapseBinding) result.result;
      }
      // Equivalent to the deprecated four-argument overload with the default component; root and
      // attachToRoot go through unchanged.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChannelBlackUserCollapseBinding inflate(@NonNull LayoutInflater inflater) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77997,
              new Class[]{LayoutInflater.class}, ItemChannelBlackUserCollapseBinding.class);
      if (result.isSupported) {
        return (ItemChannelBlackUserCollapseBinding) result.result;
      }
      // Ends in inflateInternal with a null root and attachToRoot false.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemChannelBlackUserCollapseBinding bind(@NonNull View view) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77998,
              new Class[]{View.class}, ItemChannelBlackUserCollapseBinding.class);
      if (result.isSupported) {
        return (ItemChannelBlackUserCollapseBinding) result.result;
      }
      // Meant for a view already inflated from item_channel_black_user_collapse; the overload
      // below supplies that layout id.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChannelBlackUserCollapseBinding bind(@NonNull View view, @Nullable Object component) {
      return (ItemChannelBlackUserCollapseBinding)bind(component, view, R.layout.item_channel_black_user_collapse);
    }
}
