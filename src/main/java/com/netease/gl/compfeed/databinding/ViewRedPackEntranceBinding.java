/*
 * Exposes four views of the view_red_pack_entrance layout as public final fields. It offers static
 * factories that either inflate that layout or bind to a view already inflated from it. A concrete
 * subclass fills the fields through the constructor, and callers only read them. Each overload
 * without a component parameter first offers the call to PatchProxy through the shared static
 * changeQuickRedirect. If PatchProxy does not take the call, the overload forwards to a deprecated
 * overload with DataBindingUtil's default component, and that overload does the actual inflate or
 * bind.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;

public abstract class ViewRedPackEntranceBinding extends ViewDataBinding {
    /**
     * Shared by every instance and every factory below; when PatchProxy reports a call as
     * supported, the factory returns the patch result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final FrameLayout flEntrance;
    @NonNull
    public final SVGAImageView ivIcon;
    @NonNull
    public final TextView tvBottomTips;
    @NonNull
    public final TextView tvTips;

    /**
     * The subclass passes 0 for _localFieldCount because it observes no fields; the four views are
     * assigned here once and are final afterwards.
     */
    public ViewRedPackEntranceBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flEntrance, SVGAImageView ivIcon, TextView tvBottomTips, TextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flEntrance = flEntrance;
        this.ivIcon = ivIcon;
        this.tvBottomTips = tvBottomTips;
        this.tvTips = tvTips;
    }

    public static ViewRedPackEntranceBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31735, new Class[]{View.class}, ViewRedPackEntranceBinding.class);
        // A supported result replaces the whole method, so the default component is never looked
        // up on that path.
        if (proxyResult.isSupported) {
            return (ViewRedPackEntranceBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewRedPackEntranceBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // Binds to a view that must already come from view_red_pack_entrance; the layout id is
        // what ties the view to this binding type.
        return (ViewRedPackEntranceBinding) bind(_bindingComponent, view, R.layout.view_red_pack_entrance);
    }

    @NonNull
    public static ViewRedPackEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31734, new Class[]{LayoutInflater.class}, ViewRedPackEntranceBinding.class);
        if (proxyResult.isSupported) {
            return (ViewRedPackEntranceBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewRedPackEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels in the argument array as a byte, 1 for true and 0 for false, while
        // the type list still declares it as boolean.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachToRoot ? (byte) 1 : 0}, null, changeQuickRedirect, true, 31733, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ViewRedPackEntranceBinding.class);
        if (proxyResult.isSupported) {
            return (ViewRedPackEntranceBinding) proxyResult.result;
        }
        // With a root and attachToRoot false, LayoutInflater uses the root only for layout params
        // and does not add the view to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewRedPackEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (ViewRedPackEntranceBinding) inflateInternal(inflater, R.layout.view_red_pack_entrance, root, attachToRoot, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ViewRedPackEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // A null parent and false mean the returned root view is detached and inflated without
        // parent layout params.
        return (ViewRedPackEntranceBinding) inflateInternal(inflater, R.layout.view_red_pack_entrance, null, false, _bindingComponent);
    }
}
