/*
 * Holds the typed views of the circle tab layout: five public final fields, set once by the
 * constructor, plus static factories that either inflate fragment_circle_tab_layout or bind a view
 * already inflated from it. Each non-deprecated factory first lets PatchProxy supply a replacement
 * result. If it does not, the factory forwards to a deprecated overload with DataBindingUtil's
 * default component, which ends in ViewDataBinding.bind or inflateInternal. The class is abstract,
 * and FragmentCircleTabLayoutBindingImpl looks up the views and keeps the dirty-flag state.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.SquareHomeNestedParentLayout;
import com.netease.gl.compfeed.feed.post.view.PostNormalModeStatusLayout;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class FragmentCircleTabLayoutBinding extends ViewDataBinding {
    /**
     * Patch redirect that PatchProxy consults in each non-deprecated factory; the factories pass a
     * null target because they are static.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ListItemLoadWidget loadWidget;
    @NonNull
    public final View popupMask;
    @NonNull
    public final PostNormalModeStatusLayout postStatusLayout;
    @NonNull
    public final SquareHomeNestedParentLayout refreshLayout;
    @NonNull
    public final ViewStubProxy vsTeamRank;

    /**
     * The subclass passes the views already looked up and cast; the first three arguments go
     * unchanged to ViewDataBinding, where _localFieldCount is the number of observed fields (0
     * from the subclass).
     */
    public FragmentCircleTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ListItemLoadWidget loadWidget,
            View popupMask, PostNormalModeStatusLayout postStatusLayout, SquareHomeNestedParentLayout refreshLayout,
            ViewStubProxy vsTeamRank) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadWidget = loadWidget;
        this.popupMask = popupMask;
        this.postStatusLayout = postStatusLayout;
        this.refreshLayout = refreshLayout;
        this.vsTeamRank = vsTeamRank;
    }

    public static FragmentCircleTabLayoutBinding bind(@NonNull View view) {
        // When PatchProxy reports the call as supported, its result is returned as is; otherwise
        // binding falls through to the default-component overload.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28650, new Class[]{View.class}, FragmentCircleTabLayoutBinding.class);
        if (result.isSupported) {
            return (FragmentCircleTabLayoutBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCircleTabLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast to this type means the view must have been inflated from
        // fragment_circle_tab_layout.
        return (FragmentCircleTabLayoutBinding) bind(component, view, R.layout.fragment_circle_tab_layout);
    }

    @NonNull
    public static FragmentCircleTabLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 28649, new Class[]{LayoutInflater.class}, FragmentCircleTabLayoutBinding.class);
        if (result.isSupported) {
            return (FragmentCircleTabLayoutBinding) result.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCircleTabLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, while the parameter type
        // list still declares Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 28648, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentCircleTabLayoutBinding.class);
        return result.isSupported ? (FragmentCircleTabLayoutBinding) result.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCircleTabLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the root is added to viewGroup. Otherwise viewGroup only supplies layout
        // params.
        return (FragmentCircleTabLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_circle_tab_layout, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentCircleTabLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached and has
        // no parent-supplied layout params.
        return (FragmentCircleTabLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_circle_tab_layout, (ViewGroup) null, false, component);
    }
}
