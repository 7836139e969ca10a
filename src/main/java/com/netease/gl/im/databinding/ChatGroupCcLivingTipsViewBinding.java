/*
 * Exposes the four id-bearing views of the live-stream tips bar shown in group chat as final
 * fields, and provides static bind and inflate entry points for that layout. The one- and
 * three-argument forms first consult the PatchProxy hook. When no patch handles the call, they add
 * DataBindingUtil's default component and delegate to deprecated overloads that call
 * ViewDataBinding.bind or inflateInternal with the layout id. The constructor only stores the
 * views it receives.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.cclive.widget.MarqueeCCLiveView;
import com.netease.gl.im.R;

public abstract class ChatGroupCcLivingTipsViewBinding extends ViewDataBinding {

    /**
     * Patch hook passed to each PatchProxy.proxy call below; a result marked isSupported is
     * returned in place of the normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @NonNull
    public final ImageView ccLiveIconIv;
    @NonNull
    public final ImageView closeIv;
    @NonNull
    public final TextView indexTv;
    @NonNull
    public final MarqueeCCLiveView tvLiveTipsContent;

    /**
     * Views are stored exactly as passed; their non-null markers depend on the layout containing
     * every id.
     */
    public ChatGroupCcLivingTipsViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ccLiveIconIv, ImageView closeIv, TextView indexTv, MarqueeCCLiveView tvLiveTipsContent
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ccLiveIconIv = ccLiveIconIv;
        this.closeIv = closeIv;
        this.indexTv = indexTv;
        this.tvLiveTipsContent = tvLiveTipsContent;
    }

    //bind
    public static ChatGroupCcLivingTipsViewBinding bind(@NonNull View view) {
        // A supported patch supplies the binding; otherwise the default component fills the second
        // argument.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77665, new Class[]{View.class}, ChatGroupCcLivingTipsViewBinding.class);
        if(result.isSupported) {
            return (ChatGroupCcLivingTipsViewBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatGroupCcLivingTipsViewBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns the binding already tagged on the view or builds one for
        // this layout id.
        return (ChatGroupCcLivingTipsViewBinding)ViewDataBinding.bind(component, view, R.layout.chat_group_cc_living_tips_view);
    }
    //inflate
    @NonNull
    public static ChatGroupCcLivingTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77664, new Class[]{LayoutInflater.class}, ChatGroupCcLivingTipsViewBinding.class);
        if(result.isSupported) {
            return (ChatGroupCcLivingTipsViewBinding) result.result;
        }
        // Resolves to inflation with a null parent and no attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatGroupCcLivingTipsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 in the argument array, and Boolean.TYPE gives
        // its declared type to the proxy.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77663, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ChatGroupCcLivingTipsViewBinding.class);
        if(result.isSupported) {
            return (ChatGroupCcLivingTipsViewBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ChatGroupCcLivingTipsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the views join root; otherwise root only supplies layout params
        // for the new hierarchy.
        return (ChatGroupCcLivingTipsViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chat_group_cc_living_tips_view, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ChatGroupCcLivingTipsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false leave the returned root detached and without parent layout
        // params.
        return (ChatGroupCcLivingTipsViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chat_group_cc_living_tips_view, null, false, component);
    }
}
