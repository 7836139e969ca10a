/*
 * Holds typed references to the nine id-bearing views of the user-report layout: seven
 * ChatSettingItem rows, a StatusBarView and a Toolbar. It also supplies the static entry points
 * that inflate the layout or attach a binding to a view that already exists. Each overload without
 * a component first asks PatchProxy to handle the call. If PatchProxy does not handle it, the
 * overload adds DataBindingUtil's default component and delegates to a deprecated overload. The
 * deprecated overloads pass R.layout.fragment_report_user to ViewDataBinding. The constructor only
 * stores views that a subclass has already located.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.item.ChatSettingItem;

public abstract class FragmentReportUserBinding extends ViewDataBinding {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class. A subclass that declares a
     * field of the same name hides this one instead of sharing it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ChatSettingItem reportAd;
    @NonNull
    public final ChatSettingItem reportGambling;
    @NonNull
    public final ChatSettingItem reportIllegal;
    @NonNull
    public final ChatSettingItem reportInfringement;
    @NonNull
    public final ChatSettingItem reportPolitics;
    @NonNull
    public final ChatSettingItem reportPorn;
    @NonNull
    public final ChatSettingItem reportViolence;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Views arrive already found and cast by the subclass, in field-name order. _localFieldCount
     * is the number of observable slots the base class tracks, and the shown subclass passes 0.
     */
    public FragmentReportUserBinding(Object _bindingComponent, View _root, int _localFieldCount, ChatSettingItem reportAd, ChatSettingItem reportGambling, ChatSettingItem reportIllegal, ChatSettingItem reportInfringement, ChatSettingItem reportPolitics, ChatSettingItem reportPorn, ChatSettingItem reportViolence, StatusBarView statusBar, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reportAd = reportAd;
        this.reportGambling = reportGambling;
        this.reportIllegal = reportIllegal;
        this.reportInfringement = reportInfringement;
        this.reportPolitics = reportPolitics;
        this.reportPorn = reportPorn;
        this.reportViolence = reportViolence;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
    }
    public static FragmentReportUserBinding bind(@NonNull View view) {
        // Only the view is wrapped for PatchProxy, and the return class lets a handled result be
        // cast. proxyResult.result is read only when isSupported is true.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77891, new Class[]{View.class}, FragmentReportUserBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentReportUserBinding) proxyResult.result;
        }
        // DataBindingUtil.getDefaultComponent returns whatever default was set, which can be null,
        // and the deprecated overload accepts null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentReportUserBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind picks the binding class by this layout id, so the cast assumes view
        // is the root of fragment_report_user.
        return (FragmentReportUserBinding)bind(component, view, R.layout.fragment_report_user);
    }
    @NonNull
    public static FragmentReportUserBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77890, new Class[]{LayoutInflater.class}, FragmentReportUserBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentReportUserBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentReportUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot reaches PatchProxy boxed as a Byte, 1 for true and 0 for false, alongside
        // the inflater and the possibly null root.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 77889, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentReportUserBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentReportUserBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentReportUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot, @Nullable Object component) {
        // When root is not null it supplies layout parameters for the inflated tree, and
        // attachToRoot decides whether the tree is also added to root.
        return (FragmentReportUserBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_report_user, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentReportUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with false leaves the tree without a parent, so the caller must add
        // binding.getRoot() to a container itself.
        return (FragmentReportUserBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_report_user, null, false, component);
    }
}
