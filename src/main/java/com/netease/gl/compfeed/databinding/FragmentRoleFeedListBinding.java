/*
 * Declares the typed view holder for the role feed list layout: three final fields for the feed
 * list, the loading widget and the root RelativeLayout, filled once by the constructor. The static
 * factories complete it. The non-deprecated inflate and bind overloads first ask PatchProxy
 * whether a patch supplies the result. If none does, they fall through to the deprecated overloads
 * with the library's default component, which inflate R.layout.fragment_role_feed_list or bind an
 * existing view through ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class FragmentRoleFeedListBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @androidx.annotation.NonNull
    public final MediaList feedList;

    @androidx.annotation.NonNull
    public final ListItemLoadWidget loadingStatus;

    @androidx.annotation.NonNull
    public final RelativeLayout vRoot;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged; the Impl in this package passes 0. The
     * three views are stored in parameter order, so callers must keep that order.
     */
    public FragmentRoleFeedListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MediaList feedList
        , ListItemLoadWidget loadingStatus
        , RelativeLayout vRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedList = feedList;
        this.loadingStatus = loadingStatus;
        this.vRoot = vRoot;
    }

    @androidx.annotation.NonNull
    public static FragmentRoleFeedListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Robust hot-patch hook: a patch may supply the result instead
        Class[] clsArr = new Class[3];
        clsArr[0] = android.view.LayoutInflater.class;
        clsArr[1] = android.view.ViewGroup.class;
        clsArr[2] = Boolean.TYPE;
        // attachToRoot is boxed as a Byte of 1 or 0 while clsArr records Boolean.TYPE. The null
        // receiver and the true flag mark a static call, and proxy.result is cast only when
        // isSupported is set.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28974, clsArr, FragmentRoleFeedListBinding.class);
        return proxy.isSupported ? (FragmentRoleFeedListBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static FragmentRoleFeedListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        Class[] clsArr = new Class[1];
        clsArr[0] = android.view.LayoutInflater.class;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28975, clsArr, FragmentRoleFeedListBinding.class);
        // Without a patch this reaches the two-argument overload, which inflates with a null
        // parent and attachToRoot false. The returned root is therefore not attached, and the
        // caller must add it to a parent.
        return proxy.isSupported ? (FragmentRoleFeedListBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static FragmentRoleFeedListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding for its root view. The cast
        // assumes this layout id is mapped to this binding type.
        return (FragmentRoleFeedListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_role_feed_list, root, attachToRoot, component);
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static FragmentRoleFeedListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (FragmentRoleFeedListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_role_feed_list, null, false, component);
    }

    /**
     * Unlike the inflate overloads, neither bind overload annotates its result as NonNull.
     */
    public static FragmentRoleFeedListBinding bind(@androidx.annotation.NonNull android.view.View view) {
        Class[] clsArr = new Class[1];
        clsArr[0] = View.class;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28976, clsArr, FragmentRoleFeedListBinding.class);
        return proxy.isSupported ? (FragmentRoleFeedListBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRoleFeedListBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable Object component) {
        // ViewDataBinding.bind takes the component before the view, the reverse of this method's
        // parameters, and uses the layout id to pick the binding. The view is expected to be the
        // root of this layout.
        return (FragmentRoleFeedListBinding)bind(component, view, R.layout.fragment_role_feed_list);
    }
}
