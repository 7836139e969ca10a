/*
 * Exposes the three views of holder_component_tool (an indicator, the root LinearLayout and a view
 * pager) to the holder that uses them, along with static inflate and bind entry points. Each
 * public overload that takes no component first asks PatchProxy whether it handles the call. It
 * then delegates to the matching overload with DataBindingUtil's default component, which ends in
 * ViewDataBinding's inflateInternal or bind for this layout.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView;
import com.netease.gl.service.base.widget.WrapContentViewPager;

public abstract class HolderComponentToolBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final GameToolsIndicatorView indicatorView;
    /**
     * The implementation passes slot 0, the layout's root, here, so this field and the binding's
     * root are the same view.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final WrapContentViewPager viewPager;

    public HolderComponentToolBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GameToolsIndicatorView indicatorView
        , LinearLayout rootLayout
        , WrapContentViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicatorView = indicatorView;
        this.rootLayout = rootLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static HolderComponentToolBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // A supported patch result replaces the whole call and is cast to this type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29239, new Class[]{LayoutInflater.class}, HolderComponentToolBinding.class);
        if(result.isSupported) {
            return (HolderComponentToolBinding) result.result;
        }
        // This path reaches inflateInternal with a null parent and attachToRoot false, so the
        // returned view is not attached anywhere.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HolderComponentToolBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,
                                              boolean attachToRoot) {
        // attachToRoot is encoded as Byte 1 or 0 for the object argument array; if no patch
        // handles the call, it continues with the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29238, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderComponentToolBinding.class);
        if (result.isSupported) {
            return (HolderComponentToolBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HolderComponentToolBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,
                                            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (HolderComponentToolBinding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_component_tool, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static HolderComponentToolBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (HolderComponentToolBinding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_component_tool, null, false, bindingComponent);
    }
    public static HolderComponentToolBinding bind(@NonNull android.view.View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29240, new Class[]{View.class}, HolderComponentToolBinding.class);
        if(result.isSupported) {
            return (HolderComponentToolBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HolderComponentToolBinding bind(@NonNull android.view.View view,
                                                       @Nullable Object bindingComponent) {
        // The layout id selects which binding class data binding builds for the view.
        return (HolderComponentToolBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.holder_component_tool);
    }

}
