/*
 * Holds typed references to the views of the holder_ad_glog_layout layout and provides static
 * factories that produce them. Each bind or inflate overload without a component first asks the
 * Robust PatchProxy whether it handles the call, and returns the proxy's result when it reports
 * support. Otherwise the call goes to the matching component overload, passing DataBindingUtil's
 * default component. Those overloads give the layout resource to ViewDataBinding's bind or
 * inflateInternal and cast the binding that comes back.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.adapter.item.glogview.ItemGlodRecyclerView;

public abstract class HolderAdGlogLayoutBinding extends ViewDataBinding {

    /**
     * One static hook for the whole class, passed into every PatchProxy.proxy call below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull

    public final ItemGlodRecyclerView cards;

    @NonNull

    public final IncludeGlogBottomActionsBinding includeActions;

    @NonNull

    public final LinearLayout root;

    @NonNull

    public final RelativeLayout share;

    @NonNull

    public final LinearLayout shareAction;

    @NonNull

    public final View shareIcon;

    /**
     * Every view field is final and set only here, so the references stay fixed for the binding's
     * lifetime; _localFieldCount goes to the base class, which tracks that many observed fields.
     */
    public HolderAdGlogLayoutBinding(Object _bindingComponent, View _root,

                                        int _localFieldCount, ItemGlodRecyclerView cards, IncludeGlogBottomActionsBinding includeActions, LinearLayout root, RelativeLayout share, LinearLayout shareAction, View shareIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cards = cards;
        this.includeActions = includeActions;
        this.root = root;
        this.share = share;
        this.shareAction = shareAction;
        this.shareIcon = shareIcon;
    }

    public static HolderAdGlogLayoutBinding bind(@NonNull View view) {

        ChangeQuickRedirect changeQuickRedirect = HolderAdGlogLayoutBinding.changeQuickRedirect;

        Class[] clsArr = {View.class};

        // The method is static, so the proxy gets a null target and the argument array must line
        // up with clsArr.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29147, clsArr, HolderAdGlogLayoutBinding.class);

        // When the proxy reports support, its result is returned unchanged and the normal path is
        // skipped.
        if (proxy.isSupported) {

            return (HolderAdGlogLayoutBinding) proxy.result;

        }

        // Forwards to the component overload, so all binding of an existing view runs through the
        // single call that names the layout.
        return bind(view, DataBindingUtil.getDefaultComponent());

    }

    @Deprecated
    public static HolderAdGlogLayoutBinding bind(@NonNull View view, @Nullable Object component) {

        // Binds an already inflated view as holder_ad_glog_layout; the cast depends on the
        // returned binding belonging to this layout.
        return (HolderAdGlogLayoutBinding) bind(component, view, R.layout.holder_ad_glog_layout);

    }

    @NonNull

    public static HolderAdGlogLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {

        ChangeQuickRedirect changeQuickRedirect = HolderAdGlogLayoutBinding.changeQuickRedirect;

        Class[] clsArr = {LayoutInflater.class};

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 29146, clsArr, HolderAdGlogLayoutBinding.class);

        if (proxy.isSupported) {

            return (HolderAdGlogLayoutBinding) proxy.result;

        }

        // The two-argument overload inflates with no parent, so the result is not attached
        // anywhere.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());

    }

    @NonNull

    public static HolderAdGlogLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {

        ChangeQuickRedirect changeQuickRedirect = HolderAdGlogLayoutBinding.changeQuickRedirect;

        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};

        // The boolean is boxed as a Byte, so true becomes (byte) 1 and false (byte) 0, while
        // clsArr still records Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29145, clsArr, HolderAdGlogLayoutBinding.class);

        if (proxy.isSupported) {

            return (HolderAdGlogLayoutBinding) proxy.result;

        }

        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());

    }

    @Deprecated
    @NonNull

    public static HolderAdGlogLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {

        // inflateInternal inflates the layout and returns its binding; attachToRoot controls
        // whether the new view is added to viewGroup.
        return (HolderAdGlogLayoutBinding) inflateInternal(layoutInflater, R.layout.holder_ad_glog_layout, viewGroup, attachToRoot, component);

    }

    @Deprecated
    @NonNull

    public static HolderAdGlogLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {

        // Passes a null parent and false, so the inflated view stays detached until the caller
        // adds it.
        return (HolderAdGlogLayoutBinding) inflateInternal(layoutInflater, R.layout.holder_ad_glog_layout, null, false, component);

    }

}
