/*
 * Holds typed references to the twelve views of the video_square_server_widget_type_layout layout
 * and creates such a holder by inflating that layout or by wrapping a view tree already built from
 * it. The inflate that takes only an inflater, the inflate that also takes root and attachToRoot,
 * and the bind that takes only a view each consult PatchProxy through the static
 * changeQuickRedirect. When the proxy supplies a result, that result is returned as is; otherwise
 * each method calls a deprecated overload with DataBindingUtil's default component. Those
 * overloads give the layout id to ViewDataBinding, which produces the concrete binding. The views
 * are fixed for the life of the binding because every view field is final and set in the
 * constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.SquareBackgroundView;
import com.netease.gl.compfeed.circle.view.SquareExpandView;
import com.netease.gl.compfeed.circle.view.SquareHeaderBgView;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.widget.MaxHeightLinearLayout;
import com.netease.gl.service.base.widget.RoundClipRelativeLayout;
import com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout;
import com.netease.gl.service.base.widget.scroll.NestedScrollLinearLayout;

/**
 * Unlike the home layout's binding, this type does not expose the root view: rlLayoutForTransform
 * is an inner view here.
 */
public abstract class VideoSquareServerWidgetTypeLayoutBinding extends ViewDataBinding {
    @NonNull
    public final NestedScrollLinearLayout configLayout;

    @NonNull
    public final FrameLayout contentFragment;

    /**
     * Shares its type with ivTouchBar, so a mix-up between the two still compiles and shows up
     * only at run time.
     */
    @NonNull
    public final NestedScrollFrameLayout divider;

    @NonNull
    public final SquareBackgroundView ivSquareBg;

    @NonNull
    public final SquareHeaderBgView ivSquareBgColor;

    @NonNull
    public final SquareExpandView ivSquareExpand;

    @NonNull
    public final NestedScrollFrameLayout ivTouchBar;

    @NonNull
    public final LinearLayout layoutForScroll;

    /**
     * In the concrete binding this comes from slot 7, not slot 0. The root view is kept separately
     * there as mboundView0.
     */
    @NonNull
    public final RoundClipRelativeLayout rlLayoutForTransform;

    @NonNull
    public final MaxHeightLinearLayout squareHeader;

    @NonNull
    public final Space squareHeaderSpace;

    @NonNull
    public final StatusBarView statusBarView;

    /**
     * Assigns each argument to its field in declaration order. Because divider and ivTouchBar are
     * both NestedScrollFrameLayout, swapping them at a call site would compile silently, so
     * callers must keep the order exact.
     */
    public VideoSquareServerWidgetTypeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                    NestedScrollLinearLayout configLayout,
                                                    FrameLayout contentFragment,
                                                    NestedScrollFrameLayout divider,
                                                    SquareBackgroundView ivSquareBg,
                                                    SquareHeaderBgView ivSquareBgColor,
                                                    SquareExpandView ivSquareExpand,
                                                    NestedScrollFrameLayout ivTouchBar,
                                                    LinearLayout layoutForScroll,
                                                    RoundClipRelativeLayout rlLayoutForTransform,
                                                    MaxHeightLinearLayout squareHeader,
                                                    Space squareHeaderSpace, StatusBarView statusBarView) {
        // The binding component, the root view and the count of observed fields are handled by
        // ViewDataBinding; the concrete binding passes 0 as that count.
        super(_bindingComponent, _root, _localFieldCount);
        this.configLayout = configLayout;
        this.contentFragment = contentFragment;
        this.divider = divider;
        this.ivSquareBg = ivSquareBg;
        this.ivSquareBgColor = ivSquareBgColor;
        this.ivSquareExpand = ivSquareExpand;
        this.ivTouchBar = ivTouchBar;
        this.layoutForScroll = layoutForScroll;
        this.rlLayoutForTransform = rlLayoutForTransform;
        this.squareHeader = squareHeader;
        this.squareHeaderSpace = squareHeaderSpace;
        this.statusBarView = statusBarView;
    }


    /**
     * Static redirect used by each PatchProxy call below. No code in this class writes it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public static VideoSquareServerWidgetTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives the proxy the arguments, a null target, a fixed integer, this overload's parameter
        // types and the expected return type.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater},
                null, changeQuickRedirect, true, 31510, new Class[]{LayoutInflater.class}, VideoSquareServerWidgetTypeLayoutBinding.class
        );
        // If the proxy reports the call as supported, its object is cast and returned and nothing
        // is inflated.
        if (result.isSupported) {
            return (VideoSquareServerWidgetTypeLayoutBinding) result.result;
        } else {
            // Otherwise inflates with no parent through the two-argument overload below.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static VideoSquareServerWidgetTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        // the boolean argument is handed to the patch proxy boxed as a Byte
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 31509, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, VideoSquareServerWidgetTypeLayoutBinding.class
        );
        // Returns the proxy's object if supported, so root is then neither used nor attached to.
        if (result.isSupported) {
            return (VideoSquareServerWidgetTypeLayoutBinding) result.result;
        } else {
            // Falls back to the four-argument overload. For example, attachToRoot true with a
            // non-null root adds the new view to that root.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static VideoSquareServerWidgetTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Does the inflation for the three-argument form. inflateInternal builds the binding for
        // this layout id, and the cast expects it to be of this type.
        return (VideoSquareServerWidgetTypeLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.video_square_server_widget_type_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static VideoSquareServerWidgetTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable Object component) {
        // Fixed to a null root and attachToRoot false; the one-argument inflate ends up here.
        return (VideoSquareServerWidgetTypeLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.video_square_server_widget_type_layout, null, false, component);
    }

    /**
     * Wraps an existing view tree inflated from this layout, creating no new views.
     */
    public static VideoSquareServerWidgetTypeLayoutBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{view},
                null,
                changeQuickRedirect,
                true,
                31511,
                new Class[]{View.class},
                VideoSquareServerWidgetTypeLayoutBinding.class
        );
        // A supported proxy result is returned unchanged in place of binding the view.
        if (result.isSupported) {
            return (VideoSquareServerWidgetTypeLayoutBinding) result.result;
        } else {
            // Otherwise binds through the two-argument overload with the default component.
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static VideoSquareServerWidgetTypeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes this layout's id so ViewDataBinding.bind creates the matching binding for the
        // given view.
        return (VideoSquareServerWidgetTypeLayoutBinding) ViewDataBinding.bind(component, view, R.layout.video_square_server_widget_type_layout);
    }
}
