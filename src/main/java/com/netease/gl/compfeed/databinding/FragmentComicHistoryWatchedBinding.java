/*
 * Base binding for the watched-history layout, exposing its tab strip and pager as public final
 * fields. Four inflate overloads and two bind overloads route into one another. The forms without
 * a component first offer the call to PatchProxy. If the proxy does not handle it, they fall
 * through to the deprecated forms with the default component, which call
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_comic_history_watched.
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
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.ScrollAbleViewPager;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;

public abstract class FragmentComicHistoryWatchedBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final CustomTabLayout subTabLayout;
    @NonNull
    public final ScrollAbleViewPager viewPager;

    /**
     * _localFieldCount goes straight to ViewDataBinding and the two views are stored as given.
     * FragmentComicHistoryWatchedBindingImpl passes 0 together with views cast from its slot
     * array.
     */
    public FragmentComicHistoryWatchedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomTabLayout subTabLayout
        , ScrollAbleViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subTabLayout = subTabLayout;
        this.viewPager = viewPager;
    }


    @NonNull
    public static FragmentComicHistoryWatchedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, to fit the Object[]
        // argument list, while the Class array still names boolean.class. If the proxy reports the
        // call as supported, its result is cast and returned in place of inflating.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28693, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentComicHistoryWatchedBinding.class);
        if (result.isSupported) {
            return (FragmentComicHistoryWatchedBinding)result.result;
        }

        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentComicHistoryWatchedBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28694, new Class[]{LayoutInflater.class}, FragmentComicHistoryWatchedBinding.class);
        if (result.isSupported) {
            return (FragmentComicHistoryWatchedBinding)result.result;
        }

        // With no parent given, this delegates to the two-argument component form, which inflates
        // with a null root and attachToRoot false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentComicHistoryWatchedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentComicHistoryWatchedBinding>inflateInternal(inflater, R.layout.fragment_comic_history_watched, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentComicHistoryWatchedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentComicHistoryWatchedBinding>inflateInternal(inflater, R.layout.fragment_comic_history_watched, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout instead of inflating one, going through the
     * deprecated overload with the default component unless the proxy handles the call.
     */
    public static FragmentComicHistoryWatchedBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28695, new Class[]{View.class}, FragmentComicHistoryWatchedBinding.class);
        if (result.isSupported) {
            return (FragmentComicHistoryWatchedBinding)result.result;
        }

        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentComicHistoryWatchedBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentComicHistoryWatchedBinding)bind(component, view, R.layout.fragment_comic_history_watched);
    }
}
