/*
 * Declares the typed binding for the interaction-notification layout, holding eleven final
 * references filled once by the constructor. One of them, includeFilterView, is a nested binding
 * for an included filter layout rather than a plain view. The static bind and inflate factories
 * route to ViewDataBinding.bind or inflateInternal with the activity_interaction_notification
 * layout id and cast the result to this type. Each non-deprecated overload first lets PatchProxy
 * return a result and otherwise passes DataBindingUtil's default component to its deprecated
 * counterpart.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.netease.gl.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class ActivityInteractionNotificationBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A plain View, so any view type found in the layout under this id fits.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout flBack;

    /**
     * Holds a binding object, not a view; its own fields give access to the filter layout's views.
     */
    @NonNull
    public final ViewInteractionNotificationFilterBinding includeFilterView;

    @NonNull
    public final ImageView ivBack;

    /**
     * Held as a ListItemLoadWidget.
     */
    @NonNull
    public final ListItemLoadWidget layoutEmpty;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Held as a GLRefreshLayout.
     */
    @NonNull
    public final com.netease.gl.service.base.widget.refresh.GLRefreshLayout refreshLayout;

    @NonNull
    public final StatusBarView statusBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvBackText;

    @NonNull
    public final TextView tvFilter;

    /**
     * Takes the views in the same alphabetical order as the fields; the subclass must pass its
     * casts in this order or the references end up on the wrong fields.
     */
    public ActivityInteractionNotificationBinding(Object bindingComponent, View root, int localFieldCount
        , View divider
        , LinearLayout flBack
        , ViewInteractionNotificationFilterBinding includeFilterView
        , ImageView ivBack
        , ListItemLoadWidget layoutEmpty
        , RecyclerView recyclerView
        , com.netease.gl.service.base.widget.refresh.GLRefreshLayout refreshLayout
        , StatusBarView statusBar
        , Toolbar toolbar
        , TextView tvBackText
        , TextView tvFilter
        ) {
        // localFieldCount tells ViewDataBinding how many observed fields to track; the subclass
        // passes 1 for the included binding.
        super(bindingComponent, root, localFieldCount
            );
        this.divider = divider;
        this.flBack = flBack;
        this.includeFilterView = includeFilterView;
        this.ivBack = ivBack;
        this.layoutEmpty = layoutEmpty;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
        this.tvBackText = tvBackText;
        this.tvFilter = tvFilter;
    }





    public static ActivityInteractionNotificationBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class<?>[] clsArr = {View.class};
        Class cls = ActivityInteractionNotificationBinding.class;
        // PatchProxy gets no target because the method is static, together with the argument, its
        // type and the expected return class.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect2, true, 72379, clsArr, cls);
        if (proxy.isSupported) {
            return (ActivityInteractionNotificationBinding) proxy.result;
        }
        // The default component comes from DataBindingUtil and may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /** @deprecated */
    @Deprecated
    public static ActivityInteractionNotificationBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated; the cast only holds for a view inflated from
        // activity_interaction_notification.
        return (ActivityInteractionNotificationBinding) ViewDataBinding.bind(component, view, R.layout.activity_interaction_notification);
    }





    @NonNull
    public static ActivityInteractionNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class<?>[] clsArr = {LayoutInflater.class};
        Class cls = ActivityInteractionNotificationBinding.class;
        // When supported, PatchProxy's result is cast and returned directly, so it must be this
        // binding type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect2, true, 72378, clsArr, cls);
        if (proxy.isSupported) {
            return (ActivityInteractionNotificationBinding) proxy.result;
        }
        // Goes through the overload that uses no parent and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInteractionNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        Class cls = ActivityInteractionNotificationBinding.class;
        // attachToRoot is boxed as a Byte, true as 1 and false as 0, to fit the object argument
        // array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect2, true, 72377, clsArr, cls);
        if (proxy.isSupported) {
            return (ActivityInteractionNotificationBinding) proxy.result;
        }
        // Reaches inflateInternal through the deprecated overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /** @deprecated */
    @Deprecated
    @NonNull
    public static ActivityInteractionNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout under root, attaching only when attachToRoot is true, and builds the
        // binding from the inflated views.
        return (ActivityInteractionNotificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_interaction_notification, root, attachToRoot, component);
    }

    /** @deprecated */
    @Deprecated
    @NonNull
    public static ActivityInteractionNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the layout's root layout_ attributes are not resolved, and the caller
        // must add the returned root view itself.
        return (ActivityInteractionNotificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_interaction_notification, null, false, component);
    }

}
