/*
 * Declares the four views of the holder_dual_top_video_layout_v2 layout and the static factories
 * that produce a binding for it, either from an existing view (bind) or by inflating the layout
 * (inflate). The one-argument and three-argument factories first give the patch hook a chance to
 * return its own result. If the hook does not take the call, they fall back to the default
 * DataBindingComponent and delegate to the deprecated overloads. Those overloads call the
 * ViewDataBinding helpers with this layout id. The constructor stores the views it receives and
 * passes the root and field count on to ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView;
import com.netease.gl.servicemedia.imagepicker.ui.view.ViewPagerFixed;

public abstract class HolderDualTopVideoLayoutV2Binding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final GameToolsIndicatorView indicatorView;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ViewPagerFixed viewPager;

    /**
     * The views arrive already cast by the caller. localFieldCount sizes the superclass's table of
     * observed fields.
     */
    public HolderDualTopVideoLayoutV2Binding(Object component, View view, int localFieldCount, GameToolsIndicatorView indicatorView, TextView tvMore, TextView tvTitle, ViewPagerFixed viewPager) {
        super(component, view, localFieldCount);
        this.indicatorView = indicatorView;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    public static HolderDualTopVideoLayoutV2Binding bind(@NonNull View holderDualTopVideoLayoutV2) {
		// The View argument is wrapped in an Object array and the signature is described as Class
		// objects so the hook can match this exact overload. A supported result is cast and
		// returned as is.
		PatchProxyResult result = PatchProxy.proxy(new Object[] { holderDualTopVideoLayoutV2 }, null, changeQuickRedirect, true, 29416, new Class[] { View.class }, HolderDualTopVideoLayoutV2Binding.class);
		if (result.isSupported) {
			return (HolderDualTopVideoLayoutV2Binding) result.result;
		}
        // Uses the component registered through DataBindingUtil, which can be null if none was
        // set.
        return bind(holderDualTopVideoLayoutV2, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderDualTopVideoLayoutV2Binding bind(@NonNull View holderDualTopVideoLayoutV2, @Nullable Object component) {
        // The layout id tells the binding mapper which binding class to create for this view, so
        // the view must come from this layout.
        return (HolderDualTopVideoLayoutV2Binding) bind(component, holderDualTopVideoLayoutV2, R.layout.holder_dual_top_video_layout_v2);
    }

    @NonNull
    public static HolderDualTopVideoLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 29415, new Class[] { LayoutInflater.class }, HolderDualTopVideoLayoutV2Binding.class);
		if (result.isSupported) {
			return (HolderDualTopVideoLayoutV2Binding) result.result;
		}
        // Goes through the two-argument overload, which inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderDualTopVideoLayoutV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// attachToParent is boxed as a Byte, 1 for true and 0 for false, so that it fits in the
		// Object array. Boolean.TYPE in the class list marks the parameter as a primitive.
		PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 29414, new Class[] { LayoutInflater.class, ViewGroup.class, Boolean.TYPE }, HolderDualTopVideoLayoutV2Binding.class);
		if (result.isSupported) {
			return (HolderDualTopVideoLayoutV2Binding) result.result;
		}
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderDualTopVideoLayoutV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With a non-null parent and attachToParent false, the parent only supplies layout params.
        // With true, the inflated root is also added to the parent.
        return (HolderDualTopVideoLayoutV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_dual_top_video_layout_v2, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static HolderDualTopVideoLayoutV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Because no parent is given, the layout params declared on the layout's root element are
        // not applied to the returned view.
        return (HolderDualTopVideoLayoutV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_dual_top_video_layout_v2, null, false, component);
    }

}
