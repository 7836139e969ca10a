/*
 * Opens a multi-select media picker and turns the picked items into chat messages. handleClick
 * first registers a PageLifeManager activity-result callback, then launches the picker with
 * request code 5. The callback routes code-5 results into onGLImagePicked. That method either
 * sends each item unchanged through onSend, which splits videos from images, or hands the whole
 * list to compressAndSend. sendCompressVideo builds a video or image message and returns it
 * through preSendBlockMsg.
 */
package com.netease.gl.session.base.actions;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.md5.MD5;
import com.netease.gl.im.R;
import com.netease.gl.service.base.pagelife.PageLifeManager;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.servicemedia.imagepicker.option.DefaultImagePickerOption;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.gl.session.base.module.Container;
import com.netease.xcrash.Util;

import java.io.File;
import java.util.ArrayList;

public class GLImageAction extends ImageAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cached from the container in setContainer and also read by subclasses; null until then.
     */
    protected Activity activity;

    public GLImageAction() {
        this(false);
    }

    public GLImageAction(boolean sendToTeamFriend) {
        super(sendToTeamFriend);
    }

    private void onGLImagePicked(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 126013, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A cancelled picker is silent; only a missing Intent or an empty list shows the error
        // toast.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        if (data == null) {
            ToastUtil.showLongToast(activity, activity.getString(R.string.picker_image_error));
            return;
        }
        // The unchecked cast expects an ArrayList of YixinImage under that key; any other stored
        // type throws ClassCastException here.
        ArrayList<YixinImage> picList = (ArrayList<YixinImage>) data.getSerializableExtra(Util.d(""));
        if ((picList == null) || (picList.size() == 0)) {
            ToastUtil.showLongToast(activity, activity.getString(R.string.picker_image_error));
            return;
        }
        // Defaults to false, so without the flag the list goes to compressAndSend.
        boolean useOri = data.getBooleanExtra(Util.d(""), false);
        if (useOri) {
            for (YixinImage image : picList) {
                onSend(image);
            }
        } else {
            compressAndSend(picList);
        }
    }

    private void showImageSelector(int requestCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 126012, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ImagePickerOption option = DefaultImagePickerOption.getInstance();
        // Multi-select with the camera offered and at most 9 items; the media type comes from
        // getPickType so subclasses can narrow it.
        option.setPickType(getPickType())
                .setShowCamera(true)
                .setMultiMode(true)
                .setSelectMax(9).setSelectCompatible(true);
        // Stays empty when no activity is bound.
        String sendBtnTxt = "";
        if (activity != null) {
            sendBtnTxt = activity.getResources().getString(R.string.send);
        }
        option.setToType(12);
        // Registered before the picker is launched so the callback exists when the result comes
        // back. It checks the result's own request code rather than the requestCode parameter,
        // which handleClick sets to the same 5.
        PageLifeManager.INSTANCE.registerPageLifeStateChanged(activity, PageLifeManager.PageLifeState.OnActivityResult, new PageLifeManager.PageLifeStateChangedCallback<PageLifeManager.ActivityResultParam>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onState(@Nullable PageLifeManager.ActivityResultParam data) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 126018, new Class[]{PageLifeManager.ActivityResultParam.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        // Returns true to report a code-5 result as handled; a null param or
                        // another code returns false and is not processed here.
                        if ((data != null) && (data.getRequestCode() == 5)) {
                            onGLImagePicked(data.getRequestCode(), data.getResultCode(), data.getIntent());
                            return true;
                        }
                        return false;
                    }
                }
        );
        ImSdks.serviceMediaSdk.imagePickerLauncher().selectImage(activity, requestCode, option, sendBtnTxt);
    }

    @Override
    public void handleClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126011, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 5 must match the code checked in the activity-result callback, or picked items would
        // never be sent.
        showImageSelector(5);
    }

    @Override
    public void onSend(YixinImage image) {
        if (PatchProxy.proxy(new Object[]{image}, this, changeQuickRedirect, false, 126014, new Class[]{YixinImage.class}, Void.TYPE).isSupported) {
            return;
        }
        // Videos get an MD5 of their file before onVideoPicked, while images go straight to
        // onPicked; subclasses override onVideoPicked to change how videos are sent.
        boolean isVideo = image.isVideo();
        if (isVideo) {
            String md5 = MD5.getFileMD5(image.getPath());
            onVideoPicked(new File(image.getPath()), md5);
        } else {
            onPicked(new File(image.getPath()));
        }
    }

    public void onVideoPicked(File file, String md5) {
        if (PatchProxy.proxy(new Object[]{file, md5}, this, changeQuickRedirect, false, 126015, new Class[]{File.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null MediaPlayer leaves duration, height and width at 0.
        MediaPlayer mediaPlayer = getVideoMediaPlayer(file);
        long videoDuration = mediaPlayer == null ? 0 : mediaPlayer.getDuration();
        int videoHeight = mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
        int videoWidth = mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
        // Built as a plain video message for the session's account and type, unlike the game
        // subclasses' custom messages.
        IMMessage message = CustomMessageBuilder.createVideoMessage(getAccount(), getSessionType(), file, videoDuration, videoWidth, videoHeight, md5);
        sendMessage(message);
    }

    @Override
    public IMMessage sendCompressVideo(YixinImage yixinImage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{yixinImage}, this, changeQuickRedirect, false, 126016, new Class[]{YixinImage.class}, IMMessage.class);
        if (result.isSupported) {
            return (IMMessage) result.result;
        }
        boolean isVideo = yixinImage.isVideo();
        if (isVideo) {
            String md5 = MD5.getFileMD5(yixinImage.getPath());
            File file = new File(yixinImage.getPath());
            MediaPlayer mediaPlayer = getVideoMediaPlayer(file);
            long videoDuration = mediaPlayer == null ? 0 : mediaPlayer.getDuration();
            int videoHeight = mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
            int videoWidth = mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
            IMMessage message = CustomMessageBuilder.createVideoMessage(getAccount(), getSessionType(), file, videoDuration, videoWidth, videoHeight, md5);
            return preSendBlockMsg(message);
        }
        // Non-video items become image messages for the container's session, named after the file.
        File file = new File(yixinImage.getPath());
        IMMessage message = CustomMessageBuilder.createImageMessage(getContainer().messageSession, file, file.getName());
        return preSendBlockMsg(message);
    }

    @Override
    public void setContainer(Container container) {
        if (PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 126010, new Class[]{Container.class}, Void.TYPE).isSupported) {
            return;
        }
        // super runs first so the base getters work, then the activity is cached for the picker,
        // the callback and toasts.
        super.setContainer(container);
        activity = container.activity;
    }

    /**
     * Default lets the picker show both images and videos; GLGameImageAction overrides it.
     */
    public ImagePickerOption.PickType getPickType() {
        return ImagePickerOption.PickType.All;
    }
}
