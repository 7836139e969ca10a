/*
 * Abstract binding for the dialog_square_level_up_harry_potter layout, giving typed access to its
 * seventeen views, one of them the nested binding of the included share layout. The constructor
 * only stores what a concrete subclass has already located. The static inflate and bind overloads
 * build or attach a binding: the two public non-deprecated inflate forms and the one-argument bind
 * first offer the call to PatchProxy, then fall back to the data binding default component, while
 * the deprecated forms go straight to ViewDataBinding with the layout id.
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

public abstract class DialogSquareLevelUpHarryPotterBinding extends ViewDataBinding {
    /**
     * Static hook shared by the static factories; when PatchProxy reports a call as supported, its
     * result is returned instead of inflating or binding here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @NonNull
    public final android.widget.ImageView ivBg;
    @NonNull
    public final android.widget.ImageView ivCharacAfter;
    @NonNull
    public final android.widget.ImageView ivCharacBefore;
    @NonNull
    public final android.widget.ImageView ivPostFeedBtn;
    @NonNull
    public final android.widget.RelativeLayout layoutCharacAfter;
    @NonNull
    public final android.widget.RelativeLayout layoutCharacBefore;
    @NonNull
    public final android.widget.RelativeLayout layoutLevelUp;
    /**
     * The included share layout's own binding, so its views are reached through this field's
     * members rather than directly.
     */
    @NonNull
    public final com.netease.gl.compfeed.databinding.DialogSquareLevelUpShareBinding layoutShare;
    @NonNull
    public final android.widget.LinearLayout llContentLv;
    @NonNull
    public final android.widget.LinearLayout llLvTitle;
    @NonNull
    public final com.netease.gl.service.base.widget.FakeBoldFontTextView tvContentLv;
    @NonNull
    public final com.netease.gl.service.base.widget.FakeBoldFontTextView tvFromSquare;
    @NonNull
    public final android.widget.TextView tvLvTitle;
    @NonNull
    public final android.widget.ImageView vArrow;
    @NonNull
    public final android.view.View vClose;
    @NonNull
    public final com.netease.gl.service.base.medal.UserCircleLevelIcon vLvAfter;
    @NonNull
    public final com.netease.gl.service.base.medal.UserCircleLevelIcon vLvBefore;

    /**
     * _localFieldCount is the number of observed fields this binding tracks; the view arguments
     * must arrive in exactly this order, since each is stored in the field of the same position.
     */
    public DialogSquareLevelUpHarryPotterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivBg
        , android.widget.ImageView ivCharacAfter
        , android.widget.ImageView ivCharacBefore
        , android.widget.ImageView ivPostFeedBtn
        , android.widget.RelativeLayout layoutCharacAfter
        , android.widget.RelativeLayout layoutCharacBefore
        , android.widget.RelativeLayout layoutLevelUp
        , com.netease.gl.compfeed.databinding.DialogSquareLevelUpShareBinding layoutShare
        , android.widget.LinearLayout llContentLv
        , android.widget.LinearLayout llLvTitle
        , com.netease.gl.service.base.widget.FakeBoldFontTextView tvContentLv
        , com.netease.gl.service.base.widget.FakeBoldFontTextView tvFromSquare
        , android.widget.TextView tvLvTitle
        , android.widget.ImageView vArrow
        , android.view.View vClose
        , com.netease.gl.service.base.medal.UserCircleLevelIcon vLvAfter
        , com.netease.gl.service.base.medal.UserCircleLevelIcon vLvBefore
    ) {
        // Runs first, as Java requires, before any final field is assigned; every field is then
        // set once and never changes.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBg = ivBg;
        this.ivCharacAfter = ivCharacAfter;
        this.ivCharacBefore = ivCharacBefore;
        this.ivPostFeedBtn = ivPostFeedBtn;
        this.layoutCharacAfter = layoutCharacAfter;
        this.layoutCharacBefore = layoutCharacBefore;
        this.layoutLevelUp = layoutLevelUp;
        this.layoutShare = layoutShare;
        this.llContentLv = llContentLv;
        this.llLvTitle = llLvTitle;
        this.tvContentLv = tvContentLv;
        this.tvFromSquare = tvFromSquare;
        this.tvLvTitle = tvLvTitle;
        this.vArrow = vArrow;
        this.vClose = vClose;
        this.vLvAfter = vLvAfter;
        this.vLvBefore = vLvBefore;
    }
    @NonNull
    public static com.netease.gl.compfeed.databinding.DialogSquareLevelUpHarryPotterBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Static call, so the target is null and the true flag marks it static; 23930 is this
        // method's own index, distinct from every other proxied method.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 23930, new Class[] { LayoutInflater.class }, DialogSquareLevelUpHarryPotterBinding.class);
        if (proxyResult.isSupported) {
            return ((DialogSquareLevelUpHarryPotterBinding) proxyResult.result);
        }
        // Delegates with no parent, so the inflated view is not attached; the caller must add
        // getRoot() itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.netease.gl.compfeed.databinding.DialogSquareLevelUpHarryPotterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The boolean is passed to the proxy boxed as a Byte, 1 for true and 0 for false.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 23929, new Class[] { LayoutInflater.class, ViewGroup.class, Boolean.TYPE }, DialogSquareLevelUpHarryPotterBinding.class);
        if (proxyResult.isSupported) {
            return ((DialogSquareLevelUpHarryPotterBinding) proxyResult.result);
        }
        // Uses the default component, which may be null; the deprecated overload accepts that.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static com.netease.gl.compfeed.databinding.DialogSquareLevelUpHarryPotterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by its id and returns the binding created for it;
        // the cast assumes that id resolves to this class's implementation.
        return (DialogSquareLevelUpHarryPotterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_square_level_up_harry_potter, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static com.netease.gl.compfeed.databinding.DialogSquareLevelUpHarryPotterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Fixed null parent and false attach flag, so the returned root is always detached.
        return (DialogSquareLevelUpHarryPotterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_square_level_up_harry_potter, null, false, component);
    }
    /**
     * For a view already inflated from this layout; unlike inflate, it creates no views.
     */
    public static com.netease.gl.compfeed.databinding.DialogSquareLevelUpHarryPotterBinding bind(@NonNull android.view.View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 23931, new Class[] { View.class }, DialogSquareLevelUpHarryPotterBinding.class);
        if (proxyResult.isSupported) {
            return ((DialogSquareLevelUpHarryPotterBinding) proxyResult.result);
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.netease.gl.compfeed.databinding.DialogSquareLevelUpHarryPotterBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id passed here decides which binding class is built for the existing view.
        return (DialogSquareLevelUpHarryPotterBinding)bind(component, view, R.layout.dialog_square_level_up_harry_potter);
    }

}
