/*
 * Declares the typed view holder for the version 2 self page layout. It has one public final field
 * per view the page code reaches, plus static factories that inflate the layout or bind a view
 * already inflated from it. The constructor only copies its arguments into fields, and a concrete
 * subclass supplies them from the mapped view tree. Each non-deprecated factory first asks
 * PatchProxy for a replacement result. Otherwise it falls through to a deprecated overload with
 * DataBindingUtil.getDefaultComponent(), which calls the ViewDataBinding helpers with
 * R.layout.fragment_self_page_v2.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.glbase.ui.window.GLAdaptiveNestedScrollView;
import com.netease.gl.glbase.ui.window.GLAdaptiveScrollLayout;
import com.netease.gl.self.ability.AbilityCardContainer;
import com.netease.gl.selfv2.AspectRatioFrameLayout;
import com.netease.gl.selfv2.WebColumnLayout;

public abstract class FragmentSelfPageV2Binding extends ViewDataBinding {
    /**
     * Patch hook shared by the static factories; they pass null as the proxy target because they
     * have no instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final AspectRatioFrameLayout effectBackgroundContainer;
    @NonNull
    public final ImageView headerBackground;
    @NonNull
    public final FrameLayout headerContainer;
    /**
     * This is the binding of the included tool bar layout, not a plain view; the tool bar's own
     * views are reached through it.
     */
    @NonNull
    public final IncludeSelfToolBarLayoutV2Binding includeSelfToolBar;
    @NonNull
    public final FrameLayout layoutSelfPage;
    @NonNull
    public final AbilityCardContainer selfAbilityContainer;
    @NonNull
    public final LinearLayout selfNativeContent;
    @NonNull
    public final FrameLayout selfNativeRoot;
    @NonNull
    public final FrameLayout selfWebCardHost;
    @NonNull
    public final WebColumnLayout selfWebColumn;
    @NonNull
    public final FrameLayout selfWebCornerTarget;
    @NonNull
    public final FrameLayout selfWebMask;
    @NonNull
    public final View selfWebMaskGradient;
    @NonNull
    public final GLAdaptiveNestedScrollView selfWebScroll;
    @NonNull
    public final FrameLayout selfWebTopClip;
    @NonNull
    public final FrameLayout selfWebViewport;
    @NonNull
    public final Space statusBarHeight;
    /**
     * Typed as GLAdaptiveScrollLayout even though the constructor parameter that fills it is named
     * controlScrollView.
     */
    @NonNull
    public final GLAdaptiveScrollLayout svContent;
    @NonNull
    public final ImageView unloginBgTexture;
    
    @Deprecated
    public static FragmentSelfPageV2Binding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding.bind with this layout id, which finds or builds the binding
        // for an already inflated view; the cast gives the concrete type.
        return (FragmentSelfPageV2Binding) bind(component, view, R.layout.fragment_self_page_v2);
    }
    
    @Deprecated
    @NonNull
    public static FragmentSelfPageV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout is added to root only when attachToRoot is true; otherwise root serves only
        // to build the layout parameters of the inflated view.
        return (FragmentSelfPageV2Binding) inflateInternal(inflater, R.layout.fragment_self_page_v2, root, attachToRoot, component);
    }
    
    @Deprecated
    @NonNull
    public static FragmentSelfPageV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and no attach, so the returned root view gets no layout parameters from
        // a container.
        return (FragmentSelfPageV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_self_page_v2, null, false, component);
    }
    
    public static FragmentSelfPageV2Binding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = FragmentSelfPageV2Binding.changeQuickRedirect;
        Class[] argsClass = new Class[]{View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect, true, 72555, argsClass, FragmentSelfPageV2Binding.class);
        if(proxy.isSupported) {
            return (FragmentSelfPageV2Binding) proxy.result;
        }
        // The normal path binds with the default DataBindingComponent registered on
        // DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentSelfPageV2Binding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = FragmentSelfPageV2Binding.changeQuickRedirect;
        Class[] argsClass = new Class[]{LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, (Object) null, changeQuickRedirect, true, 72554, argsClass, FragmentSelfPageV2Binding.class);
        if(proxy.isSupported) {
            return (FragmentSelfPageV2Binding) proxy.result;
        }
        // Delegates to the two-argument overload, so the view is inflated without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentSelfPageV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 for the proxy argument array, while the
        // declared argument type stays Boolean.TYPE.
        Byte valueOf = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = FragmentSelfPageV2Binding.changeQuickRedirect;
        Class[] argsClass = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, viewGroup, valueOf}, (Object) null, changeQuickRedirect, true, 72553, argsClass, FragmentSelfPageV2Binding.class);
        if(proxy.isSupported) {
            return (FragmentSelfPageV2Binding) proxy.result;
        }
        // Falls through to the four-argument overload with the default component when the proxy
        // does not handle the call.
        return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Arguments follow the field order, and a subclass must pass the views in exactly this order.
     * Several arguments share the FrameLayout type, so a swap would still compile and quietly fill
     * the wrong fields.
     */
    public FragmentSelfPageV2Binding(Object bindingComponent, View view, int localFieldCount, @NonNull AspectRatioFrameLayout effectBackgroundContainer, @NonNull ImageView headerBackground, @NonNull FrameLayout headerContainer, @NonNull IncludeSelfToolBarLayoutV2Binding includeSelfToolBarLayoutV2Binding, @NonNull FrameLayout frameLayout, @NonNull AbilityCardContainer abilityCardContainer, @NonNull LinearLayout selfNativeContent, @NonNull FrameLayout selfNativeRoot, @NonNull FrameLayout selfWebCardHost, @NonNull WebColumnLayout selfWebColumn, @NonNull FrameLayout selfWebCornerTarget, @NonNull FrameLayout selfWebMask, @NonNull View selfWebMaskGradient, @NonNull GLAdaptiveNestedScrollView selfWebScroll, @NonNull FrameLayout selfWebTopClip, @NonNull FrameLayout selfWebViewport, @NonNull Space space, @NonNull GLAdaptiveScrollLayout controlScrollView, @NonNull ImageView unloginBgTexture) {
        super(bindingComponent, view, localFieldCount);
        this.effectBackgroundContainer = effectBackgroundContainer;
        this.headerBackground = headerBackground;
        this.headerContainer = headerContainer;
        // From here on, parameter names differ from field names: frameLayout fills layoutSelfPage,
        // abilityCardContainer fills selfAbilityContainer, space fills statusBarHeight, and
        // controlScrollView fills svContent.
        this.includeSelfToolBar = includeSelfToolBarLayoutV2Binding;
        this.layoutSelfPage = frameLayout;
        this.selfAbilityContainer = abilityCardContainer;
        this.selfNativeContent = selfNativeContent;
        this.selfNativeRoot = selfNativeRoot;
        this.selfWebCardHost = selfWebCardHost;
        this.selfWebColumn = selfWebColumn;
        this.selfWebCornerTarget = selfWebCornerTarget;
        this.selfWebMask = selfWebMask;
        this.selfWebMaskGradient = selfWebMaskGradient;
        this.selfWebScroll = selfWebScroll;
        this.selfWebTopClip = selfWebTopClip;
        this.selfWebViewport = selfWebViewport;
        this.statusBarHeight = space;
        this.svContent = controlScrollView;
        this.unloginBgTexture = unloginBgTexture;
    }
}
