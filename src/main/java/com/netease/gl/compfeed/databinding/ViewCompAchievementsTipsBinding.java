/*
 * Holds typed references to the five views of the view_comp_achievements_tips layout and gives
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Each non-deprecated factory first offers the call to PatchProxy. When the proxy does not handle
 * it, the factory looks up DataBindingUtil's default component and forwards to the matching
 * deprecated overload. That overload passes the layout id to the ViewDataBinding base helpers, and
 * the data binding library's mapper builds the concrete subclass, so callers only ever hold this
 * abstract type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public abstract class ViewCompAchievementsTipsBinding extends ViewDataBinding {
    /**
     * Static hook that PatchProxy.proxy reads in each non-deprecated factory. When the proxy
     * reports a supported result, that result is returned and the normal inflate or bind path is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final FrameLayout flTipsAction;
    @NonNull
    public final ImageView ivTipsAction;
    @NonNull
    public final TextView tvTipsAction;
    @NonNull
    public final TextView tvTipsDesc;
    @NonNull
    public final TextView tvTipsTag;

    /**
     * localFieldCount goes to ViewDataBinding to size its tracking of observed fields; the Impl
     * passes 0, so there is nothing to track.
     */
    public ViewCompAchievementsTipsBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout flTipsAction, ImageView ivTipsAction, TextView tvTipsAction, TextView tvTipsDesc, TextView tvTipsTag) {
        super(bindingComponent, root, localFieldCount);
        this.flTipsAction = flTipsAction;
        this.ivTipsAction = ivTipsAction;
        this.tvTipsAction = tvTipsAction;
        this.tvTipsDesc = tvTipsDesc;
        this.tvTipsTag = tvTipsTag;
    }

    @Deprecated
    public static ViewCompAchievementsTipsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to build for the given view; the
        // result is cast down to this type.
        return (ViewCompAchievementsTipsBinding) bind(component, view, R.layout.view_comp_achievements_tips);
    }

    public static ViewCompAchievementsTipsBinding bind(@NonNull View view) {
        // The patch hook gets the first chance; only when it declines is the default component
        // fetched and passed on.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31559, new Class[]{View.class}, ViewCompAchievementsTipsBinding.class);
        if (proxyResult.isSupported) {
            return (ViewCompAchievementsTipsBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewCompAchievementsTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewCompAchievementsTipsBinding) inflateInternal(inflater, R.layout.view_comp_achievements_tips, root, attachToRoot, component);
    }

    @NonNull
    public static ViewCompAchievementsTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels in the argument array as a Byte, 1 for true and 0 for false, next
        // to Boolean.TYPE in the matching type array.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31557, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ViewCompAchievementsTipsBinding.class);
        if (proxyResult.isSupported) {
            return (ViewCompAchievementsTipsBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewCompAchievementsTipsBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31558, new Class[]{LayoutInflater.class}, ViewCompAchievementsTipsBinding.class);
        if (proxyResult.isSupported) {
            return (ViewCompAchievementsTipsBinding) proxyResult.result;
        }
        // Forwards to the two-argument overload, which inflates with no parent and attachToRoot
        // false, so the layout's root gets no layout params from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewCompAchievementsTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ViewCompAchievementsTipsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_comp_achievements_tips, (ViewGroup) null, false, component);
    }
}
