/*
 * Holds the eleven views of the fragment_comic_history_tab layout and supplies static inflate and
 * bind factories. The views include a sub-tab strip with its mask, a ScrollAbleViewPager, an edit
 * toggle, select-all controls, a delete button and an edit bottom bar. The non-deprecated
 * factories offer their call to PatchProxy and return its result when supported. Otherwise they
 * use DataBindingUtil's default component and pass R.layout.fragment_comic_history_tab to
 * ViewDataBinding, which creates the binding and fills these fields through the constructor.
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
import com.netease.gl.compfeed.circle.view.MaskableFrameLayout;
import com.netease.gl.compfeed.widget.ScrollAbleViewPager;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public abstract class FragmentComicHistoryTabBinding extends ViewDataBinding {
    // Robust hot-fix redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each handle is final and set only by the constructor, so it stays tied to the same view for
     * the life of the binding.
     */
    @NonNull
    public final TextView btnDelete;
    @NonNull
    public final LinearLayout editBottomBar;
    @NonNull
    public final ImageView ivSelectAll;
    @NonNull
    public final LinearLayout layoutSelectAll;
    @NonNull
    public final StatusBarView statusBarView;
    @NonNull
    public final CustomTabLayout subTabLayout;
    @NonNull
    public final MaskableFrameLayout subTabMaskLayout;
    /**
     * Typed as a plain View, so only View methods are reachable without a cast.
     */
    @NonNull
    public final View toolbarPlaceholder;
    @NonNull
    public final TextView tvEdit;
    @NonNull
    public final TextView tvSelectAll;
    @NonNull
    public final ScrollAbleViewPager viewPager;

    /**
     * The eleven view parameters are in alphabetical field order, from btnDelete to viewPager. A
     * subclass must pass its casts in exactly this order: the three TextView and two LinearLayout
     * parameters could be swapped without any compile error, which would silently bind the wrong
     * views.
     */
    public FragmentComicHistoryTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnDelete
        , LinearLayout editBottomBar
        , ImageView ivSelectAll
        , LinearLayout layoutSelectAll
        , StatusBarView statusBarView
        , CustomTabLayout subTabLayout
        , MaskableFrameLayout subTabMaskLayout
        , View toolbarPlaceholder
        , TextView tvEdit
        , TextView tvSelectAll
        , ScrollAbleViewPager viewPager
    ) {
        // _localFieldCount goes to ViewDataBinding unchanged before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDelete = btnDelete;
        this.editBottomBar = editBottomBar;
        this.ivSelectAll = ivSelectAll;
        this.layoutSelectAll = layoutSelectAll;
        this.statusBarView = statusBarView;
        this.subTabLayout = subTabLayout;
        this.subTabMaskLayout = subTabMaskLayout;
        this.toolbarPlaceholder = toolbarPlaceholder;
        this.tvEdit = tvEdit;
        this.tvSelectAll = tvSelectAll;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentComicHistoryTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Boxes attachToRoot as Byte 1 or 0 for the Object[] handed to PatchProxy.
        Byte attachArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachArg}, null, changeQuickRedirect, true, 28689,
            new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentComicHistoryTabBinding.class);
        // A supported redirect supplies the binding itself, and nothing is inflated.
        if (proxyResult.isSupported) {
            return (FragmentComicHistoryTabBinding) proxyResult.result;
        }
        // Without a redirect, inflation goes through the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentComicHistoryTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // Inflates the layout into root, attaching only when attachToRoot is true; this overload
        // makes no PatchProxy check.
        return ViewDataBinding.<FragmentComicHistoryTabBinding>inflateInternal(inflater, R.layout.fragment_comic_history_tab, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentComicHistoryTabBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28690,
            new Class[]{LayoutInflater.class}, FragmentComicHistoryTabBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentComicHistoryTabBinding) proxyResult.result;
        }
        // Passes through the two-argument deprecated overload with no parent and attachToRoot
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentComicHistoryTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with false returns the new view unattached.
        return ViewDataBinding.<FragmentComicHistoryTabBinding>inflateInternal(inflater, R.layout.fragment_comic_history_tab, null, false, component);
    }
    public static FragmentComicHistoryTabBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28691,
            new Class[]{View.class}, FragmentComicHistoryTabBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentComicHistoryTabBinding) proxyResult.result;
        }
        // Falls back to the default component when the redirect does not handle the call.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentComicHistoryTabBinding bind(@NonNull View view, @Nullable Object component) {
        // Creates the binding for view from the layout ID and casts it; the cast assumes view was
        // inflated from fragment_comic_history_tab.
        return (FragmentComicHistoryTabBinding)bind(component, view, R.layout.fragment_comic_history_tab);
    }
}
