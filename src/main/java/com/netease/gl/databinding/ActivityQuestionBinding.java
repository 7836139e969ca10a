/*
 * Declares the binding for the question page layout: a commit button and its frame, a loading
 * widget, a container and a toolbar, each set once in the constructor. Non-deprecated factories
 * ask PatchProxy first and return its result when isSupported is set, then otherwise pass
 * DataBindingUtil's default component to deprecated overloads that call ViewDataBinding with
 * R.layout.activity_question.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.compsetting.widget.LoadingWidget;

public abstract class ActivityQuestionBinding extends ViewDataBinding {

    /**
     * Shared by every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final Button btnCommit;

    @NonNull
    public final FrameLayout flCommit;

    @NonNull
    public final LoadingWidget loading;

    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final Toolbar toolbar;

    public ActivityQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnCommit, FrameLayout flCommit, LoadingWidget loading,
            RelativeLayout rlContainer, Toolbar toolbar) {
        // Views are stored as given, in field order, after the base class has taken the root and
        // field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCommit = btnCommit;
        this.flCommit = flCommit;
        this.loading = loading;
        this.rlContainer = rlContainer;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72394,
                new Class[]{LayoutInflater.class}, ActivityQuestionBinding.class);
        // A supported proxy result replaces inflation and is returned directly.
        if (result.isSupported) {
            return (ActivityQuestionBinding) result.result;
        }
        // No parent is passed on this path, so the view is built detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the patch proxy takes the boolean boxed as a Byte
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
                true, 72393, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                ActivityQuestionBinding.class);
        // Same early return when the proxy handles the call.
        if (result.isSupported) {
            return (ActivityQuestionBinding) result.result;
        }
        // Keeps the caller's parent and attach flag and adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is null, attachToRoot is ignored by the inflater.
        return ViewDataBinding.<ActivityQuestionBinding>inflateInternal(inflater, R.layout.activity_question, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflating without a parent leaves the root view with no parent-derived layout params.
        return ViewDataBinding.<ActivityQuestionBinding>inflateInternal(inflater, R.layout.activity_question, null, false, component);
    }

    public static ActivityQuestionBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72395,
                new Class[]{View.class}, ActivityQuestionBinding.class);
        if (result.isSupported) {
            return (ActivityQuestionBinding) result.result;
        }
        // Binds the existing view with the default component instead of inflating.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityQuestionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from activity_question.
        return (ActivityQuestionBinding)bind(component, view, R.layout.activity_question);
    }
}
