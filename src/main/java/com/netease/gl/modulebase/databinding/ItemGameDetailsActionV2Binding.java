/*
 * Holds typed references to the seven child views of the item_game_details_action_v2 layout and
 * provides the static entry points that produce such a holder. The bind overloads wrap a view tree
 * that already exists, and the inflate overloads build the tree from the layout resource. Each
 * non-deprecated entry first offers the call to the Robust PatchProxy. It falls through to an
 * overload that adds DataBindingUtil's default component only when no patch answers. The concrete
 * subclass fills the final fields through the constructor, so callers read them straight after
 * bind or inflate returns.
 */
package com.netease.gl.modulebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.gamecenter.gamedetail.GameDetailDownloadSandboxView;
import com.netease.gl.service.base.gamecenter.gamedetail.GameDetailDownloadView;
import com.netease.gl.service.base.widget.progress.GameMergeLoading;
import com.netease.gl.service.base.widget.progress.GameProgressBarForGameDetail;

public abstract class ItemGameDetailsActionV2Binding extends ViewDataBinding {
    /**
     * Patch hook read by every PatchProxy.proxy call in this class; while it holds no patch for a
     * method, that method's regular body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView gameActionBtn;
    @NonNull
    public final TextView gameActionDesc;
    @NonNull
    public final LinearLayout layoutAction;
    @NonNull
    public final GameDetailDownloadView layoutDownload;
    @NonNull
    public final GameDetailDownloadSandboxView layoutSandbox;
    @NonNull
    public final GameMergeLoading pgLoading;
    @NonNull
    public final GameProgressBarForGameDetail progressBar;
    /**
     * Receives views the subclass has already located by id; the local field count goes to
     * ViewDataBinding, which sizes its table of observed fields from it.
     */
    public ItemGameDetailsActionV2Binding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView gameActionBtn, TextView gameActionDesc,
            LinearLayout layoutAction, GameDetailDownloadView layoutDownload,
            GameDetailDownloadSandboxView layoutSandbox, GameMergeLoading pgLoading,
            GameProgressBarForGameDetail progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gameActionBtn = gameActionBtn;
        this.gameActionDesc = gameActionDesc;
        this.layoutAction = layoutAction;
        this.layoutDownload = layoutDownload;
        this.layoutSandbox = layoutSandbox;
        this.pgLoading = pgLoading;
        this.progressBar = progressBar;
    }
    public static ItemGameDetailsActionV2Binding bind(@NonNull View view) {
        // The Object array carries the arguments and the Class array the signature; when the
        // result reports isSupported, the patched value replaces the whole method body.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80539, new Class[]{View.class}, ItemGameDetailsActionV2Binding.class);
        if (result.isSupported) {
            return (ItemGameDetailsActionV2Binding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGameDetailsActionV2Binding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind looks up the binding for this layout resource id, and the result is
        // cast to this type; superseded by the one-argument form.
        return (ItemGameDetailsActionV2Binding)bind(component, view, R.layout.item_game_details_action_v2);
    }
    @NonNull
    public static ItemGameDetailsActionV2Binding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 80538, new Class[]{LayoutInflater.class}, ItemGameDetailsActionV2Binding.class);
        if (result.isSupported) {
            return (ItemGameDetailsActionV2Binding) result.result;
        }
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGameDetailsActionV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte (1 for true, 0 for false) to fit the Object array, while
        // Boolean.TYPE in the Class array still records the primitive parameter type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 80537, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemGameDetailsActionV2Binding.class);
        if (result.isSupported) {
            return (ItemGameDetailsActionV2Binding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemGameDetailsActionV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot only has an effect when root is non-null, as with LayoutInflater; with a
        // null root the new tree stays detached.
        return (ItemGameDetailsActionV2Binding)inflateInternal(inflater, R.layout.item_game_details_action_v2, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemGameDetailsActionV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Equivalent to the four-argument form with a null root and attachToRoot false.
        return (ItemGameDetailsActionV2Binding)inflateInternal(inflater, R.layout.item_game_details_action_v2, null, false, component);
    }
}
