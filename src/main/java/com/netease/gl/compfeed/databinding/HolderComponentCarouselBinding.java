/*
 * Holds the three custom views of holder_component_carousel, a header, a page indicator and a view
 * pager, and offers static inflate and bind entry points for them. Each entry point without a
 * component argument checks PatchProxy first and returns the patched result when it reports
 * isSupported. Otherwise it delegates to the deprecated overload with
 * DataBindingUtil.getDefaultComponent(), which ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind for this layout.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.SquareBlockHeaderLayout;
import com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView;
import com.netease.gl.service.base.ui.widget.viewpager.FiniteLoopViewPager;

public abstract class HolderComponentCarouselBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final SquareBlockHeaderLayout headerLayout;
    @NonNull
    public final GameToolsIndicatorView indicatorView;
    @NonNull
    public final FiniteLoopViewPager viewPager;

    // Ancillary methods

    @Deprecated
    @NonNull
    public static HolderComponentCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root. With a non-null root and
        // false, root only supplies layout params.
        return (HolderComponentCarouselBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.holder_component_carousel, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HolderComponentCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller has to attach the returned root view itself.
        return (HolderComponentCarouselBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.holder_component_carousel, null, false, component);
    }

    public HolderComponentCarouselBinding(Object bindingComponent, View root, int localFieldCount
        ,SquareBlockHeaderLayout headerLayout
        ,GameToolsIndicatorView indicatorView
        ,FiniteLoopViewPager viewPager
    ) {
        // The views are located by the subclass before this runs. They are stored as final
        // references and never reassigned.
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
    }
    @NonNull
    public static HolderComponentCarouselBinding inflate(@NonNull LayoutInflater inflater) {
        // When no patch handles the call, the default component from DataBindingUtil is used.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29174, new Class[]{LayoutInflater.class}, HolderComponentCarouselBinding.class);
        if (result.isSupported) {
            return (HolderComponentCarouselBinding) result.result;
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static HolderComponentCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean travels as a Byte of 1 or 0 in the argument array, matched against
        // Boolean.TYPE in the signature array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29173, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HolderComponentCarouselBinding.class);
        if (result.isSupported) {
            return (HolderComponentCarouselBinding) result.result;
        } else {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    public static HolderComponentCarouselBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29175, new Class[]{View.class}, HolderComponentCarouselBinding.class);
        if (result.isSupported) {
            return (HolderComponentCarouselBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static HolderComponentCarouselBinding bind(@NonNull View view, @Nullable Object component) {
        // Reuses the already inflated hierarchy. The layout ID selects which binding class wraps
        // it.
        return (HolderComponentCarouselBinding)ViewDataBinding.bind(component, view, R.layout.holder_component_carousel);
    }
}
