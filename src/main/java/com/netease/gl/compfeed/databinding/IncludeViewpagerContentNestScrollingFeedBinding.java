/*
 * Holds direct references to five views of the nested-scrolling view-pager feed layout: the pager,
 * an empty-state widget, a blocked-tip frame with its text, and a nested-scroll linear layout. The
 * fields are set once through the constructor. The static entry points inflate the layout or bind
 * to an existing view tree. The one- and three-argument inflate and the one-argument bind first
 * offer the call to PatchProxy. Otherwise they continue with DataBindingUtil's default component
 * into overloads that call ViewDataBinding directly.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout;
import com.netease.gl.service.base.widget.scroll.NestedScrollLinearLayout;
import com.netease.gl.servicemedia.imagepicker.ui.view.ViewPagerFixed;

public abstract class IncludeViewpagerContentNestScrollingFeedBinding extends ViewDataBinding {
    /**
     * Redirect handle passed to each PatchProxy.proxy call in this class; this class never assigns
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only stores the views it is given; the subclass supplies them, and each one must match the
     * field of the same view.
     */
    public IncludeViewpagerContentNestScrollingFeedBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPagerFixed dataPager,
                                                              ListItemLoadWidget emptyView, NestedScrollFrameLayout flTipBlocked,
                                                              NestedScrollLinearLayout rlDarkRoom, AppCompatTextView tvTipBlocked) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dataPager = dataPager;
        this.emptyView = emptyView;
        this.flTipBlocked = flTipBlocked;
        this.rlDarkRoom = rlDarkRoom;
        this.tvTipBlocked = tvTipBlocked;
    }
    /**
     * Each view field is final and marked non-null, so all five views must be provided at
     * construction.
     */
    @NonNull
    public final ViewPagerFixed dataPager;
    @NonNull
    public final ListItemLoadWidget emptyView;
    @NonNull
    public final NestedScrollFrameLayout flTipBlocked;
    @NonNull
    public final NestedScrollLinearLayout rlDarkRoom;
    @NonNull
    public final AppCompatTextView tvTipBlocked;
    /**
     * Inflates an unattached layout. A result PatchProxy reports as handled is returned as is;
     * otherwise the call goes to the two-argument overload with the default component.
     */
    @NonNull
    public static IncludeViewpagerContentNestScrollingFeedBinding inflate(@NonNull LayoutInflater inflater) {
        // The parameter-type array must line up entry for entry with the argument array in the
        // proxy call.
        Class[] parameterTypes = {LayoutInflater.class};
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29758, parameterTypes, IncludeViewpagerContentNestScrollingFeedBinding.class);
        if (proxy.isSupported) {
            return (IncludeViewpagerContentNestScrollingFeedBinding) proxy.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates into an optional parent, with the same proxy check, before calling the
     * four-argument overload with the default component.
     */
    @NonNull
    public static IncludeViewpagerContentNestScrollingFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Class[] parameterTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // attachToRoot travels as a Byte of 1 or 0 in the argument array, while the type array
        // lists Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy
                .proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29757, parameterTypes, IncludeViewpagerContentNestScrollingFeedBinding.class);
        if (proxy.isSupported) {
            return (IncludeViewpagerContentNestScrollingFeedBinding) proxy.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The explicit type argument lets inflateInternal return this binding type without a cast. The
     * inflated resource is R.layout.include_viewpager_content_nest_scrolling_feed.
     */
    @Deprecated
    @NonNull
    public static IncludeViewpagerContentNestScrollingFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IncludeViewpagerContentNestScrollingFeedBinding>inflateInternal(inflater, R.layout.include_viewpager_content_nest_scrolling_feed, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root must be attached by the
     * caller.
     */
    @Deprecated
    @NonNull
    public static IncludeViewpagerContentNestScrollingFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<IncludeViewpagerContentNestScrollingFeedBinding>inflateInternal(inflater, R.layout.include_viewpager_content_nest_scrolling_feed, null, false, component);
    }

    /**
     * Wraps a view tree that is already inflated instead of inflating. After the proxy check it
     * uses the default component.
     */
    public static IncludeViewpagerContentNestScrollingFeedBinding bind(@NonNull View view) {
        Class[] parameterTypes = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29759, parameterTypes, IncludeViewpagerContentNestScrollingFeedBinding.class);
        if (proxy.isSupported) {
            return (IncludeViewpagerContentNestScrollingFeedBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes the layout id so ViewDataBinding's bind can build the binding for this layout from
     * the given view.
     */
    @Deprecated
    public static IncludeViewpagerContentNestScrollingFeedBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeViewpagerContentNestScrollingFeedBinding)bind(component, view, R.layout.include_viewpager_content_nest_scrolling_feed);
    }
}
