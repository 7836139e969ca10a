package com.netease.gl.serviceshare.share;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import java.util.List;

/** The share module's own services: the clipboard and the hook that starts a login. */
public interface IShare {
    void copyClipboard(Context context, String text);

    void setShareCallBack(ShareCallBack callBack);

    void doShare(Context context, String platformName, ShareOption shareOption, ShareListener listener);

    void dismissShareDialog();

    void setShareDialogCheckoutRepostTips(boolean checkout);

    /** The contacts a share panel offers, loaded on demand. */
    interface IShareContact {
        LiveData<List<ShareItem>> observeOnLoad();
    }

    /** What the share module asks of the app. */
    interface ShareCallBack {
        void onLogin(FragmentActivity activity, String squareId);
    }
}
