/*
 * Exposes the views of the fragment_comic_history_favorite_like layout and the static factories
 * that produce this binding. The views are a MediaList, a GLRefreshLayout, and an empty-state
 * container with its icon and text. The non-deprecated inflate and bind methods ask PatchProxy
 * first and return its result when it reports support. Otherwise they forward to overloads that
 * use DataBindingUtil's default component and pass the layout ID to ViewDataBinding. The five
 * final fields are filled only through the constructor, whose parameter order a subclass must
 * match.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class FragmentComicHistoryFavoriteLikeBinding extends ViewDataBinding {
    // Robust hot-fix redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each view field is assigned once by the constructor and cannot be reassigned; the annotation
     * promises callers a non-null view.
     */
    @NonNull
    public final LinearLayout emptyContainer;
    @NonNull
    public final MediaList feedList;
    @NonNull
    public final ImageView ivEmptyIcon;
    @NonNull
    public final GLRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvEmptyText;

    /**
     * The view parameters follow alphabetical field order, from emptyContainer to tvEmptyText, and
     * a subclass must supply its cast views in exactly this order.
     */
    public FragmentComicHistoryFavoriteLikeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout emptyContainer
        , MediaList feedList
        , ImageView ivEmptyIcon
        , GLRefreshLayout refreshLayout
        , TextView tvEmptyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyContainer = emptyContainer;
        this.feedList = feedList;
        this.ivEmptyIcon = ivEmptyIcon;
        this.refreshLayout = refreshLayout;
        this.tvEmptyText = tvEmptyText;
    }

    @NonNull
    public static FragmentComicHistoryFavoriteLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed into a Byte so it can sit in the Object[] passed to PatchProxy.
        Byte attachArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        // Static factories pass a null receiver with true, while the instance invalidateAll
        // methods pass this with false; the Class array mirrors this method's parameter list.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachArg}, null, changeQuickRedirect, true, 28685,
            new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentComicHistoryFavoriteLikeBinding.class);
        // A supported redirect supplies the binding directly, and nothing is inflated.
        if (proxyResult.isSupported) {
            return (FragmentComicHistoryFavoriteLikeBinding) proxyResult.result;
        }
        // Without a redirect, the default component is used for the real inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentComicHistoryFavoriteLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // Inflates R.layout.fragment_comic_history_favorite_like into root, attaching only when
        // attachToRoot is true; this overload makes no PatchProxy check.
        return ViewDataBinding.<FragmentComicHistoryFavoriteLikeBinding>inflateInternal(inflater, R.layout.fragment_comic_history_favorite_like, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentComicHistoryFavoriteLikeBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28686,
            new Class[]{LayoutInflater.class}, FragmentComicHistoryFavoriteLikeBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentComicHistoryFavoriteLikeBinding) proxyResult.result;
        }
        // Delegates with no parent, so the inflated root is returned unattached and gets no layout
        // params from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentComicHistoryFavoriteLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentComicHistoryFavoriteLikeBinding>inflateInternal(inflater, R.layout.fragment_comic_history_favorite_like, null, false, component);
    }
    public static FragmentComicHistoryFavoriteLikeBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28687,
            new Class[]{View.class}, FragmentComicHistoryFavoriteLikeBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentComicHistoryFavoriteLikeBinding) proxyResult.result;
        }
        // Binds a view already inflated from this layout, using the default component when the
        // redirect does not handle the call.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentComicHistoryFavoriteLikeBinding bind(@NonNull View view, @Nullable Object component) {
        // Creates the binding for view from the layout ID and casts it; the cast holds only if
        // view came from this layout.
        return (FragmentComicHistoryFavoriteLikeBinding)bind(component, view, R.layout.fragment_comic_history_favorite_like);
    }
}
