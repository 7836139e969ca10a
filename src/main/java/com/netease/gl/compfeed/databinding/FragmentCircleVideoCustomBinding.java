/*
 * Gives typed access to the views of fragment_circle_video_custom: two FrameLayout containers, a
 * RefreshHeadView, a RoundClipRelativeLayout and a FrameLayout held as scrollLayout. inflate and
 * bind without a component first offer the call to Robust's PatchProxy. When that proxy does not
 * take the call, they pass the default DataBinding component to deprecated overloads. Those
 * overloads hand this layout id to ViewDataBinding's inflateInternal or bind, which build the
 * concrete binding and the views it passes to the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.RoundClipRelativeLayout;
import com.netease.gl.service.base.widget.refresh.RefreshHeadView;

/**
 * Abstract; the concrete binding for this layout id fills the five view fields through the
 * constructor.
 */
public abstract class FragmentCircleVideoCustomBinding extends ViewDataBinding {
    /**
     * Redirect passed to every PatchProxy.proxy call here; when the result has isSupported set,
     * the method returns result.result and skips the default path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final FrameLayout flCustomContainer;
    @NonNull
    public final FrameLayout flRoundCustomContainer;
    @NonNull
    public final RefreshHeadView refreshHead;
    @NonNull
    public final RoundClipRelativeLayout roundClipLayout;
    @NonNull
    public final FrameLayout scrollLayout;
    /**
     * _localFieldCount is the number of observable fields the base class tracks; each view is
     * stored unchanged in its final field.
     */
    public FragmentCircleVideoCustomBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout flCustomContainer, FrameLayout flRoundCustomContainer,
            RefreshHeadView refreshHead, RoundClipRelativeLayout roundClipLayout,
            FrameLayout scrollLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flCustomContainer = flCustomContainer;
        this.flRoundCustomContainer = flRoundCustomContainer;
        this.refreshHead = refreshHead;
        this.roundClipLayout = roundClipLayout;
        this.scrollLayout = scrollLayout;
    }
    @NonNull
    public static FragmentCircleVideoCustomBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = FragmentCircleVideoCustomBinding.changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class};
        // The call is described to the proxy with a null target, the static flag set, and argument
        // and type arrays matched by position.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28666,
                paramTypes, FragmentCircleVideoCustomBinding.class);
        if (result.isSupported) {
            return (FragmentCircleVideoCustomBinding) result.result;
        }
        // Fall-through adds the default component; the two-argument overload inflates without a
        // parent, so the root is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCircleVideoCustomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean travels in the Object array as a Byte, 1 for true and 0 for false; the
        // fall-through below uses the original boolean.
        Byte attachArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = FragmentCircleVideoCustomBinding.changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachArg}, null, changeQuickRedirect,
                true, 28665, paramTypes, FragmentCircleVideoCustomBinding.class);
        if (result.isSupported) {
            return (FragmentCircleVideoCustomBinding) result.result;
        }
        // Keeps the caller's parent and attach choice and adds only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentCircleVideoCustomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout under root, attaching only when attachToRoot is
        // true, and returns the binding DataBinding creates for this layout id.
        return ViewDataBinding.<FragmentCircleVideoCustomBinding>inflateInternal(inflater, R.layout.fragment_circle_video_custom, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentCircleVideoCustomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false means the caller must place the returned root in a
        // container itself.
        return ViewDataBinding.<FragmentCircleVideoCustomBinding>inflateInternal(inflater, R.layout.fragment_circle_video_custom, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout instead of inflating anew; the view must be
     * the layout's root.
     */
    public static FragmentCircleVideoCustomBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = FragmentCircleVideoCustomBinding.changeQuickRedirect;
        Class[] paramTypes = {View.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28667,
                paramTypes, FragmentCircleVideoCustomBinding.class);
        if (result.isSupported) {
            return (FragmentCircleVideoCustomBinding) result.result;
        }
        // Not redirected: the default component is supplied to the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCircleVideoCustomBinding bind(@NonNull View view,
            @Nullable Object component) {
        // ViewDataBinding.bind chooses the binding from this layout id, which is what makes the
        // cast to this type hold.
        return (FragmentCircleVideoCustomBinding)bind(component, view, R.layout.fragment_circle_video_custom);
    }
}
