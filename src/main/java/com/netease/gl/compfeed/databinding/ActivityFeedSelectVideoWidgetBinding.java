/*
 * Abstract binding for the select-video-widget layout, holding its four exposed views (load
 * widget, search view group, status bar and list) as final fields set once by the constructor.
 * Static bind and inflate overloads build instances. The ones without a component fetch
 * DataBindingUtil's default component and delegate to a deprecated overload, which passes this
 * layout's id to ViewDataBinding's bind or inflateInternal to create the concrete binding. The
 * undeprecated overloads first offer the call to PatchProxy and return its result when it handles
 * the call.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class ActivityFeedSelectVideoWidgetBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @NonNull
    public final com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget loadWidget;
    @NonNull
    public final com.netease.gl.compfeed.search.widget.SearchViewGroup searchViewGroup;
    @NonNull
    public final com.netease.gl.glbase.ui.widget.StatusBarView statusBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView videoWidgetList;

    /**
     * Subclasses pass in views already located in the inflated tree; _localFieldCount is the
     * number of observables the subclass tracks.
     */
    public ActivityFeedSelectVideoWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget loadWidget
        , com.netease.gl.compfeed.search.widget.SearchViewGroup searchViewGroup
        , com.netease.gl.glbase.ui.widget.StatusBarView statusBar
        , androidx.recyclerview.widget.RecyclerView videoWidgetList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadWidget = loadWidget;
        this.searchViewGroup = searchViewGroup;
        this.statusBar = statusBar;
        this.videoWidgetList = videoWidgetList;
    }
    /**
     * Binds a view tree that was already inflated from this layout, using the default component.
     */
    public static ActivityFeedSelectVideoWidgetBinding bind(@NonNull View root) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{root}, null, changeQuickRedirect, true, 28060, new Class[]{View.class}, ActivityFeedSelectVideoWidgetBinding.class);
        if (result.isSupported) {
            return (ActivityFeedSelectVideoWidgetBinding) result.result;
        }
        return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityFeedSelectVideoWidgetBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // Delegates to the library with this layout's id, which selects the concrete binding to
        // build for root.
        return (ActivityFeedSelectVideoWidgetBinding)bind(bindingComponent, root, com.netease.gl.compfeed.R.layout.activity_feed_select_video_widget);
    }

    @NonNull
    public static ActivityFeedSelectVideoWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28059, new Class[]{LayoutInflater.class}, ActivityFeedSelectVideoWidgetBinding.class);
        if (result.isSupported) {
            return (ActivityFeedSelectVideoWidgetBinding) result.result;
        }
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * attachToRoot decides whether the inflated tree is added to root; when it is false, root only
     * supplies layout parameters.
     */
    @NonNull
    public static ActivityFeedSelectVideoWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is packed into a Byte for the proxy's argument array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 28058, new Class[]{LayoutInflater.class,ViewGroup.class,Boolean.TYPE}, ActivityFeedSelectVideoWidgetBinding.class);
        if (result.isSupported) {
            return (ActivityFeedSelectVideoWidgetBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityFeedSelectVideoWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityFeedSelectVideoWidgetBinding)inflateInternal(inflater, com.netease.gl.compfeed.R.layout.activity_feed_select_video_widget, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ActivityFeedSelectVideoWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the returned root
        // itself.
        return (ActivityFeedSelectVideoWidgetBinding)inflateInternal(inflater, com.netease.gl.compfeed.R.layout.activity_feed_select_video_widget, null, false, bindingComponent);
    }
}
