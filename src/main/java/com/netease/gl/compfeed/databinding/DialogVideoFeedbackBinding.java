/*
 * Declares the abstract binding for R.layout.dialog_video_feedback: thirteen final view
 * references, the static inflate and bind entry points, and a constructor that stores the views.
 * Each public overload that takes no component first consults the patch proxy. If the proxy does
 * not handle the call, the overload falls through to a deprecated overload with
 * DataBindingUtil.getDefaultComponent(). Those deprecated overloads call
 * ViewDataBinding.inflateInternal or bind with this layout's id. DialogVideoFeedbackBindingImpl
 * finds the views in the inflated tree and passes them into the constructor here.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatEditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class DialogVideoFeedbackBinding extends ViewDataBinding {

    /**
     * Patch hook shared by the static methods below; their proxy calls pass null as the target
     * because there is no instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Inflates with no parent and attachToRoot false, so the returned root view has no parent when
     * it comes back.
     */
    @NonNull
    public static DialogVideoFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported proxy result replaces the whole method, and its result object is cast and
        // returned as the binding.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28484, new Class[]{LayoutInflater.class}, DialogVideoFeedbackBinding.class);
        if (result.isSupported) {
            return (DialogVideoFeedbackBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets the caller choose a parent, which LayoutInflater uses for layout params and, if
     * attachToRoot is true, as the view the layout is added to.
     */
    @NonNull
    public static DialogVideoFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, so it fits the Object array
        // handed to the proxy.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28483, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogVideoFeedbackBinding.class);
        if (result.isSupported) {
            return (DialogVideoFeedbackBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The deprecated overloads skip the proxy and go straight to ViewDataBinding with this
     * layout's id; the component is typed Object and passed on unchanged.
     */
    @Deprecated
    @NonNull
    public static DialogVideoFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogVideoFeedbackBinding) inflateInternal(inflater, R.layout.dialog_video_feedback, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogVideoFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogVideoFeedbackBinding) inflateInternal(inflater, R.layout.dialog_video_feedback, null, false, component);
    }

    /**
     * Wraps a view tree that is already inflated instead of inflating a new one; the view is
     * expected to be the root of a dialog_video_feedback layout.
     */
    public static DialogVideoFeedbackBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28485, new Class[]{View.class}, DialogVideoFeedbackBinding.class);
        if (result.isSupported) {
            return (DialogVideoFeedbackBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogVideoFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind receives the layout id and builds the concrete binding for this
        // view.
        return (DialogVideoFeedbackBinding) bind(component, view, R.layout.dialog_video_feedback);
    }

    /**
     * Each view field is final, assigned once in the constructor, and marked non-null.
     */
    @NonNull
    public final EmojiAppCompatEditText etProblemDescribe;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RelativeLayout layoutContainer;

    @NonNull
    public final RelativeLayout layoutInput;

    @NonNull
    public final LinearLayout layoutOptions;

    /**
     * Filled by DialogVideoFeedbackBindingImpl from slot 0 of its bindings array, the root of the
     * layout.
     */
    @NonNull
    public final FrameLayout layoutRoot;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvCommit;

    @NonNull
    public final TextView tvDescribe;

    @NonNull
    public final TextView tvLimitCount;

    @NonNull
    public final TextView tvLimitMax;

    @NonNull
    public final TextView tvOtherProblem;

    @NonNull
    public final TextView tvTitle;

    /**
     * The parameter order here fixes the order in which the subclass must pass its cast slots.
     * localFieldCount goes to ViewDataBinding for its observed-field tracking, and the subclass
     * passes 0.
     */
    public DialogVideoFeedbackBinding(Object bindingComponent, View root, int localFieldCount
        , EmojiAppCompatEditText etProblemDescribe
        , ImageView ivClose
        , RelativeLayout layoutContainer
        , RelativeLayout layoutInput
        , LinearLayout layoutOptions
        , FrameLayout layoutRoot
        , ScrollView scrollView
        , TextView tvCommit
        , TextView tvDescribe
        , TextView tvLimitCount
        , TextView tvLimitMax
        , TextView tvOtherProblem
        , TextView tvTitle
    ) {
        // ViewDataBinding must be constructed before the fields are assigned; the views arrive
        // already found and cast, so no lookup happens here.
        super(bindingComponent, root, localFieldCount);
        this.etProblemDescribe = etProblemDescribe;
        this.ivClose = ivClose;
        this.layoutContainer = layoutContainer;
        this.layoutInput = layoutInput;
        this.layoutOptions = layoutOptions;
        this.layoutRoot = layoutRoot;
        this.scrollView = scrollView;
        this.tvCommit = tvCommit;
        this.tvDescribe = tvDescribe;
        this.tvLimitCount = tvLimitCount;
        this.tvLimitMax = tvLimitMax;
        this.tvOtherProblem = tvOtherProblem;
        this.tvTitle = tvTitle;
    }
}
