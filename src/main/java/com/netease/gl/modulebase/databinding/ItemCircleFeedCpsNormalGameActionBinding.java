/*
 * Binds the item_circle_feed_cps_normal_game_action layout to typed view fields: an action button,
 * a description text, a LinearLayout holding them, a loading view and a progress bar. Callers
 * either inflate the layout through one of the inflate overloads or wrap an already inflated root
 * through bind. The non-deprecated overloads supply DataBindingUtil's default component and pass
 * down to the deprecated ones, which hand the layout id to the ViewDataBinding helpers that build
 * the binding for that layout. Each non-deprecated entry point first asks PatchProxy whether a
 * redirect in changeQuickRedirect takes the call, and returns its result when it does.
 */
package com.netease.gl.modulebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.widget.progress.GameMergeLoading;
import com.netease.gl.service.base.widget.progress.GameProgressBar;

public abstract class ItemCircleFeedCpsNormalGameActionBinding extends ViewDataBinding {
    /**
     * Hook that PatchProxy.proxy consults in each non-deprecated entry point; when the redirect
     * reports a call as supported, its result replaces the normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final TextView gameActionBtn;

    @NonNull
    public final TextView gameActionDesc;

    @NonNull
    public final LinearLayout layoutAction;

    @NonNull
    public final GameMergeLoading pgLoading;

    @NonNull
    public final GameProgressBar progressBar;

    /**
     * Receives the child views the subclass pulled out of the inflated layout; localFieldCount
     * sizes the observer slots ViewDataBinding keeps for observable fields.
     */
    public ItemCircleFeedCpsNormalGameActionBinding(Object bindingComponent, View view, int localFieldCount, TextView gameActionBtn, TextView gameActionDesc, LinearLayout layoutAction, GameMergeLoading pgLoading, GameProgressBar progressBar) {
        super(bindingComponent, view, localFieldCount);
        this.gameActionBtn = gameActionBtn;
        this.gameActionDesc = gameActionDesc;
        this.layoutAction = layoutAction;
        this.pgLoading = pgLoading;
        this.progressBar = progressBar;
    }

    public static ItemCircleFeedCpsNormalGameActionBinding bind(@NonNull View view) {
        // The argument values, their classes and the return class are passed so a redirect can
        // match this overload; the target is null because the method is static.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80479, new Class[]{View.class}, ItemCircleFeedCpsNormalGameActionBinding.class);
        if (proxy.isSupported) {
            return (ItemCircleFeedCpsNormalGameActionBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCircleFeedCpsNormalGameActionBinding bind(@NonNull View view, @Nullable Object component) {
        // view is expected to be the root of item_circle_feed_cps_normal_game_action, since the
        // binding looked up by that layout id is cast to this type.
        return (ItemCircleFeedCpsNormalGameActionBinding) bind(component, view, R.layout.item_circle_feed_cps_normal_game_action);
    }

    @NonNull
    public static ItemCircleFeedCpsNormalGameActionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Falls through to the two-argument inflate, which inflates with no parent and does not
        // attach.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 80478, new Class[]{LayoutInflater.class}, ItemCircleFeedCpsNormalGameActionBinding.class);
        if (proxy.isSupported) {
            return (ItemCircleFeedCpsNormalGameActionBinding) proxy.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCircleFeedCpsNormalGameActionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent travels in the argument array as a Byte, 1 for true and 0 for false,
        // while its declared class is Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 80477, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemCircleFeedCpsNormalGameActionBinding.class);
        if (proxy.isSupported) {
            return (ItemCircleFeedCpsNormalGameActionBinding) proxy.result;
        }
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCircleFeedCpsNormalGameActionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // With attachToParent true the inflated root is added to viewGroup; with false, a non-null
        // viewGroup only supplies layout parameters for the root.
        return (ItemCircleFeedCpsNormalGameActionBinding) inflateInternal(layoutInflater, R.layout.item_circle_feed_cps_normal_game_action, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ItemCircleFeedCpsNormalGameActionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With a null parent the XML root's layout_ attributes are not turned into layout
        // parameters, so whoever adds the view must set them.
        return (ItemCircleFeedCpsNormalGameActionBinding) inflateInternal(layoutInflater, R.layout.item_circle_feed_cps_normal_game_action, null, false, component);
    }
}
