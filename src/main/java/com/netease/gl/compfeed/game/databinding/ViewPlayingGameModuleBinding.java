/*
 * Exposes the views of the view_playing_game_module layout as final fields and offers static ways
 * to get a binding, either by inflating that layout or by wrapping a view that is already
 * inflated. The entry points without a component argument first ask PatchProxy for a replacement
 * result. Only when that result is not supported do they fall through to the deprecated overloads,
 * passing DataBindingUtil's default component. Those overloads hand the layout resource to
 * ViewDataBinding, which builds the concrete subclass and fills the four view fields through the
 * constructor.
 */
package com.netease.gl.compfeed.game.databinding;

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
import com.netease.gl.compfeed.game.R;
import com.netease.gl.compfeed.game.discovery.view.GameAdSmallCardView;
import com.netease.gl.compfeed.game.discovery.view.PlayingGameBigCardView;

/**
 * Abstract, so callers hold this type while ViewDataBinding supplies the concrete subclass that
 * matches the layout.
 */
public abstract class ViewPlayingGameModuleBinding extends ViewDataBinding {

    /**
     * Shared static hook passed into PatchProxy.proxy by every patched entry point of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final GameAdSmallCardView adSmallCard1;

    @NonNull
    public final GameAdSmallCardView adSmallCard2;

    @NonNull
    public final PlayingGameBigCardView bigCardView;

    @NonNull
    public final TextView tvModuleTitle;

    /**
     * The first three arguments go straight to ViewDataBinding. The four views are final and
     * marked NonNull, so the subclass must pass the views it found in the layout; they cannot be
     * replaced later.
     */
    public ViewPlayingGameModuleBinding(Object _bindingComponent, View _root, int _localFieldCount, GameAdSmallCardView adSmallCard1, GameAdSmallCardView adSmallCard2, PlayingGameBigCardView bigCardView, TextView tvModuleTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adSmallCard1 = adSmallCard1;
        this.adSmallCard2 = adSmallCard2;
        this.bigCardView = bigCardView;
        this.tvModuleTitle = tvModuleTitle;
    }

    @NonNull
    public static ViewPlayingGameModuleBinding inflate(@NonNull LayoutInflater inflater) {
        Object obj = null;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        // This is a static method, so no target object is passed and the static flag is true. The
        // argument array and the type array must stay in step with the method signature.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, obj, changeQuickRedirect2, true, 55132, clsArr, ViewPlayingGameModuleBinding.class);
        return proxy.isSupported ? (ViewPlayingGameModuleBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewPlayingGameModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // PatchProxy takes its arguments as an Object array, so the boolean is boxed as a Byte of
        // 1 or 0, while the type array still declares a primitive boolean.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        Object obj = null;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, b}, obj, changeQuickRedirect2, true, 55131, clsArr, ViewPlayingGameModuleBinding.class);
        // Example: inflate(inflater, parent, false) with no supported patch returns what the
        // four-argument overload inflates, which is laid out against parent but not added to it.
        return proxy.isSupported ? (ViewPlayingGameModuleBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewPlayingGameModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; attachToRoot alone decides whether the inflated view is added to root.
        return (ViewPlayingGameModuleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_playing_game_module, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewPlayingGameModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and never attaches, so any layout params that depend on a parent are
        // not applied.
        return (ViewPlayingGameModuleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_playing_game_module, null, false, component);
    }

    public static ViewPlayingGameModuleBinding bind(@NonNull View view) {
        Object obj = null;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, obj, changeQuickRedirect2, true, 55133, clsArr, ViewPlayingGameModuleBinding.class);
        // The view passed in is expected to be the root of a view_playing_game_module layout.
        // Without a supported patch, the default component is used.
        return proxy.isSupported ? (ViewPlayingGameModuleBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPlayingGameModuleBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewPlayingGameModuleBinding) ViewDataBinding.bind(component, view, R.layout.view_playing_game_module);
    }
}
