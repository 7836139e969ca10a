/*
 * Declares typed view references for the feed draft screen layout and the static factories that
 * return them. Each constructor argument goes into a public final field, so the concrete subclass
 * resolves the views once and callers read them directly. The non-deprecated inflate and bind
 * overloads ask PatchProxy first and return its result when the call is supported. Otherwise they
 * fall through to an overload that adds DataBindingUtil's default component. The deprecated
 * overloads do the actual inflating or binding through ViewDataBinding against
 * R.layout.activity_feed_draft_layout_25.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class ActivityFeedDraftLayout25Binding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final TextView deleteButton;
    @NonNull
    public final ListItemLoadWidget layoutEmpty;
    @NonNull
    public final View line;
    @NonNull
    public final ConstraintLayout managerBucket;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView rightAction;
    @NonNull
    public final LinearLayout selectedAllBucket;
    @NonNull
    public final TextView selectedAllLabel;
    @NonNull
    public final ImageView selectedAllStateIcon;
    /**
     * An included layout, exposed as its own binding rather than as a view.
     */
    @NonNull
    public final HolderFeedDraftTitleLayoutBinding titleLayout;
    @NonNull
    public final RelativeLayout toolLayout;
    @NonNull
    public final Toolbar toolbar;

    /**
     * localFieldCount is passed to ViewDataBinding unchanged; the subclass decides how many
     * observed fields it tracks.
     */
    public ActivityFeedDraftLayout25Binding(Object bindingComponent, View root, int localFieldCount, TextView deleteButton, ListItemLoadWidget layoutEmpty, View line, ConstraintLayout managerBucket, RecyclerView recyclerView, TextView rightAction, LinearLayout selectedAllBucket, TextView selectedAllLabel, ImageView selectedAllStateIcon, HolderFeedDraftTitleLayoutBinding titleLayout, RelativeLayout toolLayout, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.deleteButton = deleteButton;
        this.layoutEmpty = layoutEmpty;
        this.line = line;
        this.managerBucket = managerBucket;
        this.recyclerView = recyclerView;
        this.rightAction = rightAction;
        this.selectedAllBucket = selectedAllBucket;
        this.selectedAllLabel = selectedAllLabel;
        this.selectedAllStateIcon = selectedAllStateIcon;
        this.titleLayout = titleLayout;
        this.toolLayout = toolLayout;
        this.toolbar = toolbar;
    }

    @Deprecated
    @NonNull
    public static ActivityFeedDraftLayout25Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // attachToParent has an effect only when viewGroup is non-null; the cast holds because
        // this layout id maps to this binding type.
        return (ActivityFeedDraftLayout25Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_feed_draft_layout_25, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ActivityFeedDraftLayout25Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent layout params are applied to
        // the root.
        return (ActivityFeedDraftLayout25Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_feed_draft_layout_25, null, false, component);
    }

    public static ActivityFeedDraftLayout25Binding bind(@NonNull View view) {
        Class<?>[] clsArr = {View.class};
        // A static call, so the proxy gets null as its receiver and true where instance methods
        // pass false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28032, clsArr, ActivityFeedDraftLayout25Binding.class);
        if (result.isSupported) {
            return (ActivityFeedDraftLayout25Binding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFeedDraftLayout25Binding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of activity_feed_draft_layout_25 for the cast to succeed.
        return (ActivityFeedDraftLayout25Binding) ViewDataBinding.bind(component, view, R.layout.activity_feed_draft_layout_25);
    }

    @NonNull
    public static ActivityFeedDraftLayout25Binding inflate(@NonNull LayoutInflater layoutInflater) {
        Class<?>[] clsArr = {LayoutInflater.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 28031, clsArr, ActivityFeedDraftLayout25Binding.class);
        if (result.isSupported) {
            return (ActivityFeedDraftLayout25Binding) result.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFeedDraftLayout25Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        Class<?>[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // attachToParent is placed in the argument array as a Byte, 1 for true and 0 for false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, Byte.valueOf(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28030, clsArr, ActivityFeedDraftLayout25Binding.class);
        if (result.isSupported) {
            return (ActivityFeedDraftLayout25Binding) result.result;
        }
        // Same path as the single-argument overload, but it keeps the caller's parent and attach
        // choice.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
