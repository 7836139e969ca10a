/*
 * Binding for the fragment_recommend_user_with_tag layout, giving typed, non-null access to an
 * empty-state widget, a RecyclerView and a GLRefreshLayout. Callers either inflate the layout
 * through a static inflate method or wrap an already inflated root through bind. Both routes end
 * in the androidx data binding helpers, which build the concrete subclass and pass the views it
 * finds to the constructor. The overloads without a component parameter first offer the call to
 * the Robust PatchProxy; only when no patch handles it do they fall through with DataBindingUtil's
 * default component.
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
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class FragmentRecommendUserWithTagBinding extends ViewDataBinding {
    /**
     * Handed to PatchProxy.proxy by the static entry points; when the proxy's result reports
     * isSupported, the method returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ListItemLoadWidget emptyView;
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final GLRefreshLayout refreshLayout;

    /**
     * Views arrive already cast and in field order (empty view, list, refresh layout); the
     * subclass takes them from its bindings array, so its argument order must match this parameter
     * order.
     */
    public FragmentRecommendUserWithTagBinding(Object _bindingComponent, View _root, int _localFieldCount, ListItemLoadWidget emptyView, RecyclerView recyclerview, GLRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.recyclerview = recyclerview;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentRecommendUserWithTagBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28963, new Class[]{LayoutInflater.class}, FragmentRecommendUserWithTagBinding.class);
        if (result.isSupported) return (FragmentRecommendUserWithTagBinding) result.result;
        // Goes to the component overload below, which inflates with no parent and without
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecommendUserWithTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, so that it fits the Object
        // array the proxy receives.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28962, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentRecommendUserWithTagBinding.class);
        if (result.isSupported) return (FragmentRecommendUserWithTagBinding) result.result;
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRecommendUserWithTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is used for inflation only here and in the overload below; inflateInternal
        // returns the binding that the data binding mapper creates for that id.
        return ViewDataBinding.<FragmentRecommendUserWithTagBinding>inflateInternal(inflater, R.layout.fragment_recommend_user_with_tag, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentRecommendUserWithTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentRecommendUserWithTagBinding>inflateInternal(inflater, R.layout.fragment_recommend_user_with_tag, null, false, component);
    }

    public static FragmentRecommendUserWithTagBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28964, new Class[]{View.class}, FragmentRecommendUserWithTagBinding.class);
        if (result.isSupported) return (FragmentRecommendUserWithTagBinding) result.result;
        // Assumes view is the root of an inflated fragment_recommend_user_with_tag layout; the
        // cast in the component overload relies on the binder for that layout id being of this
        // type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRecommendUserWithTagBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentRecommendUserWithTagBinding) ViewDataBinding.bind(component, view, R.layout.fragment_recommend_user_with_tag);
    }
}
