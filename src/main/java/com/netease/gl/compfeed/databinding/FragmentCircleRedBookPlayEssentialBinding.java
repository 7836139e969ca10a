/*
 * Holds the three views of the fragment_circle_red_book_play_essential layout (a RecyclerView, a
 * ListItemLoadWidget and a GLArrowRefreshLayout) and offers static inflate and bind factories for
 * it. Each short overload asks PatchProxy first. When no redirect handles the call, it adds
 * DataBindingUtil's default component and delegates to a deprecated overload that calls
 * ViewDataBinding with this layout's id.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLArrowRefreshLayout;

/**
 * Abstract: FragmentCircleRedBookPlayEssentialBindingImpl supplies the views in the order this
 * constructor expects.
 */
public abstract class FragmentCircleRedBookPlayEssentialBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final RecyclerView compRecyclerView;
    @NonNull
    public final ListItemLoadWidget loadWidget;
    @NonNull
    public final GLArrowRefreshLayout refreshLayout;

    /**
     * Each view is stored once and never reassigned. The caller must pass them in the order
     * recycler, load widget, refresh layout.
     */
    public FragmentCircleRedBookPlayEssentialBinding(Object _bindingComponent, View _root,
                                                        int _localFieldCount, RecyclerView compRecyclerView,
                                                        ListItemLoadWidget loadWidget,
                                                        GLArrowRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.compRecyclerView = compRecyclerView;
        this.loadWidget = loadWidget;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentCircleRedBookPlayEssentialBinding inflate(@NonNull LayoutInflater inflater) {
        // A redirect's supported result is returned directly, and nothing is inflated here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28637, new Class[]{LayoutInflater.class}, FragmentCircleRedBookPlayEssentialBinding.class);
        if (result.isSupported) {
            return (FragmentCircleRedBookPlayEssentialBinding) result.result;
        } else {
            // Default path: uses DataBindingUtil's default component and inflates without a
            // parent.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static FragmentCircleRedBookPlayEssentialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Object[] objArr = new Object[3];
        objArr[0] = inflater;
        objArr[1] = root;
        // attachToRoot goes into the proxy's argument array as byte 1 or 0.
        objArr[2] = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
        // If a redirect handles the call, its result replaces the whole inflate path below.
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 28636, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentCircleRedBookPlayEssentialBinding.class);
        if (result.isSupported) {
            return (FragmentCircleRedBookPlayEssentialBinding) result.result;
        } else {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static FragmentCircleRedBookPlayEssentialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout by id. When attachToRoot is false, root is used only for layout
        // parameters.
        return ViewDataBinding.<FragmentCircleRedBookPlayEssentialBinding>inflateInternal(inflater, R.layout.fragment_circle_red_book_play_essential, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentCircleRedBookPlayEssentialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to a null root with attachToRoot false, so the result is detached and has no
        // parent layout parameters.
        return ViewDataBinding.<FragmentCircleRedBookPlayEssentialBinding>inflateInternal(inflater, R.layout.fragment_circle_red_book_play_essential, null, false, component);
    }

    public static FragmentCircleRedBookPlayEssentialBinding bind(@NonNull View view) {
        // Binds an existing view tree rather than inflating one, checking the patch hook first.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28638, new Class[]{View.class}, FragmentCircleRedBookPlayEssentialBinding.class);
        if (result.isSupported) {
            return (FragmentCircleRedBookPlayEssentialBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static FragmentCircleRedBookPlayEssentialBinding bind(@NonNull View view,
                                                            @Nullable Object component) {
        // The cast assumes ViewDataBinding.bind returns this layout's binding type for the view.
        return (FragmentCircleRedBookPlayEssentialBinding)ViewDataBinding.bind(component, view, R.layout.fragment_circle_red_book_play_essential);
    }
}
