/*
 * Shows a small floating preview of a captured screenshot in the top end corner, with two actions:
 * share the image, or open feedback with it attached. The constructor stores the host activity and
 * image path. onCreate inflates the data-binding layout, then init sizes and positions the window,
 * wires both action layouts to onClick and schedules the thumbnail load. Choosing share builds a
 * picture ShareOption whose contact listener either opens a chat or chatroom picker, or forwards
 * the file as an image message through showForwardDialog. Each method first asks PatchProxy
 * whether another implementation handles the call and, if so, returns without running its own
 * body.
 */
package com.netease.gl.ui.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.app.log.ScreenShotLogHelper;
import com.netease.gl.business.common.utils.ForwardDialogHelper;
import com.netease.gl.business.contact.activity.ChatSelectActivity;
import com.netease.gl.business.contact.activity.ChatroomSelectActivity;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.databinding.PopupWindowScreenshotBinding;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceim.entity.MessageSession;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.serviceshare.share.ShareItem;
import com.netease.gl.serviceshare.share.ShareOption;
import com.netease.gl.serviceshare.share.ShareToContactListener;
import com.netease.gl.session.base.utils.SilentHelper;
import com.netease.gl.ui.activity.FeedBackActivity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.io.File;

public class ScreenshotDialog extends SafeAppCompatDialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "ScreenshotDialog";
    /**
     * Host activity. The pickers, the feedback screen and the share sheet are all started from it,
     * and its finishing or destroyed state gates the share callbacks.
     */
    private FragmentActivity mContext;
    private PopupWindowScreenshotBinding mBinding;
    /**
     * Local file path of the screenshot. It is the thumbnail source, the shared picture URL, the
     * feedback attachment and the forwarded file.
     */
    private String mPath;

    public ScreenshotDialog(FragmentActivity context, String path) {
        super(context, R.style.ScreenShotDialog);
        mContext = context;
        mPath = path;
    }

    /**
     * Opens the feedback screen with the screenshot attached and logs the click against the
     * current page id. Unlike doShare, it does not check for an empty path.
     */
    private void doFeedback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136344, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FeedBackActivity.startByScreenshot(mContext, mPath);
        ScreenShotLogHelper.clkWriteFeedback(PageUtils.findPageId(mContext));
    }

    private void doShare() {
        // A null or empty path skips both the share and its click log.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136343, new Class[0], Void.TYPE).isSupported || TextUtils.isEmpty(mPath)) {
            return;
        }
        // The share sheet gets the local path as the picture URL, together with the app logo URL
        // from the share SDK.
        ShareOption shareOption = new ShareOption.Builder()
                .setSharePicture(true)
                .setSharePictureUrl(mPath)
                .setAppIconUrl(Sdks.getServiceShareSdk().shareUtil().getAppLogoUrl())
                .setForwardType(6)
                .setShareToContactListener(new ShareToContactListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void postShareMore() {
                        // These callbacks can fire after onClick has dismissed the dialog. So they
                        // use the activity rather than the dialog, and skip the picker if the
                        // activity is finishing or already destroyed.
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136349, new Class[0], Void.TYPE).isSupported && !mContext.isFinishing() && !mContext.isDestroyed()) {
                            ChatSelectActivity.start(mContext, mPath, 33);
                        }
                    }

                    @Override
                    public void postShareToChatroom() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136350, new Class[0], Void.TYPE).isSupported && !mContext.isFinishing() && !mContext.isDestroyed()) {
                            ChatroomSelectActivity.start(mContext, mPath, 41);
                        }
                    }

                    @Override
                    public void postShareToContact(ShareItem shareItem, ShareOption shareOption) {
                        if (!PatchProxy.proxy(new Object[]{shareItem, shareOption}, this, changeQuickRedirect, false, 136348, new Class[]{ShareItem.class, ShareOption.class}, Void.TYPE).isSupported) {
                            // Forwarding needs a File, so the path is wrapped here. The activity
                            // state check is done inside showForwardDialog.
                            showForwardDialog(new File(mPath), shareItem, shareOption);
                        }
                    }
                })
                .setContentTypeForLog(Util.d(""))
                .setLocationForLog(Util.d(""))
                .build();
        Sdks.getServiceShareSdk().shareUtil().share(mContext, shareOption);
        ScreenShotLogHelper.logClickShare(PageUtils.findPageId(mContext));
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136340, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Window window = getWindow();
        if (window != null) {
            // Pins the popup to the top end corner at a fixed 127 by 187 dp. FLAG_NOT_TOUCH_MODAL
            // lets touches outside the popup reach the activity behind it.
            window.setGravity(Gravity.END | Gravity.TOP);
            window.setWindowAnimations(R.style.PopupWindowAnimStyle);
            window.setLayout(DisplayUtil.dip2px(mContext, 127), DisplayUtil.dip2px(mContext, 187));
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            WindowManager.LayoutParams lp = window.getAttributes();
            // verticalMargin is a fraction of the container height. With TOP gravity, the popup
            // sits about 22 percent of the screen height below the top edge.
            lp.verticalMargin = (float) 0.22;
            window.setAttributes(lp);
        }

        setCancelable(true);
        // Back dismisses the popup but an outside touch does not. Outside touches pass through to
        // the activity while the popup stays visible.
        setCanceledOnTouchOutside(false);
        mBinding.screenshotShareLayout.setOnClickListener(this);
        mBinding.screenshotFeedbackLayout.setOnClickListener(this);
        showScreenshotImg();
    }

    private void showForwardDialog(File imageFile, ShareItem shareItem, ShareOption shareOption) {
        if (PatchProxy.proxy(new Object[]{imageFile, shareItem, shareOption}, this, changeQuickRedirect, false, 136345, new Class[]{File.class, ShareItem.class, ShareOption.class}, Void.TYPE).isSupported || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }
        // Returns without sending when the share item has type 0 and SilentHelper reports a silent
        // action for that contact.
        if (shareItem.type == 0 && SilentHelper.getInstance().isSilentAction(mContext, shareItem.contactId)) {
            return;
        }
        // The target session is rebuilt from the item's contact id and numeric session type. The
        // image message is addressed to it and named after the file. The callback also receives
        // whether the item has type 2.
        SessionTypeEnum sessionType = SessionTypeEnum.typeOfValue(shareItem.sessionType);
        MessageSession messageSession = new MessageSession(shareItem.contactId, sessionType);
        IMMessage imMessage = CustomMessageBuilder.createImageMessage(messageSession,
                imageFile
                , imageFile.getName()
        );
        ForwardDialogHelper.doForwardAttachment(mContext, shareItem.contactId, sessionType, imMessage,
                new ForwardDialogHelper.CommonSendToGodlikeCallback(mContext, shareOption, shareItem.type == 2));
    }

    private void showScreenshotImg() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136342, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Posting defers the load to the view's message queue, so it runs after the current layout
        // pass rather than inside onCreate.
        mBinding.screenshot.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136347, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                GLImageLoader.build(mBinding.screenshot)
                        .displayAlbum()
                        .asRound(6)
                        .load(mPath)
                        .into(mBinding.screenshot);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The click is tracked before the patch check, so it is recorded even when a patch handles
        // the rest.
        ViewClickTracker.trackClick(view);
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 136341, new Class[]{View.class}, Void.TYPE).isSupported) {
            switch (view.getId()) {
                case R.id.screenshot_share_layout:
                    // The popup is dismissed right after each action starts. Both flows need only
                    // the activity and the path, not the dialog.
                    doShare();
                    dismiss();
                    break;
                case R.id.screenshot_feedback_layout:
                    doFeedback();
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 136339, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The binding must exist before init, which attaches listeners to its layouts and loads
        // the image. Inflating with a null parent leaves sizing to the window layout set in init.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.popup_window_screenshot, null, false);
        setContentView(mBinding.getRoot());
        init();
    }
}
