/*
 * Holds the seven views of the welfare-fresher layout as public final fields and offers static
 * factories that inflate that layout or wrap a view already inflated from it. Each factory that
 * takes no component first offers the call to PatchProxy. If no patch handles the call, the
 * factory adds DataBindingUtil.getDefaultComponent() and delegates to the deprecated overload that
 * names R.layout.holder_component_welfare_fresher. A concrete subclass finds the views and passes
 * them in, so the constructor only stores what it receives.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class HolderComponentWelfareFresherBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final HorizontalScrollView hsvExpand;
    @NonNull
    public final LinearLayout llRewardList;
    @NonNull
    public final ConstraintLayout rlMain;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vDivider;
    @NonNull
    public final View vHead;
    /**
     * The parameter order must match the casts in the subclass constructor. Swapping two plain
     * View arguments, such as vDivider and vHead, would still compile but would leave each field
     * pointing at the other view.
     */
    public HolderComponentWelfareFresherBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HorizontalScrollView hsvExpand
        , LinearLayout llRewardList
        , ConstraintLayout rlMain
        , TextView tvAction
        , TextView tvTitle
        , View vDivider
        , View vHead
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hsvExpand = hsvExpand;
        this.llRewardList = llRewardList;
        this.rlMain = rlMain;
        this.tvAction = tvAction;
        this.tvTitle = tvTitle;
        this.vDivider = vDivider;
        this.vHead = vHead;
    }

    @NonNull
    public static HolderComponentWelfareFresherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, while the class array still
        // declares Boolean.TYPE for that position.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29270, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HolderComponentWelfareFresherBinding.class);
        if (result.isSupported) {
            // A patch that reports isSupported supplies the binding itself, and the
            // default-component path below is not taken.
            return (HolderComponentWelfareFresherBinding) result.result;
        }
        // This is the unpatched path: it passes the same root and attachToRoot along with the
        // default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HolderComponentWelfareFresherBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29271, new Class[]{LayoutInflater.class}, HolderComponentWelfareFresherBinding.class);
        if (result.isSupported) {
            return (HolderComponentWelfareFresherBinding) result.result;
        }
        // This routes through the two-argument overload, which inflates with no parent and
        // attachToRoot false, so the root view gets no layout parameters from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HolderComponentWelfareFresherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false means the returned root view is detached, and the
        // caller must add it to a container.
        return (HolderComponentWelfareFresherBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.holder_component_welfare_fresher, null, false, component);
    }

    @Deprecated
    @NonNull
    public static HolderComponentWelfareFresherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the fixed layout and casts its binding to this type. With
        // attachToRoot true the inflated view is also added to root.
        return (HolderComponentWelfareFresherBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.holder_component_welfare_fresher, root, attachToRoot, component);
    }
    public static HolderComponentWelfareFresherBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29272, new Class[]{View.class}, HolderComponentWelfareFresherBinding.class);
        if (result.isSupported) {
            return (HolderComponentWelfareFresherBinding) result.result;
        }
        // Unlike inflate, this creates nothing new: it attaches a binding to a view that already
        // exists, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderComponentWelfareFresherBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id passed here ties the binding to the fresher layout, whatever view is
        // handed in.
        return (HolderComponentWelfareFresherBinding)ViewDataBinding.bind(component, view, R.layout.holder_component_welfare_fresher);
    }
}
