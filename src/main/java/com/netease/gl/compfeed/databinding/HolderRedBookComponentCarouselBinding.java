/*
 * Gives typed access to the four named views of the carousel holder layout, plus static factories
 * that inflate or bind that layout. Each public factory first asks Robust's PatchProxy whether an
 * installed patch handles the call. If none does, the factory passes the default binding component
 * to its deprecated overload, which inflates or binds R.layout.holder_red_book_component_carousel.
 * HolderRedBookComponentCarouselBindingImpl finds the views and hands them to this class's
 * constructor, which fills the final fields.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.RedBookSquareBlockHeaderLayout;
import com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView;
import com.netease.gl.service.base.ui.widget.viewpager.FiniteLoopViewPager;
import com.netease.gl.service.base.widget.RoundClipRelativeLayout;

public abstract class HolderRedBookComponentCarouselBinding extends ViewDataBinding {
    /**
     * Patch hook that every PatchProxy call in this class reads; while it holds no patch,
     * isSupported comes back false and each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final RoundClipRelativeLayout contentLayout;
    @NonNull
    public final RedBookSquareBlockHeaderLayout headerLayout;
    @NonNull
    public final GameToolsIndicatorView indicatorView;
    @NonNull
    public final FiniteLoopViewPager viewPager;

    /**
     * Receives views that the subclass has already looked up, so the fields are set exactly once
     * here; _localFieldCount is the number of observed fields to track, and the Impl passes 0.
     */
    public HolderRedBookComponentCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RoundClipRelativeLayout contentLayout, RedBookSquareBlockHeaderLayout headerLayout, GameToolsIndicatorView indicatorView, FiniteLoopViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
    }

    @NonNull
    public static HolderRedBookComponentCarouselBinding inflate(@NonNull LayoutInflater inflater) {
        // A patch that claims this method supplies the whole result and the default inflation
        // below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29585, new Class[]{LayoutInflater.class}, HolderRedBookComponentCarouselBinding.class);
        if (result.isSupported) {
            return (HolderRedBookComponentCarouselBinding) result.result;
        }
        // Inflates with no parent, so no parent layout params are applied to the root until a
        // caller adds it to a ViewGroup.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderRedBookComponentCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is handed to the proxy as a Byte of 1 or 0, while boolean.class in the type
        // array still describes the real signature.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29584, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderRedBookComponentCarouselBinding.class);
        if (result.isSupported) {
            return (HolderRedBookComponentCarouselBinding) result.result;
        }
        // Falls back to the four-argument overload with the default component, so every unpatched
        // inflate ends in the same inflateInternal call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderRedBookComponentCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaches it only when attachToRoot is
        // true, and returns the binding created for the new view; component may be null.
        return ViewDataBinding.<HolderRedBookComponentCarouselBinding>inflateInternal(inflater, R.layout.holder_red_book_component_carousel, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HolderRedBookComponentCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The same inflation as the overload above, fixed to no parent and no attach.
        return ViewDataBinding.<HolderRedBookComponentCarouselBinding>inflateInternal(inflater, R.layout.holder_red_book_component_carousel, null, false, component);
    }

    /**
     * view must be the root of a view tree inflated from this layout; the returned binding reuses
     * those views rather than inflating new ones.
     */
    public static HolderRedBookComponentCarouselBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29586, new Class[]{View.class}, HolderRedBookComponentCarouselBinding.class);
        if (result.isSupported) {
            return (HolderRedBookComponentCarouselBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderRedBookComponentCarouselBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind resolves the binding for this layout id on the given view, and the
        // result is cast to this class.
        return (HolderRedBookComponentCarouselBinding) bind(component, view, R.layout.holder_red_book_component_carousel);
    }

}
