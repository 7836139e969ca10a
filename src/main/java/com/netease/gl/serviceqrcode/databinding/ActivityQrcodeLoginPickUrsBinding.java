/*
 * Binds R.layout.activity_qrcode_login_pick_urs to typed references for its thirteen views: a
 * status bar, a toolbar, a manage text, a SwipeRefreshLayoutIntercepted, a RecyclerView list, an
 * empty block, up and down selected-tip rows with their texts, and bind and bottom-action texts.
 * Each public static factory first sends the call through PatchProxy with its argument array, a
 * numeric key, parameter types and return class, and returns the patch's result when isSupported
 * is set. Otherwise it calls a deprecated overload with DataBindingUtil's default component, which
 * inflates or binds the layout through ViewDataBinding. The fields are final, and the constructor
 * sets them once in the alphabetical order of their names.
 */
package com.netease.gl.serviceqrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.serviceqrcode.R;
import com.netease.gl.serviceqrcode.qrcode.scan.view.SwipeRefreshLayoutIntercepted;

public abstract class ActivityQrcodeLoginPickUrsBinding extends ViewDataBinding {
    // Robust hotfix redirect; a loaded patch may replace the methods below
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView bind;
    @NonNull
    public final TextView bottomAction;
    @NonNull
    public final RecyclerView boundUrsList;
    @NonNull
    public final LinearLayout emptyBlock;
    @NonNull
    public final LinearLayout layoutDownSelectedTip;
    @NonNull
    public final LinearLayout layoutUpSelectedTip;
    @NonNull
    public final TextView noMyInfo;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final SwipeRefreshLayoutIntercepted swipeRefreshLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvDownSelectedTip;
    @NonNull
    public final TextView tvManage;
    @NonNull
    public final TextView tvUpSelectedTip;
    /**
     * Parameters are positional, so a subclass must pass each view in exactly this order. Swapping
     * two views of the same type, such as the two tip LinearLayouts, would still compile but bind
     * the wrong view.
     */
    public ActivityQrcodeLoginPickUrsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView bind, TextView bottomAction, RecyclerView boundUrsList, LinearLayout emptyBlock,
            LinearLayout layoutDownSelectedTip, LinearLayout layoutUpSelectedTip, TextView noMyInfo,
            StatusBarView statusBar, SwipeRefreshLayoutIntercepted swipeRefreshLayout, Toolbar toolbar,
            TextView tvDownSelectedTip, TextView tvManage, TextView tvUpSelectedTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bind = bind;
        this.bottomAction = bottomAction;
        this.boundUrsList = boundUrsList;
        this.emptyBlock = emptyBlock;
        this.layoutDownSelectedTip = layoutDownSelectedTip;
        this.layoutUpSelectedTip = layoutUpSelectedTip;
        this.noMyInfo = noMyInfo;
        this.statusBar = statusBar;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        this.tvDownSelectedTip = tvDownSelectedTip;
        this.tvManage = tvManage;
        this.tvUpSelectedTip = tvUpSelectedTip;
    }
    @NonNull
    public static ActivityQrcodeLoginPickUrsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Boxed as a Byte of 1 or 0 because the proxy takes its arguments as Objects;
        // boolean.class in the type array records the declared type.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect,
                true, 118072, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                ActivityQrcodeLoginPickUrsBinding.class);
        // When a patch takes the call, its object is the binding returned, and no layout is
        // inflated here.
        if (result.isSupported) {
            return (ActivityQrcodeLoginPickUrsBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityQrcodeLoginPickUrsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates into root, attaching only when attachToRoot is true, and returns the binding
        // built for the inflated tree.
        return ViewDataBinding.<ActivityQrcodeLoginPickUrsBinding>inflateInternal(inflater, R.layout.activity_qrcode_login_pick_urs, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityQrcodeLoginPickUrsBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 118073,
                new Class[]{LayoutInflater.class}, ActivityQrcodeLoginPickUrsBinding.class);
        if (result.isSupported) {
            return (ActivityQrcodeLoginPickUrsBinding) result.result;
        }
        // No parent is given, so the binding's root is left detached for the caller to add.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityQrcodeLoginPickUrsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityQrcodeLoginPickUrsBinding>inflateInternal(inflater, R.layout.activity_qrcode_login_pick_urs, null, false, component);
    }
    /**
     * For a view tree that already exists; the patch check works the same way as in the inflate
     * factories.
     */
    public static ActivityQrcodeLoginPickUrsBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 118074,
                new Class[]{View.class}, ActivityQrcodeLoginPickUrsBinding.class);
        if (result.isSupported) {
            return (ActivityQrcodeLoginPickUrsBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityQrcodeLoginPickUrsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build, and the result is cast to
        // this type.
        return (ActivityQrcodeLoginPickUrsBinding)bind(component, view, R.layout.activity_qrcode_login_pick_urs);
    }
}
