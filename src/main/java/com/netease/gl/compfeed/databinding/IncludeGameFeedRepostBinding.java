/*
 * Holds the three views of the game feed repost layout, one ImageView and two TextViews, and
 * offers the static inflate and bind entry points for R.layout.include_game_feed_repost. The
 * overloads that take no component first give PatchProxy the call and return its result if it is
 * supported. Otherwise they supply DataBindingUtil's default component and fall through to the
 * deprecated overloads, which call ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;

public abstract class IncludeGameFeedRepostBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivRepostImg;

    @NonNull
    public final TextView tvRepostText;

    @NonNull
    public final TextView tvText;

    /**
     * Stores the views exactly as passed; a subclass decides which mapped slot feeds which field.
     */
    public IncludeGameFeedRepostBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivRepostImg
        , TextView tvRepostText
        , TextView tvText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRepostImg = ivRepostImg;
        this.tvRepostText = tvRepostText;
        this.tvText = tvText;
    }
    @NonNull
    public static IncludeGameFeedRepostBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29694, new Class[]{LayoutInflater.class}, IncludeGameFeedRepostBinding.class);
        if (proxyResult.isSupported) {
            return (IncludeGameFeedRepostBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeGameFeedRepostBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is passed to the proxy boxed as a Byte, 1 for true and 0 for false,
        // alongside boolean.class in the type array.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 29693, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, IncludeGameFeedRepostBinding.class);
        if (proxyResult.isSupported) {
            return (IncludeGameFeedRepostBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeGameFeedRepostBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching only when attachToRoot is true,
        // and returns the binding created with component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.include_game_feed_repost, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static IncludeGameFeedRepostBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        // Inflates with no parent and no attach, so the returned root view is detached and gets no
        // container layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.include_game_feed_repost, null, false, component);
    }
    public static IncludeGameFeedRepostBinding bind(@NonNull View view) {
        // A supported proxy result is returned directly and the view is never bound here.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29695, new Class[]{View.class}, IncludeGameFeedRepostBinding.class);
        if (proxyResult.isSupported) {
            return (IncludeGameFeedRepostBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeGameFeedRepostBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind finds or creates the binding for a view of this layout; the cast
        // narrows its result to this class.
        return (IncludeGameFeedRepostBinding)bind(component, view, R.layout.include_game_feed_repost);
    }
}
