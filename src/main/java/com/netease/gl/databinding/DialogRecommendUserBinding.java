/*
 * Provides typed fields for the dialog_recommend_user layout: a close text view, a title text view
 * and a RecyclerView. The static inflate methods build a new tree, and bind wraps one that exists.
 * Each undeprecated method asks PatchProxy.proxy first and returns early when it is supported.
 * Otherwise it routes to a deprecated overload with the default component, which calls
 * ViewDataBinding to do the work.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

public abstract class DialogRecommendUserBinding extends ViewDataBinding {
    /**
     * Static hook given to every PatchProxy.proxy call below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView closeTv;
    @NonNull
    public final TextView titleTv;
    /**
     * Only the RecyclerView reference is held here. Its adapter and layout manager are set
     * elsewhere, if at all.
     */
    @NonNull
    public final RecyclerView userRv;

    /**
     * All three views arrive already resolved by the subclass; _localFieldCount sets how many
     * observable fields the base class tracks.
     */
    public DialogRecommendUserBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView closeTv, TextView titleTv, RecyclerView userRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeTv = closeTv;
        this.titleTv = titleTv;
        this.userRv = userRv;
    }

    @NonNull
    public static DialogRecommendUserBinding inflate(@NonNull LayoutInflater inflater) {
        // When the proxy handles the call, its object is cast and returned with no inflation.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72450, new Class[]{LayoutInflater.class}, DialogRecommendUserBinding.class);
        if (result.isSupported) {
            return (DialogRecommendUserBinding) result.result;
        }
        // Inflates detached: no parent ViewGroup and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRecommendUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is encoded in the argument array as a Byte of 1 or 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72449, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogRecommendUserBinding.class);
        if (result.isSupported) {
            return (DialogRecommendUserBinding) result.result;
        }
        // Keeps the caller's parent and attach choice and adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogRecommendUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Does the real inflation with no proxy check; the cast requires dialog_recommend_user to
        // map to this binding type.
        return (DialogRecommendUserBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_recommend_user, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogRecommendUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogRecommendUserBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_recommend_user, (ViewGroup) null, false, component);
    }

    /**
     * Adopts an existing dialog_recommend_user tree instead of inflating, following the same
     * proxy-first order.
     */
    public static DialogRecommendUserBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72451, new Class[]{View.class}, DialogRecommendUserBinding.class);
        if (result.isSupported) {
            return (DialogRecommendUserBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogRecommendUserBinding bind(@NonNull View view, @Nullable Object component) {
        // The component is passed first here, reversing this method's parameter order.
        return (DialogRecommendUserBinding) ViewDataBinding.bind(component, view, R.layout.dialog_recommend_user);
    }
}
