/*
 * Gives typed access to the fifteen views of the dialog_cps_download_process layout: a game icon
 * and name, two RelativeLayout rows with their texts, and five views typed only as View. Each
 * non-deprecated factory first asks PatchProxy through the static changeQuickRedirect and returns
 * the proxy's result when isSupported is set. Otherwise it supplies
 * DataBindingUtil.getDefaultComponent() and ends in ViewDataBinding.bind or inflateInternal with
 * dialog_cps_download_process. The views are read only through the final fields set in the
 * constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class DialogCpsDownloadProcessBinding extends ViewDataBinding {
    /**
     * Read by the three PatchProxy.proxy calls in this class, each with a null receiver and the
     * static flag set to true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final RoundedImageView ivGameIcon;

    /**
     * Holds the bind-role row, whose text is tvBindRole.
     */
    @NonNull
    public final RelativeLayout rlBindRole;

    /**
     * Holds the question-and-answer row, whose texts are tvAnswer1, tvAnswer2 and their two action
     * texts.
     */
    @NonNull
    public final RelativeLayout rlQa;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvAnswer1;

    @NonNull
    public final TextView tvAnswer2;

    @NonNull
    public final TextView tvAnswerAction1;

    @NonNull
    public final TextView tvAnswerAction2;

    @NonNull
    public final TextView tvBindRole;

    @NonNull
    public final TextView tvGameName;

    /**
     * Typed as plain View, as are the four fields below it, so only View methods are available on
     * them without a cast.
     */
    @NonNull
    public final View vClose;

    @NonNull
    public final View vDownloadDone;

    @NonNull
    public final View vDownloadStart;

    @NonNull
    public final View vInstall;

    @NonNull
    public final View vLaunchGame;

    /**
     * The fifteen views arrive in alphabetical field order, and any subclass must cast its
     * looked-up views to exactly these types in this order.
     */
    public DialogCpsDownloadProcessBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RoundedImageView ivGameIcon, RelativeLayout rlBindRole,
            RelativeLayout rlQa, TextView tvAction, TextView tvAnswer1, TextView tvAnswer2,
            TextView tvAnswerAction1, TextView tvAnswerAction2, TextView tvBindRole,
            TextView tvGameName, View vClose, View vDownloadDone, View vDownloadStart, View vInstall,
            View vLaunchGame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGameIcon = ivGameIcon;
        this.rlBindRole = rlBindRole;
        this.rlQa = rlQa;
        this.tvAction = tvAction;
        this.tvAnswer1 = tvAnswer1;
        this.tvAnswer2 = tvAnswer2;
        this.tvAnswerAction1 = tvAnswerAction1;
        this.tvAnswerAction2 = tvAnswerAction2;
        this.tvBindRole = tvBindRole;
        this.tvGameName = tvGameName;
        this.vClose = vClose;
        this.vDownloadDone = vDownloadDone;
        this.vDownloadStart = vDownloadStart;
        this.vInstall = vInstall;
        this.vLaunchGame = vLaunchGame;
    }

    public static DialogCpsDownloadProcessBinding bind(@NonNull View view) {
        Class[] parameterTypes = new Class[] {View.class};
        // The proxy receives the view together with a matching Class array of one View, in the
        // method's parameter order.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28317, parameterTypes, DialogCpsDownloadProcessBinding.class);
        if (result.isSupported) {
            return (DialogCpsDownloadProcessBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogCpsDownloadProcessBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Wraps an existing view against the dialog_cps_download_process layout id and casts the
        // result to this type.
        return (DialogCpsDownloadProcessBinding)bind(component, view, R.layout.dialog_cps_download_process);
    }

    @NonNull
    public static DialogCpsDownloadProcessBinding inflate(@NonNull LayoutInflater inflater) {
        Class[] parameterTypes = new Class[] {LayoutInflater.class};
        // If the proxy declines, the one-argument form goes on to inflate with a null parent and
        // without attaching.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28316, parameterTypes, DialogCpsDownloadProcessBinding.class);
        if (result.isSupported) {
            return (DialogCpsDownloadProcessBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCpsDownloadProcessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as Byte 1 for true and 0 for false for the proxy's argument array;
        // the fallback below still passes the original boolean.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        Class[] parameterTypes = new Class[] {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 28315, parameterTypes, DialogCpsDownloadProcessBinding.class);
        if (result.isSupported) {
            return (DialogCpsDownloadProcessBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogCpsDownloadProcessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The returned binding's root is attached to root only when attachToRoot is true;
        // otherwise root only supplies layout parameters, if it is not null.
        return (DialogCpsDownloadProcessBinding)inflateInternal(inflater, R.layout.dialog_cps_download_process, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogCpsDownloadProcessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the caller must add the returned root view to
        // a container itself.
        return (DialogCpsDownloadProcessBinding)inflateInternal(inflater, R.layout.dialog_cps_download_process, null, false, component);
    }
}
