package com.netease.gl.serviceshare.share;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.netease.gl.serviceshare.share.ui.IShareDialog;
import com.netease.gl.serviceshare.share.ui.LandscapeShareDialog;
import com.netease.gl.serviceshare.share.ui.ShareDialog;
import com.netease.gl.serviceshare.share.ui.VideoOptionDialog;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.R;

/**
 * The share module's entry: opens the share panels, hands a picked platform to ShareSDK through doShare and a
 * picked contact to the listener, and keeps the one panel that is showing so that it can be dismissed.
 */
public class Share implements IShare {
    private static volatile Share sInstance;

    private ShareCallBack mShareCallBack;
    private Dialog mShowingDialog;

    private Share() {
    }

    public static Share getInstance() {
        if (sInstance == null) {
            synchronized (Share.class) {
                if (sInstance == null) {
                    sInstance = new Share();
                }
            }
        }
        return sInstance;
    }

    public void share(FragmentActivity activity, ShareOption shareOption, ShareListener listener, IShareContact iShareContact) {
        show(activity, new ShareDialog(activity, R.style.bottomDialogStyle, shareOption, iShareContact), shareOption, listener);
    }

    public void shareForLandscape(FragmentActivity activity, ShareOption shareOption, ShareListener listener, IShareContact iShareContact) {
        show(activity, new LandscapeShareDialog(activity, R.style.rightDialogStyle, shareOption, iShareContact), shareOption, listener);
    }

    public void shareForVideo(FragmentActivity activity, ShareOption shareOption, ShareListener listener, IShareContact iShareContact) {
        show(activity, new VideoOptionDialog(activity, shareOption, iShareContact), shareOption, listener);
    }

    private <D extends Dialog & IShareDialog> void show(Context context, D dialog, ShareOption shareOption, ShareListener listener) {
        dialog.addTopLayout(shareOption.getTopLayout(), shareOption);
        dialog.addHintLayout(shareOption.getHintLayout());
        dialog.addBottomLayout(shareOption.getPlayerOptionLayout() != null ? shareOption.getPlayerOptionLayout() : shareOption.getBottomLayout(), shareOption);
        dialog.setExtraDismissListener(shareOption.getOnDismissListener());
        dialog.setOnShareItemClickListener(new IShareDialog.OnShareItemClickListener() {
            @Override
            public void onClick(String tag) {
                if (shareOption.isAutoDismiss()) {
                    dialog.dismiss();
                }
                doShare(context, tag, shareOption, listener);
            }

            @Override
            public void onContactClick(ShareItem item) {
                if (shareOption.isAutoDismiss()) {
                    dialog.dismiss();
                }
                if (listener == null) {
                    return;
                }
                if (item == null || item.type == ShareItem.TYPE_MORE) {
                    listener.postShareMore();
                } else if (item.type == ShareItem.TYPE_CHATROOM) {
                    listener.postShareToChatroom();
                } else {
                    listener.postShareToContact(item, shareOption);
                }
            }
        });
        dismissShareDialog();
        mShowingDialog = dialog;
        dialog.show();
        ShareOption.OnShowListener onShowListener = shareOption.getOnShowListener();
        if (onShowListener != null && dialog.getWindow() != null) {
            // The height is read once the shown panel has been laid out.
            View panel = dialog.getWindow().getDecorView();
            panel.post(() -> onShowListener.onShow(panel.getHeight()));
        }
        ShareOption.OnSlideListener onSlideListener = shareOption.getOnSlideListener();
        if (onSlideListener != null && dialog instanceof BottomSheetDialog) {
            // Only a bottom-sheet panel can be dragged; the others never slide.
            BottomSheetBehavior<FrameLayout> behavior = ((BottomSheetDialog) dialog).getBehavior();
            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                    onSlideListener.onSlide(bottomSheet, slideOffset, behavior.getState());
                }
            });
        }
    }

    /** Shares the option to the ShareSDK platform named by platformName; the listener hears the result. */
    @Override
    public void doShare(Context context, String platformName, ShareOption shareOption, ShareListener listener) {
        if (TextUtils.isEmpty(platformName) || shareOption == null) {
            return;
        }
        String title = shareOption.getTitle() == null ? null : shareOption.getTitle().toString();
        String url = shareOption.getUrl();
        if (listener != null) {
            listener.preShare(platformName, title, url);
        }
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(shareOption.getText() == null ? null : shareOption.getText().toString());
        params.setUrl(url);
        if (shareOption.isSharePicture()) {
            params.setImagePath(shareOption.getSharePicturePath());
            params.setImageUrl(shareOption.getSharePictureUrl());
        } else {
            params.setImageUrl(!TextUtils.isEmpty(shareOption.getImageUrl()) ? shareOption.getImageUrl() : shareOption.getAppIconUrl());
        }
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new ShareHandler(context, title, url, listener, shareOption.getShareToThirdCallback()));
        platform.share(params);
    }

    @Override
    public void dismissShareDialog() {
        Dialog dialog = mShowingDialog;
        mShowingDialog = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** A panel calls this when it is dismissed or detached from its window: it is no longer the one showing. */
    public void notifyShareDialogDismiss(boolean detached) {
        if (detached || mShowingDialog == null || !mShowingDialog.isShowing()) {
            mShowingDialog = null;
        }
    }

    /** Whether the next share panel marks its repost entry until the user has tried it. */
    @Override
    public void setShareDialogCheckoutRepostTips(boolean checkout) {
        ShareDialog.checkoutRepostTip = checkout;
    }

    public void onLogin(FragmentActivity activity, String squareId) {
        if (mShareCallBack != null) {
            mShareCallBack.onLogin(activity, squareId);
        }
    }

    @Override
    public void copyClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    @Override
    public void setShareCallBack(ShareCallBack callBack) {
        mShareCallBack = callBack;
    }
}
