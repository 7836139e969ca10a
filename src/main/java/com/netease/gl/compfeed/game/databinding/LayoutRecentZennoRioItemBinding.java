/*
 * Binds three views of R.layout.layout_recent_cloud_game_item, an ImageView and two TextViews, to
 * public final fields so callers reach them without looking them up by id. Every static factory
 * ends in one of two library calls. The inflate overloads funnel into
 * ViewDataBinding.inflateInternal, and the bind overloads into ViewDataBinding.bind, both with
 * this one layout id. The non-deprecated entry points first ask PatchProxy for a ready result. If
 * it declines, they fill in DataBindingUtil.getDefaultComponent() and call the deprecated overload
 * that takes a component. The static changeQuickRedirect is handed to PatchProxy on each of those
 * calls.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;

public abstract class LayoutRecentZennoRioItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivRecentZennoRioIcon;
    @NonNull
    public final TextView tvRecentZennoRioName;
    @NonNull
    public final TextView tvRecentZennoRioPlay;

    /**
     * The views arrive already resolved, and a subclass must pass them in this parameter order.
     * _localFieldCount is the number of observable fields the subclass tracks; the Impl in this
     * document passes 0.
     */
    public LayoutRecentZennoRioItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               ImageView ivRecentZennoRioIcon, TextView tvRecentZennoRioName, TextView tvRecentZennoRioPlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRecentZennoRioIcon = ivRecentZennoRioIcon;
        this.tvRecentZennoRioName = tvRecentZennoRioName;
        this.tvRecentZennoRioPlay = tvRecentZennoRioPlay;
    }

    @Deprecated
    public static LayoutRecentZennoRioItemBinding bind(@NonNull View view,
                                                        @Nullable Object component) {
        // The cast assumes view is the root of a hierarchy inflated from this same layout.
        // component is forwarded unchanged and may be null.
        return (LayoutRecentZennoRioItemBinding)bind(component, view, R.layout.layout_recent_cloud_game_item);
    }

    @Deprecated
    @NonNull
    public static LayoutRecentZennoRioItemBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object component) {
        // A null root with attachToRoot false means the inflated hierarchy comes back detached,
        // and the caller adds it to a parent.
        return inflate(inflater, null, false, component);
    }

    @NonNull
    public static LayoutRecentZennoRioItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Robust hotfix hook: an installed patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 55092,
                new Class[]{LayoutInflater.class}, LayoutRecentZennoRioItemBinding.class);
        if (result.isSupported) {
            return (LayoutRecentZennoRioItemBinding) result.result;
        }
        // Full chain: this overload, then inflate(inflater, component), then inflate(inflater,
        // null, false, component), then inflateInternal.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutRecentZennoRioItemBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This is the only point in the inflate chain that uses the layout id. All other inflate
        // overloads reach the library through here.
        return (LayoutRecentZennoRioItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_recent_cloud_game_item, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutRecentZennoRioItemBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot) {
        // Robust hotfix hook: an installed patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 55091,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, LayoutRecentZennoRioItemBinding.class);
        // The boolean went to PatchProxy boxed as a Byte, 1 for true and 0 for false. The target
        // is null because the method is static.
        if (result.isSupported) {
            return (LayoutRecentZennoRioItemBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutRecentZennoRioItemBinding bind(@NonNull View view) {
        // Robust hotfix hook: an installed patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 55093,
                new Class[]{View.class}, LayoutRecentZennoRioItemBinding.class);
        if (result.isSupported) {
            return (LayoutRecentZennoRioItemBinding) result.result;
        }
        // The fallback reuses the deprecated two-argument bind with the default component, so both
        // bind paths share the same cast.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This static field is never assigned in this class, so it holds null unless something outside
     * sets it. Every factory here passes it to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
