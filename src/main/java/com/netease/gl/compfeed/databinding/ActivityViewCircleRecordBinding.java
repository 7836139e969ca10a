/*
 * Declares the view references for the circle record layout and the static entry points that
 * create or attach a binding for it. The bind and inflate overloads without a component first
 * offer the call to the Robust patch hook. If no patch handles the call, they forward to a
 * deprecated overload, passing DataBindingUtil's default component. Those deprecated overloads
 * call the ViewDataBinding helpers with R.layout.activity_view_circle_record and cast the result
 * to this abstract type. The constructor only stores the views that a subclass passes in.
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
import com.netease.gl.compfeed.circlehistory.NonSwipeableViewPager;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class ActivityViewCircleRecordBinding extends ViewDataBinding {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each view field is assigned exactly once, in the constructor, and is public and final so
     * callers read the views directly.
     */
    @NonNull
    public final View contentSourceSelectBottomBar;

    @NonNull
    public final View contentSourceTipCard;

    @NonNull
    public final TextView deleteButton;

    @NonNull
    public final ListItemLoadWidget layoutEmpty;

    @NonNull
    public final ImageView leftAction;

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

    @NonNull
    public final View tabDivider;

    @NonNull
    public final CustomTabLayout tabLayout;

    @NonNull
    public final RelativeLayout toolLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final NonSwipeableViewPager viewPager;

    /**
     * Parameters come in the same order as the field declarations, and a subclass must pass views
     * in exactly that order. Several parameters share a type (View, TextView, ImageView), so a
     * swapped argument would still compile but bind the wrong view.
     */
    public ActivityViewCircleRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             View contentSourceSelectBottomBar, View contentSourceTipCard, TextView deleteButton,
                                             ListItemLoadWidget layoutEmpty, ImageView leftAction,
                                             View line, ConstraintLayout managerBucket, RecyclerView recyclerView, TextView rightAction,
                                             LinearLayout selectedAllBucket, TextView selectedAllLabel, ImageView selectedAllStateIcon,
                                             View tabDivider, CustomTabLayout tabLayout, RelativeLayout toolLayout, Toolbar toolbar,
                                             NonSwipeableViewPager viewPager) {
        // _localFieldCount tells the base class how many observable fields to track; the Impl
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentSourceSelectBottomBar = contentSourceSelectBottomBar;
        this.contentSourceTipCard = contentSourceTipCard;
        this.deleteButton = deleteButton;
        this.layoutEmpty = layoutEmpty;
        this.leftAction = leftAction;
        this.line = line;
        this.managerBucket = managerBucket;
        this.recyclerView = recyclerView;
        this.rightAction = rightAction;
        this.selectedAllBucket = selectedAllBucket;
        this.selectedAllLabel = selectedAllLabel;
        this.selectedAllStateIcon = selectedAllStateIcon;
        this.tabDivider = tabDivider;
        this.tabLayout = tabLayout;
        this.toolLayout = toolLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    public static ActivityViewCircleRecordBinding bind(@NonNull View view) {
        // The method is static, so the hook gets null as the instance. If the returned result is
        // supported, its result replaces the normal bind.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28257, new Class[]{View.class}, ActivityViewCircleRecordBinding.class);
        if (proxyResult.isSupported)
            return (ActivityViewCircleRecordBinding)proxyResult.result;
        // No patch took the call, so the view is bound using whatever component DataBindingUtil
        // holds as its default.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


   @Deprecated
   public static ActivityViewCircleRecordBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
            // The base bind works from this layout id on the given view, and the cast assumes the
            // view was inflated from activity_view_circle_record.
            return (ActivityViewCircleRecordBinding)bind(bindingComponent, view, R.layout.activity_view_circle_record);
   }

    @NonNull
    public static ActivityViewCircleRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Same patch check as in bind, keyed to this overload's single LayoutInflater parameter.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28256, new Class[]{LayoutInflater.class}, ActivityViewCircleRecordBinding.class);
        if (proxyResult.isSupported)
            return (ActivityViewCircleRecordBinding)proxyResult.result;
        // Delegates to the two-argument overload, which inflates with no parent and without
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ActivityViewCircleRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // the patch hook receives the flag boxed as a Byte
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28255, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityViewCircleRecordBinding.class);
        if (proxyResult.isSupported)
            return (ActivityViewCircleRecordBinding)proxyResult.result;
        // Keeps the caller's parent and attach flag, adding only the default component.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }


   @Deprecated
   @NonNull
   public static ActivityViewCircleRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
            // inflateInternal inflates the layout against root, attaching only when attachToParent
            // is true, and returns the binding made for it.
            return (ActivityViewCircleRecordBinding)inflateInternal(inflater, R.layout.activity_view_circle_record, root, attachToParent, bindingComponent);
   }

    @Deprecated
    @NonNull
    public static ActivityViewCircleRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
            // A null parent with attach set to false means the caller must add the returned root
            // view to a hierarchy itself.
            return (ActivityViewCircleRecordBinding)inflateInternal(inflater, R.layout.activity_view_circle_record, null, false, bindingComponent);
    }
}
