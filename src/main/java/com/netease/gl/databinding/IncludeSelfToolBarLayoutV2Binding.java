/*
 * Declares twelve view fields for include_self_tool_bar_layout_v2, among them a BlurView and the
 * ConstraintLayout selfToolbarBucket, plus static inflate and bind entry points. A subclass picks
 * the view for each constructor argument. The constructor stores those views after passing the
 * component, root and local field count to ViewDataBinding. The inflate and bind overloads without
 * a component supply DataBindingUtil's default component and forward to the deprecated overloads,
 * which pass the v2 layout id to inflateInternal or bind. Those three forwarding methods first
 * give PatchProxy the chance to supply the result.
 */
package com.netease.gl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Unlike the first toolbar binding, this one exposes the container selfToolbarBucket, which its
 * subclass fills with the root view.
 */
public abstract class IncludeSelfToolBarLayoutV2Binding extends ViewDataBinding {

    /**
     * Static patch hook read by the proxied static methods, which pass null as the receiver and
     * true as the static flag.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public IncludeSelfToolBarLayoutV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , eightbitlab.com.blurview.BlurView blurBarAdBackground
        , android.view.View ivAdRedDot
        , android.widget.ImageView ivBarAd
        , android.widget.ImageView ivQrScan
        , android.view.View ivSettingRedDot
        , android.widget.ImageView naviSettings
        , android.widget.RelativeLayout rlBarAd
        , android.widget.LinearLayout rlBarAdContent
        , androidx.constraintlayout.widget.ConstraintLayout selfToolbarBucket
        , android.widget.TextView tvBarAdExpandDesc
        , android.view.View vBarAdLightBackground
        , android.view.View viewToolSpace
    ) {
        // Views are stored only after the superclass call, and callers reach them through the
        // final fields below.
        super(_bindingComponent, _root, _localFieldCount);
        this.blurBarAdBackground = blurBarAdBackground;
        this.ivAdRedDot = ivAdRedDot;
        this.ivBarAd = ivBarAd;
        this.ivQrScan = ivQrScan;
        this.ivSettingRedDot = ivSettingRedDot;
        this.naviSettings = naviSettings;
        this.rlBarAd = rlBarAd;
        this.rlBarAdContent = rlBarAdContent;
        // IncludeSelfToolBarLayoutV2BindingImpl passes slot 0 here, which is the root view itself.
        this.selfToolbarBucket = selfToolbarBucket;
        this.tvBarAdExpandDesc = tvBarAdExpandDesc;
        this.vBarAdLightBackground = vBarAdLightBackground;
        this.viewToolSpace = viewToolSpace;
    }
    /**
     * All twelve fields are final and set once in the constructor.
     */
    @NonNull
    public final eightbitlab.com.blurview.BlurView blurBarAdBackground;
    @NonNull
    public final android.view.View ivAdRedDot;
    @NonNull
    public final android.widget.ImageView ivBarAd;
    @NonNull
    public final android.widget.ImageView ivQrScan;
    @NonNull
    public final android.view.View ivSettingRedDot;
    @NonNull
    public final android.widget.ImageView naviSettings;
    @NonNull
    public final android.widget.RelativeLayout rlBarAd;
    @NonNull
    public final android.widget.LinearLayout rlBarAdContent;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout selfToolbarBucket;
    @NonNull
    public final android.widget.TextView tvBarAdExpandDesc;
    @NonNull
    public final android.view.View vBarAdLightBackground;
    @NonNull
    public final android.view.View viewToolSpace;
    @NonNull
    public static IncludeSelfToolBarLayoutV2Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent via the component overload, which uses a null root and
        // attachToRoot false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72607, new Class[]{android.view.LayoutInflater.class}, IncludeSelfToolBarLayoutV2Binding.class);
        if (result.isSupported) {
            return (IncludeSelfToolBarLayoutV2Binding) result.result;
        }
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeSelfToolBarLayoutV2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed as a Byte of 1 or 0, while the class array declares Boolean.TYPE.
        // If the patch hook takes the call, its result is cast and returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72606, new Class[]{android.view.LayoutInflater.class, android.view.ViewGroup.class, Boolean.TYPE}, IncludeSelfToolBarLayoutV2Binding.class);
        if (result.isSupported) {
            return (IncludeSelfToolBarLayoutV2Binding) result.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludeSelfToolBarLayoutV2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by the v2 layout id and casts the binding that inflateInternal returns.
        return (IncludeSelfToolBarLayoutV2Binding)inflateInternal(inflater, com.netease.gl.R.layout.include_self_tool_bar_layout_v2, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static IncludeSelfToolBarLayoutV2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (IncludeSelfToolBarLayoutV2Binding)inflateInternal(inflater, com.netease.gl.R.layout.include_self_tool_bar_layout_v2, null, false, component);
    }
    public static IncludeSelfToolBarLayoutV2Binding bind(@NonNull android.view.View view) {
        // Binds a view tree already inflated from the v2 layout.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72608, new Class[]{android.view.View.class}, IncludeSelfToolBarLayoutV2Binding.class);
        if (result.isSupported) {
            return (IncludeSelfToolBarLayoutV2Binding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeSelfToolBarLayoutV2Binding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id selects which binding is created for the view.
        return (IncludeSelfToolBarLayoutV2Binding)bind(component, view, com.netease.gl.R.layout.include_self_tool_bar_layout_v2);
    }
}
