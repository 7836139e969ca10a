/*
 * Exposes the eleven views of the dialog_cloud_game_feedbck layout as typed final fields: the
 * close icon, five feedback text rows, a free-text EditText with its count and limit labels, and a
 * commit button, all under layoutContent. Static inflate and bind methods return a binding. Each
 * public one first asks PatchProxy.proxy for a replacement result and, when isSupported is false,
 * delegates with DataBindingUtil.getDefaultComponent() to a deprecated overload. That overload
 * calls ViewDataBinding.inflateInternal or ViewDataBinding.bind for the layout. Concrete
 * subclasses find the views and pass them to the constructor.
 */
package com.netease.gl.service.cg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.cg.R;

public abstract class DialogZennoRioFeedbckBinding extends ViewDataBinding {

    /**
     * Holds the free-text entry; tvTextCount and tvLimitMax are its companion labels in the
     * layout.
     */
    @NonNull
    public final EditText etOtherQuestion;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final TextView tvCommit;

    @NonNull
    public final TextView tvFeedbackContent1;

    @NonNull
    public final TextView tvFeedbackContent2;

    @NonNull
    public final TextView tvFeedbackContent3;

    @NonNull
    public final TextView tvFeedbackContent4;

    @NonNull
    public final TextView tvFeedbackContent5;

    @NonNull
    public final TextView tvLimitMax;

    @NonNull
    public final TextView tvTextCount;

    /**
     * Seven parameters share the TextView type, so swapping two of them in a subclass's call still
     * compiles but wires views to the wrong fields. The order here is the contract subclasses
     * follow.
     */
    public DialogZennoRioFeedbckBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etOtherQuestion, ImageView ivClose, LinearLayout layoutContent, TextView tvCommit, TextView tvFeedbackContent1, TextView tvFeedbackContent2, TextView tvFeedbackContent3, TextView tvFeedbackContent4, TextView tvFeedbackContent5, TextView tvLimitMax, TextView tvTextCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etOtherQuestion = etOtherQuestion;
        this.ivClose = ivClose;
        this.layoutContent = layoutContent;
        this.tvCommit = tvCommit;
        this.tvFeedbackContent1 = tvFeedbackContent1;
        this.tvFeedbackContent2 = tvFeedbackContent2;
        this.tvFeedbackContent3 = tvFeedbackContent3;
        this.tvFeedbackContent4 = tvFeedbackContent4;
        this.tvFeedbackContent5 = tvFeedbackContent5;
        this.tvLimitMax = tvLimitMax;
        this.tvTextCount = tvTextCount;
    }

    /**
     * Static hook shared by the proxy calls below. No code in this class assigns it, so it stays
     * null unless set elsewhere.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public static DialogZennoRioFeedbckBinding inflate(@NonNull LayoutInflater inflater) {
        // If the proxy reports isSupported, its result is returned without inflating anything
        // here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 93846, new Class[]{LayoutInflater.class}, DialogZennoRioFeedbckBinding.class);
        if (proxy.isSupported) {
            return (DialogZennoRioFeedbckBinding) proxy.result;
        }
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogZennoRioFeedbckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels as a Byte, 1 or 0, while its declared type stays Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 93845, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogZennoRioFeedbckBinding.class);
        if (proxy.isSupported) {
            return (DialogZennoRioFeedbckBinding) proxy.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogZennoRioFeedbckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the inflated view is added to root;
        // otherwise root, if given, only supplies layout params.
        return (DialogZennoRioFeedbckBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_cloud_game_feedbck, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogZennoRioFeedbckBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached with no parent; the caller must add getRoot() to a hierarchy.
        return (DialogZennoRioFeedbckBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_cloud_game_feedbck, null, false, component);
    }

    public static DialogZennoRioFeedbckBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 93847, new Class[]{View.class}, DialogZennoRioFeedbckBinding.class);
        if (proxy.isSupported) {
            return (DialogZennoRioFeedbckBinding) proxy.result;
        }
        // Runs the same proxy check as inflate, then binds with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogZennoRioFeedbckBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view under the dialog_cloud_game_feedbck layout id, so the
        // view should come from that layout.
        return (DialogZennoRioFeedbckBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.dialog_cloud_game_feedbck);
    }
}
