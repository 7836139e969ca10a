/*
 * Holds typed references to the seven views of holder_component_topic_set and the static ways to
 * get a binding for that layout. The fields are final and filled once by the constructor from
 * views a subclass has already located. The one- and three-argument inflate overloads and the
 * one-argument bind each give PatchProxy the first chance to answer. Otherwise they pass
 * DataBindingUtil's default component to the deprecated overloads, which call ViewDataBinding's
 * inflateInternal or bind with this layout's id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView;
import com.netease.gl.service.base.ui.widget.viewpager.FiniteLoopViewPager;
import com.netease.gl.service.base.widget.RoundClipRelativeLayout;

public abstract class HolderComponentTopicSetBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final RoundClipRelativeLayout contentLayout;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so changing
     * groupLoading's visibility changes all of them together.
     */
    @NonNull
    public final Group groupLoading;
    @NonNull
    public final GameToolsIndicatorView indicatorView;
    @NonNull
    public final View vFrameworkBanner1;
    @NonNull
    public final View vFrameworkBanner2;
    @NonNull
    public final View vFrameworkContent;
    @NonNull
    public final FiniteLoopViewPager viewPager;

    /**
     * Arguments must arrive in this exact order. vFrameworkBanner1, vFrameworkBanner2 and
     * vFrameworkContent share the type View, so swapping two of them would still compile but wire
     * the wrong views.
     */
    public HolderComponentTopicSetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundClipRelativeLayout contentLayout
        , Group groupLoading
        , GameToolsIndicatorView indicatorView
        , View vFrameworkBanner1
        , View vFrameworkBanner2
        , View vFrameworkContent
        , FiniteLoopViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.groupLoading = groupLoading;
        this.indicatorView = indicatorView;
        this.vFrameworkBanner1 = vFrameworkBanner1;
        this.vFrameworkBanner2 = vFrameworkBanner2;
        this.vFrameworkContent = vFrameworkContent;
        this.viewPager = viewPager;
    }

    @NonNull
    public static HolderComponentTopicSetBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // When PatchProxy reports isSupported, the patch's result is returned as is; otherwise the
        // default component is added and inflation proceeds without a parent.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29243, new Class[]{LayoutInflater.class}, HolderComponentTopicSetBinding.class);
        if(result.isSupported) {
            return (HolderComponentTopicSetBinding) result.result;
        }
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HolderComponentTopicSetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,
                                              boolean attachToRoot) {
        // attachToRoot is packed as Byte 1 or 0 because PatchProxy takes its arguments as an
        // object array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29242, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderComponentTopicSetBinding.class);
        if (result.isSupported) {
            return (HolderComponentTopicSetBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HolderComponentTopicSetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,
                                            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (HolderComponentTopicSetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_component_topic_set, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static HolderComponentTopicSetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent with attachToRoot false, so the view comes back detached and the
        // caller must add it.
        return (HolderComponentTopicSetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_component_topic_set, null, false, bindingComponent);
    }
    public static HolderComponentTopicSetBinding bind(@NonNull android.view.View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29244, new Class[]{View.class}, HolderComponentTopicSetBinding.class);
        if(result.isSupported) {
            return (HolderComponentTopicSetBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HolderComponentTopicSetBinding bind(@NonNull android.view.View view,
                                                          @Nullable Object bindingComponent) {
        // Data binding uses the layout id to choose the binding class built for the given view.
        return (HolderComponentTopicSetBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.holder_component_topic_set);
    }

}
