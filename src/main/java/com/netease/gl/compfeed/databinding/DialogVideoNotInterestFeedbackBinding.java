/*
 * Gives typed access to the thirteen views of the not-interested feedback dialog layout, and
 * offers static bind and inflate entry points that return a binding for it. Each entry point that
 * takes no component first asks PatchProxy whether it will handle the call. If it will not, the
 * call goes to the matching deprecated overload with DataBindingUtil.getDefaultComponent(). That
 * overload passes R.layout.dialog_video_not_interest_feedback to ViewDataBinding, which produces
 * the binding instance. The view fields are final and set once by the constructor, so a binding
 * keeps the views it was built with for its whole life.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.tencent.smtt.sdk.ui.dialog.widget.RoundImageView;

public abstract class DialogVideoNotInterestFeedbackBinding extends ViewDataBinding {

    /**
     * Static redirect shared by every PatchProxy.proxy call in this class. When the returned
     * result has isSupported true, the static method returns result.result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final EmojiAppCompatEditText etKeyWord;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RoundImageView ivCover;

    @NonNull
    public final ConstraintLayout layoutContainer;

    @NonNull
    public final RelativeLayout layoutInput;

    @NonNull
    public final FrameLayout layoutRoot;

    @NonNull
    public final RecyclerView recyclerViewFeedback;

    @NonNull
    public final RecyclerView recyclerViewNotInterest;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvCommit;

    @NonNull
    public final TextView tvLimitCount;

    @NonNull
    public final TextView tvLimitMax;

    @NonNull
    public final TextView tvTitle;

    /**
     * localFieldCount goes straight to ViewDataBinding. Each view argument is stored unchanged in
     * the field of the same name, so the argument order must match the casts made by
     * DialogVideoNotInterestFeedbackBindingImpl.
     */
    public DialogVideoNotInterestFeedbackBinding(Object bindingComponent, View view, int localFieldCount, EmojiAppCompatEditText etKeyWord, ImageView ivClose, RoundImageView ivCover, ConstraintLayout layoutContainer, RelativeLayout layoutInput, FrameLayout layoutRoot, RecyclerView recyclerViewFeedback, RecyclerView recyclerViewNotInterest, ScrollView scrollView, TextView tvCommit, TextView tvLimitCount, TextView tvLimitMax, TextView tvTitle) {
        super(bindingComponent, view, localFieldCount);
        this.etKeyWord = etKeyWord;
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.layoutContainer = layoutContainer;
        this.layoutInput = layoutInput;
        this.layoutRoot = layoutRoot;
        this.recyclerViewFeedback = recyclerViewFeedback;
        this.recyclerViewNotInterest = recyclerViewNotInterest;
        this.scrollView = scrollView;
        this.tvCommit = tvCommit;
        this.tvLimitCount = tvLimitCount;
        this.tvLimitMax = tvLimitMax;
        this.tvTitle = tvTitle;
    }

    /**
     * Binds a view that is already inflated, instead of inflating a new one. Example: when the
     * proxy reports isSupported false, this returns bind(view, default component), which binds the
     * view against the feedback dialog layout id.
     */
    public static DialogVideoNotInterestFeedbackBinding bind(@NonNull View view) {
        // The object array and class array describe this call's arguments and return type to the
        // proxy. 28493 is the constant this method passes; the three static methods here each pass
        // a different one.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28493, new Class[]{View.class}, DialogVideoNotInterestFeedbackBinding.class);
        if (result.isSupported) {
            return (DialogVideoNotInterestFeedbackBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component argument is the data binding component. Callers without one should use the
     * one-argument overload, which supplies the default component.
     */
    @Deprecated
    public static DialogVideoNotInterestFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on ViewDataBinding.bind returning a binding of this type for this layout
        // id.
        return (DialogVideoNotInterestFeedbackBinding) ViewDataBinding.bind(component, view, R.layout.dialog_video_not_interest_feedback);
    }

    @NonNull
    public static DialogVideoNotInterestFeedbackBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 28492, new Class[]{LayoutInflater.class}, DialogVideoNotInterestFeedbackBinding.class);
        if (result.isSupported) {
            return (DialogVideoNotInterestFeedbackBinding) result.result;
        }
        // This follows the same path as bind: an unhandled call goes to the two-argument overload
        // with the default component.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogVideoNotInterestFeedbackBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates with a null parent and attachToParent false, so the returned root is not added
        // to any view group and the caller must attach it.
        return (DialogVideoNotInterestFeedbackBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_video_not_interest_feedback, null, false, component);
    }

    @NonNull
    public static DialogVideoNotInterestFeedbackBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean travels to the proxy as a Byte, 1 for true and 0 for false, while the class
        // array declares Boolean.TYPE at that position. If the signature changes, both arrays must
        // be kept in step.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28491, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogVideoNotInterestFeedbackBinding.class);
        if (result.isSupported) {
            return (DialogVideoNotInterestFeedbackBinding) result.result;
        }
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogVideoNotInterestFeedbackBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // viewGroup and attachToParent are passed through unchanged with the layout id. This is
        // the only overload that can attach the inflated root to a parent.
        return (DialogVideoNotInterestFeedbackBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_video_not_interest_feedback, viewGroup, attachToParent, component);
    }
}
