/*
 * Holds typed references to the eight views of the video_square_home_widget_type_layout layout and
 * builds such a holder, either by inflating that layout or by wrapping a view tree already
 * inflated from it. The one-argument and three-argument inflate and the one-argument bind first
 * ask PatchProxy, using the shared static changeQuickRedirect, whether it supplies a result. Only
 * when it does not do they call the deprecated overloads with DataBindingUtil's default component.
 * Those overloads pass the layout id to ViewDataBinding, which builds the concrete binding. This
 * abstract class only stores the views it is handed, and each view field is final and set once in
 * the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.SquareBackgroundView;
import com.netease.gl.compfeed.circle.view.SquareHeaderBgView;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.widget.MaxHeightLinearLayout;

public abstract class VideoSquareHomeWidgetTypeLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentFragment;
    @NonNull
    public final SquareBackgroundView ivSquareBg;

    @NonNull
    public final SquareHeaderBgView ivSquareBgColor;

    @NonNull
    public final LinearLayout layoutHeaderScroll;

    @NonNull
    public final RecyclerView recyclerViewConfig;

    /**
     * In the concrete binding this field is filled from slot 0 of the mapped bindings, and that
     * binding clears its tag right after construction.
     */
    @NonNull
    public final RelativeLayout rlLayoutForTransform;

    @NonNull
    public final MaxHeightLinearLayout squareHeader;

    @NonNull
    public final StatusBarView statusBarView;

    /**
     * Stores each view reference exactly as passed. _bindingComponent, _root and _localFieldCount
     * go straight to ViewDataBinding, and the concrete binding passes 0 for the field count.
     */
    public VideoSquareHomeWidgetTypeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                  FrameLayout contentFragment, SquareBackgroundView ivSquareBg,
                                                  SquareHeaderBgView ivSquareBgColor,
                                                  LinearLayout layoutHeaderScroll, RecyclerView recyclerViewConfig,
                                                  RelativeLayout rlLayoutForTransform,
                                                  MaxHeightLinearLayout squareHeader,
                                                  StatusBarView statusBarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFragment = contentFragment;
        this.ivSquareBg = ivSquareBg;
        this.ivSquareBgColor = ivSquareBgColor;
        this.layoutHeaderScroll = layoutHeaderScroll;
        this.recyclerViewConfig = recyclerViewConfig;
        this.rlLayoutForTransform = rlLayoutForTransform;
        this.squareHeader = squareHeader;
        this.statusBarView = statusBarView;
    }


    /**
     * Static redirect read by every PatchProxy call in this class. Nothing in this class assigns
     * it, so whatever value it holds is set from elsewhere.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public static VideoSquareHomeWidgetTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Hands the proxy the argument array, a null target, a fixed integer and the parameter and
        // return types of this overload.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater},
                null, changeQuickRedirect, true, 31506, new Class[]{LayoutInflater.class}, VideoSquareHomeWidgetTypeLayoutBinding.class
        );
        // A supported result short-circuits the method: the proxy's object is cast and returned,
        // and no layout is inflated.
        if (result.isSupported) {
            return (VideoSquareHomeWidgetTypeLayoutBinding) result.result;
        } else {
            // Otherwise inflates with no parent via the two-argument overload, which passes root
            // null and attachToRoot false.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static VideoSquareHomeWidgetTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // the boolean argument is handed to the patch proxy boxed as a Byte
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 31505, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, VideoSquareHomeWidgetTypeLayoutBinding.class
        );
        // Same short-circuit as the one-argument inflate. Here root and attachToRoot are part of
        // the arguments the proxy sees.
        if (result.isSupported) {
            return (VideoSquareHomeWidgetTypeLayoutBinding) result.result;
        } else {
            // Falls back to the four-argument overload. For example, inflate(inflater, parent,
            // false) inflates against parent but does not add the new view to it.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static VideoSquareHomeWidgetTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This is where the three-argument form does its work: inflateInternal inflates the layout
        // id, and the cast expects the binding built for that id to be of this type.
        return (VideoSquareHomeWidgetTypeLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.video_square_home_widget_type_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static VideoSquareHomeWidgetTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable Object component) {
        // Same as the overload above, fixed to no parent and no attaching. The one-argument
        // inflate reaches this overload.
        return (VideoSquareHomeWidgetTypeLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.video_square_home_widget_type_layout, null, false, component);
    }

    /**
     * Wraps a view tree that was already inflated from this layout instead of inflating a new one.
     */
    public static VideoSquareHomeWidgetTypeLayoutBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{view},
                null,
                changeQuickRedirect,
                true,
                31507,
                new Class[]{View.class},
                VideoSquareHomeWidgetTypeLayoutBinding.class
        );
        // If the proxy handles the call, its object is returned and the view is not bound here.
        if (result.isSupported) {
            return (VideoSquareHomeWidgetTypeLayoutBinding) result.result;
        } else {
            // Otherwise delegates to the two-argument bind with the default component.
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static VideoSquareHomeWidgetTypeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the expected layout id so ViewDataBinding.bind can create the binding that
        // matches the view.
        return (VideoSquareHomeWidgetTypeLayoutBinding) ViewDataBinding.bind(component, view, R.layout.video_square_home_widget_type_layout);
    }
}
