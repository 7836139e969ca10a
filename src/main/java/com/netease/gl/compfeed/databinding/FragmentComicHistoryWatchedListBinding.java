/*
 * Base binding for the watched-history list layout, holding ten views of the layout as public
 * final fields, among them a GLRefreshLayout, a NestedScrollView, a MediaList and a RecyclerView.
 * Inflation and binding go through paired overloads. The forms without a component first offer the
 * call to PatchProxy. If the proxy does not handle it, they pass the default component to the
 * deprecated forms, which resolve R.layout.fragment_comic_history_watched_list through
 * ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class FragmentComicHistoryWatchedListBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final android.widget.FrameLayout contentFrame;
    @NonNull
    public final android.widget.LinearLayout emptyContainer;
    @NonNull
    public final MediaList feedList;
    @NonNull
    public final android.widget.ImageView ivEmptyIcon;
    @NonNull
    public final GLRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvRecommend;
    @NonNull
    public final android.widget.LinearLayout scrollContent;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final android.widget.TextView tvEmptyText;
    @NonNull
    public final android.widget.TextView tvRecommendTitle;

    /**
     * Each view is stored as given, with no null check. The parameter order, not the slot order,
     * decides which view lands in which field. FragmentComicHistoryWatchedListBindingImpl
     * therefore passes its casts in this same sequence; for example, the refresh layout from slot
     * 0 is the fifth argument.
     */
    public FragmentComicHistoryWatchedListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout contentFrame
        , android.widget.LinearLayout emptyContainer
        , MediaList feedList
        , android.widget.ImageView ivEmptyIcon
        , GLRefreshLayout refreshLayout
        , RecyclerView rvRecommend
        , android.widget.LinearLayout scrollContent
        , NestedScrollView scrollView
        , android.widget.TextView tvEmptyText
        , android.widget.TextView tvRecommendTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
        this.emptyContainer = emptyContainer;
        this.feedList = feedList;
        this.ivEmptyIcon = ivEmptyIcon;
        this.refreshLayout = refreshLayout;
        this.rvRecommend = rvRecommend;
        this.scrollContent = scrollContent;
        this.scrollView = scrollView;
        this.tvEmptyText = tvEmptyText;
        this.tvRecommendTitle = tvRecommendTitle;
    }


    @NonNull
    public static FragmentComicHistoryWatchedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The Byte holds 1 for attachToRoot true and 0 for false. When PatchProxy reports the call
        // as supported, its result is cast and returned and no layout is inflated; otherwise
        // inflation uses the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28697, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentComicHistoryWatchedListBinding.class);
        if (result.isSupported) {
            return (FragmentComicHistoryWatchedListBinding)result.result;
        }

        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentComicHistoryWatchedListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same proxy check; a call the proxy does not handle inflates with no parent through the
        // component overload.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28698, new Class[]{LayoutInflater.class}, FragmentComicHistoryWatchedListBinding.class);
        if (result.isSupported) {
            return (FragmentComicHistoryWatchedListBinding)result.result;
        }

        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentComicHistoryWatchedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Following LayoutInflater rules, when attachToRoot is true and root is non-null, the
        // inflated hierarchy is added to root.
        return ViewDataBinding.<FragmentComicHistoryWatchedListBinding>inflateInternal(inflater, R.layout.fragment_comic_history_watched_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentComicHistoryWatchedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the view comes back detached and the
        // caller must add it to a parent itself.
        return ViewDataBinding.<FragmentComicHistoryWatchedListBinding>inflateInternal(inflater, R.layout.fragment_comic_history_watched_list, null, false, component);
    }

    public static FragmentComicHistoryWatchedListBinding bind(@NonNull View view) {
        // Binding starts from a view already inflated from this layout; if the proxy handles the
        // call, its result is returned instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28699, new Class[]{View.class}, FragmentComicHistoryWatchedListBinding.class);
        if (result.isSupported) {
            return (FragmentComicHistoryWatchedListBinding)result.result;
        }

        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentComicHistoryWatchedListBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of ViewDataBinding.bind is cast to this class, and the layout id tells it
        // which binding to build for the view.
        return (FragmentComicHistoryWatchedListBinding)bind(component, view, R.layout.fragment_comic_history_watched_list);
    }
}
