/*
 * Declares the typed view references for the comic history screen: a toolbar with tabs and a
 * pager, plus an edit bar holding select-all and delete controls. The static inflate and bind
 * methods all resolve to inflateInternal or bind with R.layout.activity_comic_history, and the
 * generated subclass provides the concrete views. The overloads without a component check for a
 * Robust patch before falling back to the default DataBindingComponent. The field order here fixes
 * the argument order the subclass must use when it passes the mapped views up.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.ScrollAbleViewPager;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public abstract class ActivityComicHistoryBinding extends ViewDataBinding {

    /**
     * Left null unless a patch is loaded; while null, each proxy call reports unsupported and the
     * normal path runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The fields are public and final, so callers reach views through them directly instead of
     * calling findViewById.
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
    public final CustomTabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvEdit;
    @NonNull
    public final TextView tvSelectAll;
    @NonNull
    public final ScrollAbleViewPager viewPager;
    /**
     * _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
     * passes 0.
     */
    public ActivityComicHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnDelete, LinearLayout editBottomBar, ImageView ivSelectAll,
        LinearLayout layoutSelectAll, StatusBarView statusBarView, CustomTabLayout tabLayout,
        Toolbar toolbar, TextView tvEdit, TextView tvSelectAll, ScrollAbleViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDelete = btnDelete;
        this.editBottomBar = editBottomBar;
        this.ivSelectAll = ivSelectAll;
        this.layoutSelectAll = layoutSelectAll;
        this.statusBarView = statusBarView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvEdit = tvEdit;
        this.tvSelectAll = tvSelectAll;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityComicHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // When a patch answers, its object is returned directly as the binding.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater},null, changeQuickRedirect,true,27994, new Class[]{LayoutInflater.class},
                ActivityComicHistoryBinding.class);
        if (result.isSupported) {
            return (ActivityComicHistoryBinding) result.result;
        }
        // Goes through the deprecated two-argument overload, which inflates without a parent
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityComicHistoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Boxes the boolean as a Byte, 1 or 0, because the patch proxy takes its arguments as an
        // Object array.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag},null, changeQuickRedirect,true,27993, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                ActivityComicHistoryBinding.class);
        if (result.isSupported) {
            return (ActivityComicHistoryBinding) result.result;
        }
        // The default component is used, so any custom DataBindingComponent has to be passed
        // through the deprecated overload instead.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityComicHistoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_comic_history and returns its binding; when attachToRoot is
        // true, root receives the new tree.
        return ViewDataBinding.<ActivityComicHistoryBinding>inflateInternal(inflater, R.layout.activity_comic_history, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityComicHistoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the layout parameters of the root view are not resolved
        // against a container.
        return ViewDataBinding.<ActivityComicHistoryBinding>inflateInternal(inflater, R.layout.activity_comic_history, null, false, component);
    }

    public static ActivityComicHistoryBinding bind(@NonNull View view) {
        // Gives a patch the first chance to supply the binding for an existing view.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view},null, changeQuickRedirect,true,27995, new Class[]{View.class},
                ActivityComicHistoryBinding.class);
        if (result.isSupported) {
            return (ActivityComicHistoryBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityComicHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id identifies which binding to build; a view inflated from another layout
        // does not give an ActivityComicHistoryBinding.
        return (ActivityComicHistoryBinding)bind(component, view, R.layout.activity_comic_history);
    }
}
