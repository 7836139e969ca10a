/*
 * Declares the typed handle to the fragment_comic layout and the static ways to obtain one. The
 * view fields are assigned once in the constructor: a tab layout, a maskable frame, three icon
 * images, a status bar view, a toolbar, a view pager and a frame layout. The public non-deprecated
 * bind and inflate overloads first ask PatchProxy whether a redirect handles the call and return
 * its result if so. Otherwise they pass DataBindingUtil's default component to the deprecated
 * overloads. Those overloads call ViewDataBinding with R.layout.fragment_comic and cast the
 * result.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.MaskableFrameLayout;
import com.netease.gl.compfeed.widget.HomeViewPager;
import com.netease.gl.compfeed.widget.TouchTransparentToolbar;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public abstract class FragmentComicBinding extends ViewDataBinding {

    /**
     * Given to each PatchProxy.proxy call; a supported result replaces the method's normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fields are final and are filled only by the constructor from views a subclass locates.
     */
    @NonNull
    public final CustomTabLayout customTabLayout;
    @NonNull
    public final MaskableFrameLayout flMask;
    @NonNull
    public final ImageView icComicFilter;
    @NonNull
    public final ImageView icComicHistory;
    @NonNull
    public final ImageView icComicSearch;
    @NonNull
    public final StatusBarView statusBarView;
    @NonNull
    public final TouchTransparentToolbar touchToolbar;
    @NonNull
    public final HomeViewPager viewpager;
    @NonNull
    public final FrameLayout webViewContainer;

    /**
     * Parameter order is alphabetical by field name; a subclass must pass views in exactly this
     * order.
     */
    public FragmentComicBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CustomTabLayout customTabLayout, MaskableFrameLayout flMask, ImageView icComicFilter,
            ImageView icComicHistory, ImageView icComicSearch, StatusBarView statusBarView,
            TouchTransparentToolbar touchToolbar, HomeViewPager viewpager,
            FrameLayout webViewContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customTabLayout = customTabLayout;
        this.flMask = flMask;
        this.icComicFilter = icComicFilter;
        this.icComicHistory = icComicHistory;
        this.icComicSearch = icComicSearch;
        this.statusBarView = statusBarView;
        this.touchToolbar = touchToolbar;
        this.viewpager = viewpager;
        this.webViewContainer = webViewContainer;
    }

    public static FragmentComicBinding bind(@NonNull View view) {
        // The arrays of arguments and types identify this one-argument bind overload to the
        // redirect.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true,
                28679, new Class[] { View.class }, FragmentComicBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentComicBinding) proxyResult.result;
        }
        // Uses the default component looked up from DataBindingUtil at call time.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentComicBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view; the cast assumes the view came from fragment_comic.
        return (FragmentComicBinding) bind(component, view, R.layout.fragment_comic);
    }

    @NonNull
    public static FragmentComicBinding inflate(@NonNull LayoutInflater inflater) {
        // The Class array with only LayoutInflater separates this from the three- and
        // four-argument overloads.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true,
                28678, new Class[] { LayoutInflater.class }, FragmentComicBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentComicBinding) proxyResult.result;
        }
        // Leads to inflateInternal with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentComicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 in the argument array, while boolean.class
        // keeps the signature matching this overload.
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[] { inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true,
                28677, new Class[] { LayoutInflater.class, ViewGroup.class, boolean.class }, FragmentComicBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentComicBinding) proxyResult.result;
        }
        // Keeps root and attachToRoot as given and adds only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentComicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the inflated layout is added to root;
        // otherwise root only shapes the layout parameters, if given.
        return (FragmentComicBinding) inflateInternal(inflater, R.layout.fragment_comic, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentComicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false flag mean the returned layout is not attached anywhere.
        return (FragmentComicBinding) inflateInternal(inflater, R.layout.fragment_comic, null, false, component);
    }
}
