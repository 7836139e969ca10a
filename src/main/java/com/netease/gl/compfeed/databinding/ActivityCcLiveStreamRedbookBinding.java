/*
 * Declares the typed view fields for the live stream list screen: back icon, title, toolbar,
 * status bar, refresh layout, list and load widget. It also declares the static factories that
 * create the binding. Each factory without a component argument first offers the call to
 * PatchProxy.proxy and returns the patched result if the call is handled. Otherwise it falls
 * through to the overload that takes a component. That overload inflates or binds
 * R.layout.activity_cc_live_stream_redbook through ViewDataBinding and casts the result to this
 * type. The subclass finds the views in the inflated tree and hands them to the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLArrowRefreshLayout;

public abstract class ActivityCcLiveStreamRedbookBinding extends ViewDataBinding {

    /**
     * Patch hook read by every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView backIv;
    @NonNull
    public final ListItemLoadWidget loadWidget;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final GLArrowRefreshLayout refreshLayout;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final TextView title;
    @NonNull
    public final Toolbar toolbar;
    /**
     * The parameters are ordered alphabetically by field name, not by position in the layout; the
     * subclass passes bindings slots in this order, for example bindings[3] for backIv and
     * bindings[7] for loadWidget.
     */
    public ActivityCcLiveStreamRedbookBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backIv
        , ListItemLoadWidget loadWidget
        , RecyclerView recyclerView
        , GLArrowRefreshLayout refreshLayout
        , StatusBarView statusBar
        , TextView title
        , Toolbar toolbar
    ) {
        // The superclass keeps the component, the root and the count of observable fields; the
        // view fields are then assigned once.
        super(_bindingComponent, _root, _localFieldCount);
        this.backIv = backIv;
        this.loadWidget = loadWidget;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.statusBar = statusBar;
        this.title = title;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityCcLiveStreamRedbookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the patch dispatcher receives the flag boxed as a Byte
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        // Boolean.TYPE in the Class array lets a patch match this exact overload, even though the
        // flag travels boxed as a Byte.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 27981, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityCcLiveStreamRedbookBinding.class);
        // If a patch handled the call, its object is the binding, and no inflation happens here.
        if (result.isSupported) {
            return (ActivityCcLiveStreamRedbookBinding) result.result;
        }
        // Falls back to the default component from DataBindingUtil, which can be null when none is
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCcLiveStreamRedbookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                             boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout by resource id and returns the binding for its root; the tree is
        // attached to root only when attachToRoot is true.
        return (ActivityCcLiveStreamRedbookBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_cc_live_stream_redbook, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityCcLiveStreamRedbookBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attach, the new tree stands alone, and the caller must add it
        // to a view hierarchy.
        return (ActivityCcLiveStreamRedbookBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_cc_live_stream_redbook, null, false, component);
    }

    @NonNull
    public static ActivityCcLiveStreamRedbookBinding inflate(@NonNull LayoutInflater inflater) {
        // This one-argument entry has its own patch check, separate from the three-argument
        // inflate.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 27982, new Class[]{LayoutInflater.class}, ActivityCcLiveStreamRedbookBinding.class);
        if (result.isSupported) {
            return (ActivityCcLiveStreamRedbookBinding) result.result;
        }
        // Ends in the parentless overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCcLiveStreamRedbookBinding bind(@NonNull View view) {
        // Binds a view that is already inflated instead of creating one; the call can be patched
        // like the inflate factories.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 27983, new Class[]{View.class}, ActivityCcLiveStreamRedbookBinding.class);
        if (result.isSupported) {
            return (ActivityCcLiveStreamRedbookBinding) result.result;
        }
        // Passes the default component, matching the inflate paths.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCcLiveStreamRedbookBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for the given view using this layout's resource id.
        return (ActivityCcLiveStreamRedbookBinding) bind(component, view, R.layout.activity_cc_live_stream_redbook);
    }
}
