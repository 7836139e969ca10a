/*
 * Binding base for the theme skin selection layout, activity_channel_theme_skin_select, holding
 * its toolbar and skin list as final typed fields. The bind and inflate entry points without a
 * component argument first pass their arguments to PatchProxy.proxy under a fixed number. If the
 * returned result is supported, that result is cast and returned. Otherwise the call continues
 * with DataBindingUtil.getDefaultComponent() into a deprecated overload. Those overloads pass this
 * layout's resource id to ViewDataBinding.bind or inflateInternal, which produce the concrete
 * subclass.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ActivityChannelThemeSkinSelectBinding extends ViewDataBinding {

    /**
     * Redirect object read by each factory and given to PatchProxy.proxy. Its effect shows only
     * through the isSupported flag of the result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both view fields are final and set once by the constructor from views the subclass has
     * mapped.
     */
    @NonNull

    public final RecyclerView rvThemeSkinList;

    @NonNull

    public final Toolbar toolbar;


    /**
     * Only two views are exposed, and the parameters follow field-name order, RecyclerView before
     * Toolbar.
     */
    public ActivityChannelThemeSkinSelectBinding(Object _bindingComponent, View _root, int _localFieldCount

            , RecyclerView rvThemeSkinList, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);

        this.rvThemeSkinList = rvThemeSkinList;

        this.toolbar = toolbar;

    }

    
    public static ActivityChannelThemeSkinSelectBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ActivityChannelThemeSkinSelectBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        // The receiver is null since the method is static, and the class arrays give one View
        // parameter and this binding type as the return.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77424, clsArr, ActivityChannelThemeSkinSelectBinding.class);
        // Otherwise the view is bound with the default component.
        return proxy.isSupported ? (ActivityChannelThemeSkinSelectBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated

    public static ActivityChannelThemeSkinSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // The data binding library matches the view to this layout's id and builds the binding.
        // The cast relies on that binding being this type.
        return (ActivityChannelThemeSkinSelectBinding) bind(component, view, R.layout.activity_channel_theme_skin_select);
    }

    @NonNull
    public static ActivityChannelThemeSkinSelectBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect = ActivityChannelThemeSkinSelectBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 77423, clsArr, ActivityChannelThemeSkinSelectBinding.class);
        // The default path inflates through the overload that uses no parent and does not attach.
        return proxy.isSupported ? (ActivityChannelThemeSkinSelectBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot means attachToRoot. It is passed to the proxy boxed as a Byte, with 1 for true and 0 for
     * false.
     */
    @NonNull
    public static ActivityChannelThemeSkinSelectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = ActivityChannelThemeSkinSelectBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, b}, null, changeQuickRedirect, true, 77422, clsArr, ActivityChannelThemeSkinSelectBinding.class);
        // The real inflate gets the boolean parameter, not the Byte built for the proxy.
        return proxy.isSupported ? (ActivityChannelThemeSkinSelectBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated

    @NonNull
    public static ActivityChannelThemeSkinSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the new view to root. With false, a non-null root is used only
        // for layout parameters.
        return (ActivityChannelThemeSkinSelectBinding) inflateInternal(inflater, R.layout.activity_channel_theme_skin_select, root, attachToRoot, component);
    }

    @Deprecated

    @NonNull
    public static ActivityChannelThemeSkinSelectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With null and false, the inflated layout has no parent and is not attached.
        return (ActivityChannelThemeSkinSelectBinding) inflateInternal(layoutInflater, R.layout.activity_channel_theme_skin_select, null, false, component);
    }
}
