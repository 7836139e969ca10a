/*
 * Gives typed access to the views of the dialog_feedback_game_select layout: a title, a
 * RecyclerView list with a ListItemLoadWidget beside it, a cancel text, and the ConstraintLayout
 * root. Each public factory first lets a Robust patch answer through PatchProxy.proxy. When the
 * patch does not support the call, the convenience overloads fall back to the deprecated overloads
 * with the default binding component, and those inflate or bind the layout through
 * ViewDataBinding. The concrete subclass fills the view fields once, in constructor order.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class DialogFeedbackGameSelectBinding extends ViewDataBinding {
    /**
     * Patch redirect read by each PatchProxy.proxy call here; the static factories pass null as
     * the receiver because they have no instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView feedbackSelectTitle;
    @NonNull
    public final TextView gameSelectCancel;
    @NonNull
    public final LinearLayout gameSelectContent;
    @NonNull
    public final ListItemLoadWidget loading;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Holds the layout's top-level ConstraintLayout. It is separate from the root View that the
     * base class receives, although the subclass passes the same view for both.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Arguments are positional, and the two TextViews in particular can be swapped without a
     * compile error.
     */
    public DialogFeedbackGameSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              TextView feedbackSelectTitle, TextView gameSelectCancel, LinearLayout gameSelectContent,
                                              ListItemLoadWidget loading, RecyclerView recyclerView, ConstraintLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedbackSelectTitle = feedbackSelectTitle;
        this.gameSelectCancel = gameSelectCancel;
        this.gameSelectContent = gameSelectContent;
        this.loading = loading;
        this.recyclerView = recyclerView;
        this.root = root;
    }

    @NonNull
    public static DialogFeedbackGameSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Robust hot-fix hook: a loaded patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72430,
                new Class[]{LayoutInflater.class}, DialogFeedbackGameSelectBinding.class);
        if (result.isSupported) {
            return (DialogFeedbackGameSelectBinding) result.result;
        }
        // Unpatched path: inflates with no parent and without attaching, using the default
        // component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root parameter here is the parent ViewGroup. It is not the root field, which is an
     * instance member holding the inflated ConstraintLayout.
     */
    @NonNull
    public static DialogFeedbackGameSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Robust hot-fix hook: a loaded patch may supply the result instead
        Byte attachFlag = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
        // The attach flag goes into the argument array as a Byte of 1 or 0, while the type array
        // keeps boolean.class, so the patch matches the declared signature.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 72429,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogFeedbackGameSelectBinding.class);
        if (result.isSupported) {
            return (DialogFeedbackGameSelectBinding) result.result;
        }
        // Passes parent and attach flag through unchanged; only the default component is added.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogFeedbackGameSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogFeedbackGameSelectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_feedback_game_select, null, false, component);
    }

    @Deprecated
    @NonNull
    public static DialogFeedbackGameSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Standard LayoutInflater rules apply: a non-null root with attachToRoot false only
        // supplies layout parameters, and attachToRoot true adds the inflated views to root.
        return (DialogFeedbackGameSelectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_feedback_game_select, root, attachToRoot, component);
    }

    /**
     * Binds a view that was already inflated from this layout instead of inflating a new one.
     */
    public static DialogFeedbackGameSelectBinding bind(@NonNull View view) {
        // Robust hot-fix hook: a loaded patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72431,
                new Class[]{View.class}, DialogFeedbackGameSelectBinding.class);
        if (result.isSupported) {
            return (DialogFeedbackGameSelectBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogFeedbackGameSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets ViewDataBinding choose the binding class for this view.
        return (DialogFeedbackGameSelectBinding) ViewDataBinding.bind(component, view, R.layout.dialog_feedback_game_select);
    }
}
