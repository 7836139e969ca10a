/*
 * Shows a centered update-prompt dialog whose body is HTML from the config entity, with buttons to
 * update now, skip, or quit. The constructor inflates the binding, sizes the window and calls
 * initView, which wires clicks and starts an asynchronous check for an already-downloaded APK.
 * That check reports back on the main thread through a weakly held consumer that relabels the
 * update button. The update button goes through checkWifiState, which either starts the download
 * at once or first asks for confirmation off Wi-Fi.
 */
package com.netease.gl.serviceupdate.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceupdate.DownloadApkService;
import com.netease.gl.serviceupdate.R;
import com.netease.gl.serviceupdate.databinding.DialogInvitationTestBinding;
import com.netease.gl.serviceupdate.utils.UpdateUtil;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public class DialogInvitationTest extends SafeAppCompatDialog implements View.OnClickListener {

    private DialogInvitationTestBinding mBinding;
    /**
     * Kept separately from getContext() because it is used to stop the download service and, when
     * it is an Activity, to finish it.
     */
    private Context mContext;
    private AppConfigEntity mConfigEntity;

    public DialogInvitationTest(@NonNull Context context, AppConfigEntity configEntity) {
        super(context, R.style.GlDialog);
        mConfigEntity = configEntity;
        mContext = context;
        // The binding must exist before setContentView and initView, which both read it.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_invitation_test, null, false);

        setContentView(mBinding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setWindowAnimations(R.style.bottomDialogStyle); // 添加动画
            // Wrap-content in both directions lets the layout decide the dialog size instead of
            // the theme.
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        // Cancelable is true but the empty onBackPressed below swallows the back key, and outside
        // touches are ignored, so only the buttons close the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * Left empty so the back key neither dismisses nor cancels the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    private void initView() {
        mBinding.tvNotUpdate.setOnClickListener(this);
        mBinding.btnUpdate.setOnClickListener(this);
        // With a null entity the content view keeps its layout default, but the styling below
        // still applies.
        if(mConfigEntity != null){
            mBinding.tvContent.setMText(Html.fromHtml(mConfigEntity.content));
        }

        mBinding.tvContent.setTextColor(SkinUtils.getColor(getContext(), R.color.tv_content_black));
        mBinding.tvContent.setTextSize(14);
        mBinding.tvContent.setLineSpacingDP(8);
        mBinding.tvContent.setParagraphSpacingDP(8);//设置段落中的行的间隙
        mBinding.tvContent.setMovementMethod(LinkMovementMethod.getInstance()); //点击链接
        mBinding.btnCancel.setOnClickListener(this);
        mBinding.loading.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_large_loading));

        // Runs the check off the main thread and delivers the result on it, so the consumer may
        // touch views.
        UpdateUtil.isApkDownloaded(mConfigEntity).compose(Rx2Schedulers.observableIoToMain())
                  .subscribe(new IsApkDownloadOnNext(this));
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Quit path: closes the dialog, stops any running download service, finishes the host
        // Activity if there is one, then ends the whole process with System.exit(0).
        if (id == R.id.btn_cancel) {
            dismiss();
            Intent intent = new Intent(mContext, DownloadApkService.class);
            mContext.stopService(intent);
            if(mContext instanceof Activity){
                ((Activity) mContext).finish();
            }
            System.exit(0);
        } else if (id == R.id.tv_not_update) {
            dismiss();
        } else if (id == R.id.btn_update) {
            checkWifiState();
        }
    }



    /**
     * On Wi-Fi the download starts immediately; otherwise a second dialog asks first, and either
     * of its buttons closes both dialogs.
     */
    public void checkWifiState() {
        if (NetworkUtil.isWifi(mContext)) {
            UpdateUtil.downloadNotify(mContext, mConfigEntity);
            dismiss();
        } else {
            // The local is captured by both click listeners below so each can dismiss this
            // confirmation dialog.
            CommonDialog commonDialog = new CommonDialog(mContext);
            commonDialog.setTitle(R.string.version_update);
            commonDialog.setContent(R.string.no_wifi_update_tips);
            commonDialog.setLeftAction(R.string.cancel, new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    commonDialog.dismiss();
                    dismiss();
                }
            });
            commonDialog.setRightAction(R.string.keep_update, R.color.tv_continue_update ,new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts the download before closing both dialogs, which is the same path as
                    // the Wi-Fi branch.
                    UpdateUtil.downloadNotify(mContext, mConfigEntity);
                    commonDialog.dismiss();
                    dismiss();
                }
            });
            commonDialog.show();
        }
    }

    /**
     * Holds the dialog through a WeakReference so the pending subscription does not keep a closed
     * dialog alive; if it has been collected, the result is dropped.
     */
    public static class IsApkDownloadOnNext implements Consumer<Boolean> {
        WeakReference<DialogInvitationTest> dialogInvitationTestWeakRef;

        IsApkDownloadOnNext(DialogInvitationTest dialog) {
            dialogInvitationTestWeakRef = new WeakReference<>(dialog);
        }
        @Override
        public void accept(Boolean aBoolean) throws Exception {
            // Only a true result changes the button text; false leaves the default label.
            if (aBoolean && dialogInvitationTestWeakRef.get() != null) {
                dialogInvitationTestWeakRef.get().mBinding.btnUpdate
                        .setText(R.string.already_download);
            }
        }
    }

}
