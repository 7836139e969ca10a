/*
 * Lets the user capture or pick a video and sends it as a video message. The VideoMessageHelper is
 * built lazily on the first videoHelper call, which also registers an activity-result callback
 * routing request codes 1 and 2 to the helper's capture and local-video handlers. The helper
 * reports the chosen file through onVideoPicked, which measures it with MediaPlayer and calls
 * sendVideoMessage.
 */
package com.netease.gl.session.base.actions;

import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.gl.im.R;
import com.netease.gl.service.base.pagelife.PageLifeManager;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.session.base.utils.VideoMessageHelper;
import com.netease.xcrash.Util;

import java.io.File;

public class VideoAction extends BottomWidgetAction {

    public VideoAction() {
        this(false);
    }

    public VideoAction(boolean isEditor) {
        super(isEditor ? R.drawable.ic_im_input_camera_v2 : R.drawable.ic_input_camera, R.string.input_panel_video, isEditor ? R.drawable.ic_im_input_camera_v2 : R.drawable.ic_input_camera, false, true);
    }

    /**
     * Null until videoHelper first runs, so read it through videoHelper.
     */
    protected VideoMessageHelper videoMessageHelper;

    private void initVideoMessageHelper() {
        videoMessageHelper = new VideoMessageHelper(getActivity(), this, new VideoMessageHelper.VideoMessageHelperListener() {

            @Override
            public void onVideoPicked(File file, String coverPath) {
                MediaPlayer mp = getVideoMediaPlayer(file);
                // Each value falls back to 0 when the file can't be opened; duration is in
                // milliseconds.
                long duration = mp == null ? 0 : mp.getDuration();
                int height = mp == null ? 0 : mp.getVideoHeight();
                int width = mp == null ? 0 : mp.getVideoWidth();
                sendVideoMessage(file, coverPath, duration, width, height);
            }
        });

        // Registered together with the helper, so results are routed only after the first
        // videoHelper call; handleClick makes that call before showing the source choice.
        PageLifeManager.INSTANCE.registerPageLifeStateChanged(getActivity(), PageLifeManager.PageLifeState.OnActivityResult, new PageLifeManager.PageLifeStateChangedCallback<PageLifeManager.ActivityResultParam>() {
            @Override
            public boolean onState(@Nullable PageLifeManager.ActivityResultParam param) {
                // Stays false for a null param and for any code other than 1 or 2.
                boolean prev = false;
                if (param != null) {
                    // 1：拍摄视频，2：选择本地视频
                    switch (param.getRequestCode()) {
                        case 1:
                            videoHelper().onCaptureVideoResult(param.getIntent());
                            prev = true;
                            break;
                        case 2:
                            videoHelper().onGetLocalVideoResult(param.getIntent());
                            prev = true;
                            break;
                    }
                }
                return prev;
            }

            @NonNull
            @Override
            public PageLifeManager.CallBackType getCallBackType() {
                return PageLifeManager.CallBackType.NORMAL;
            }
        });
    }

    public MediaPlayer getVideoMediaPlayer(File file) {
        MediaPlayer mp = null;
        try {
            mp = MediaPlayer.create(getActivity(), Uri.fromFile(file));
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), Util.d(""), e);
        }
        return mp;
    }

    @Override
    public void handleClick() {
        // The codes 2 and 1 passed here are the ones the activity-result callback matches.
        videoHelper().showVideoSource(2, 1);
    }

    /**
     * ***************************************** 发送消息 ********************************************
     */

    // 发送视频消息
    public void sendVideoMessage(File file, String coverPath, long duration, int width, int height) {
        sendMessage(CustomMessageBuilder.createVideoMessage(getMessageSession(), file, duration, width, height, coverPath));
    }

    /**
     * Creates the helper and its result callback on the first call and returns the same helper
     * afterwards.
     */
    public VideoMessageHelper videoHelper() {
        if (videoMessageHelper == null) {
            initVideoMessageHelper();
        }
        return videoMessageHelper;
    }
}
