/*
 * Exposes the views of the channel sort layout, activity_channel_sort, as final typed fields and
 * offers static bind and inflate entry points for it. A concrete subclass supplies the five views
 * through the constructor. Each non-deprecated factory first asks PatchProxy.proxy, with its own
 * fixed number and parameter types, whether a redirect handles the call, and returns that result
 * if so. Otherwise it delegates to the deprecated overload with
 * DataBindingUtil.getDefaultComponent(), which calls ViewDataBinding.bind or inflateInternal with
 * the layout's resource id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.im.R;

public abstract class ActivityChannelSortBinding extends ViewDataBinding {

    /**
     * Static redirect consulted by each factory's PatchProxy.proxy call. A supported result from
     * the proxy replaces the normal bind or inflate.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The five view fields are final and assigned only in the constructor.
     */
    @NonNull

    public final RecyclerView recyclerView;

    @NonNull

    public final StatusBarView statusBar;

    @NonNull

    public final Toolbar toolbar;

    @NonNull

    public final TextView tvFinish;

    @NonNull

    public final TextView tvTitle;


    /**
     * Parameters arrive sorted by field name, and the subclass matches them to mapped views.
     * Adding a view therefore means adding both a parameter and a field assignment here.
     */
    public ActivityChannelSortBinding(Object _bindingComponent, View _root, int _localFieldCount

            , RecyclerView recyclerView, StatusBarView statusBar, Toolbar toolbar, TextView tvFinish, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);

        this.recyclerView = recyclerView;

        this.statusBar = statusBar;

        this.toolbar = toolbar;

        this.tvFinish = tvFinish;

        this.tvTitle = tvTitle;

    }

    
    public static ActivityChannelSortBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ActivityChannelSortBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        // Null stands for the receiver because bind is static, and the array lists View as the one
        // parameter type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77420, clsArr, ActivityChannelSortBinding.class);
        // The fallback binds with the default component set on DataBindingUtil, which is null when
        // none has been set.
        return proxy.isSupported ? (ActivityChannelSortBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated

    public static ActivityChannelSortBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the data binding library check the view against activity_channel_sort
        // before returning. The cast assumes the result is this type.
        return (ActivityChannelSortBinding) bind(component, view, R.layout.activity_channel_sort);
    }

    @NonNull
    public static ActivityChannelSortBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect = ActivityChannelSortBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 77419, clsArr, ActivityChannelSortBinding.class);
        // Falls back to the inflater-plus-component overload, which inflates with no parent.
        return proxy.isSupported ? (ActivityChannelSortBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot means attachToRoot. For the proxy it is boxed as a Byte holding 1 or 0.
     */
    @NonNull
    public static ActivityChannelSortBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = ActivityChannelSortBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, b}, null, changeQuickRedirect, true, 77418, clsArr, ActivityChannelSortBinding.class);
        // The real inflate receives the boolean parameter, not the Byte built for the proxy.
        return proxy.isSupported ? (ActivityChannelSortBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated

    @NonNull
    public static ActivityChannelSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root. With false, root only lends
        // layout parameters, and a null root gives none.
        return (ActivityChannelSortBinding) inflateInternal(inflater, R.layout.activity_channel_sort, root, attachToRoot, component);
    }

    @Deprecated

    @NonNull
    public static ActivityChannelSortBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent and false leave the result standing alone, unattached.
        return (ActivityChannelSortBinding) inflateInternal(layoutInflater, R.layout.activity_channel_sort, null, false, component);
    }
}
