/*
 * Shows a dialog that previews a new avatar image and lets the user either close it or accept the
 * change, which is reported through Callback. onCreate inflates the layout binding and only then
 * runs init, which wires both buttons and loads the image, so init relies on mBinding already
 * being set. show logs an exposure event each time the dialog is displayed.
 */
package com.netease.gl.compfeed.home.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.DialogUpdateAvatarBinding;
import com.netease.gl.compfeed.home.log.RecommendAvatarLogHelper;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.dialogqueue.SafeQueueDialog;
import com.netease.ps.widget.ViewUtils;

public class AvatarUpdateDialog extends SafeQueueDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Context mContext;
    private final String url;
    private DialogUpdateAvatarBinding mBinding;

    public interface Callback {
        void onClickToChange();
    }

    /**
     * Optional listener; while it is null, the change button only dismisses the dialog.
     */
    private Callback mCallback;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * url is kept as given, null included; init replaces a null value only when it loads the
     * image.
     */
    public AvatarUpdateDialog(Context context, String url) {
        super(context, R.style.GlDialog);
        this.mContext = context;
        this.url = url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object obj[] = new Object[]{savedInstanceState};
        if (PatchProxy.proxy(obj, this, changeQuickRedirect, false, 50945, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_update_avatar, null, false);
        setContentView(mBinding.getRoot());

        // Runs after setContentView, so the bound views are already in the dialog when listeners
        // are attached.
        init();
    }

    @Override
    public void show() {
        Object obj[] = new Object[0];
        if (PatchProxy.proxy(obj, this, changeQuickRedirect, false, 50947, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.show();

        // Logged after super.show on every call, not only the first time the dialog appears.
        RecommendAvatarLogHelper.Companion.expInfoPageUpdateIcon();
    }

    private void init() {
        Object obj[] = new Object[0];
        if (PatchProxy.proxy(obj, this, changeQuickRedirect, false, 50946, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Outside touches do not dismiss the dialog.
        setCanceledOnTouchOutside(false);

        mBinding.ivClose.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onUnShiveringClick(View v) {
                Object obj[] = new Object[]{v};
                if (PatchProxy.proxy(obj, this, changeQuickRedirect, false, 50948, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismiss();
            }
        });
        // Dismisses before notifying the callback, so the callback runs with the dialog already
        // closing.
        mBinding.tvChange.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onUnShiveringClick(View v) {
                Object obj[] = new Object[]{v};
                if (PatchProxy.proxy(obj, this, changeQuickRedirect, false, 50949, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismiss();
                if (mCallback != null) {
                    mCallback.onClickToChange();
                }
            }
        });

        // A null url becomes an empty string before it reaches the image loader.
        String src = url == null ? "" : url;
        GLImageLoader.build(mBinding.ivAvatarNew)
                .displayAvatar(src)
                .into(mBinding.ivAvatarNew);
    }
}
