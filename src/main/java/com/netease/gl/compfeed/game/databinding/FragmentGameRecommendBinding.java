/*
 * Declares the typed binding for fragment_game_recommend, exposing the load widget and a plain
 * RecyclerView as final fields. Static factories build the binding by inflating the layout or by
 * binding an existing view. The factories without a component argument first give PatchProxy the
 * chance to return a result. Otherwise they call the component overload with DataBindingUtil's
 * default component, which passes the layout id to ViewDataBinding to create the concrete
 * subclass.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class FragmentGameRecommendBinding extends ViewDataBinding {
    /**
     * PatchProxy.proxy reads this in each patched factory; it keeps its default null unless
     * something outside the shown code sets it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ListItemLoadWidget loadingWidget;

    /**
     * Typed as the library RecyclerView, not the project's MediaList used by the other feed
     * layouts.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Views arrive already located and cast by the subclass; being final, they are set only here.
     */
    public FragmentGameRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, ListItemLoadWidget loadingWidget, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingWidget = loadingWidget;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentGameRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // Robust hotfix hook: a loaded patch may replace this method
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 54943, new Class[]{LayoutInflater.class}, FragmentGameRecommendBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentGameRecommendBinding) proxyResult.result;
        }
        // Inflates with a null parent and without attaching, by way of the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGameRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Encoded as a Byte for the proxy call, so true is passed as 1 and false as 0.
        Byte attachArg = Byte.valueOf(attachToParent ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, attachArg}, null, changeQuickRedirect, true, 54942, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentGameRecommendBinding.class);
        // A patch that handles the call supplies the binding, and the default-component path is
        // skipped.
        if (proxyResult.isSupported) {
            return (FragmentGameRecommendBinding) proxyResult.result;
        }
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentGameRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // No patch check on this path; ViewDataBinding inflates and binds with the component
        // given.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_game_recommend, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static FragmentGameRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as calling the four-argument overload with a null parent and attachToParent false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_game_recommend, null, false, component);
    }

    public static FragmentGameRecommendBinding bind(@NonNull View view) {
        // When the proxy reports the call unsupported, execution continues to the component
        // overload.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 54944, new Class[]{View.class}, FragmentGameRecommendBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentGameRecommendBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGameRecommendBinding bind(@NonNull View view,
                                                    @Nullable Object component) {
        // The cast relies on the view having been inflated from fragment_game_recommend.
        return (FragmentGameRecommendBinding) ViewDataBinding.bind(component, view, R.layout.fragment_game_recommend);
    }

}
