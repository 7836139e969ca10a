/*
 * Game-chat image action that accepts videos only when supportVideo is true. A picked video
 * becomes a VideoAttachment holding duration, size, path and MD5, which
 * CustomMessageBuilder.createGameCustomMessage wraps for the current session. onVideoPicked sends
 * that message at once, while sendCompressVideo passes it through preSendBlockMsg and returns it.
 * With video off, both paths show a toast instead, and sendCompressVideo returns null.
 */
package com.netease.gl.session.base.actions;

import android.media.MediaPlayer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.attach.VideoAttachment;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.md5.MD5;
import com.netease.gl.im.R;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;

import java.io.File;

public class GLGameImageAction extends GLImageAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction; it sets the picker's media type and decides whether video messages
     * are built at all.
     */
    private boolean supportVideo;

    public GLGameImageAction(boolean supportVideo) {
        this(supportVideo, false);
    }

    public GLGameImageAction(boolean supportVideo, boolean sendToTeamFriend) {
        super(sendToTeamFriend);
        this.supportVideo = supportVideo;
    }

    @Override
    public ImagePickerOption.PickType getPickType() {
        // All lets the picker offer videos as well as images; Image limits it to pictures.
        return supportVideo ? ImagePickerOption.PickType.All : ImagePickerOption.PickType.Image;
    }

    @Override
    public void onVideoPicked(File file, String md5) {
        if (PatchProxy.proxy(new Object[]{file, md5}, this, changeQuickRedirect, false, 126006, new Class[]{File.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else if (supportVideo) {
            // getVideoMediaPlayer may return null, in which case duration, height and width all
            // fall back to 0 instead of failing.
            MediaPlayer mediaPlayer = getVideoMediaPlayer(file);
            long videoDuration = mediaPlayer == null ? 0 : mediaPlayer.getDuration();
            int videoHeight = mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
            int videoWidth = mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
            VideoAttachment attachment = new VideoAttachment();
            attachment.setDuration(videoDuration);
            attachment.setWidth(videoWidth);
            attachment.setHeight(videoHeight);
            attachment.setPath(file.getPath());
            // The md5 comes from the caller; GLImageAction.onSend computes it before dispatching
            // here.
            attachment.setMd5(md5);
            IMMessage message = CustomMessageBuilder.createGameCustomMessage(attachment, getMessageSession().sessionId, getMessageSession().getSessionTypeValue());
            sendMessage(message);
        } else {
            // Uses the activity field cached by GLImageAction.setContainer.
            ToastUtil.showToast(activity, AppProfile.getContext().getString(R.string.serviceuikit_g_l_game_image_action_this_function_is_under_development__please_look_forward_to_it_));
        }
    }

    @Override
    public IMMessage sendCompressVideo(YixinImage yixinImage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{yixinImage}, this, changeQuickRedirect, false, 126007, new Class[]{YixinImage.class}, IMMessage.class);
        if (result.isSupported) {
            return (IMMessage) result.result;
        }
        if (supportVideo) {
            // Unlike onVideoPicked, the MD5 is computed here from the path, because this path
            // receives a YixinImage rather than a hash.
            String md5 = MD5.getFileMD5(yixinImage.getPath());
            File file = new File(yixinImage.getPath());
            MediaPlayer mediaPlayer = getVideoMediaPlayer(file);
            long videoDuration = mediaPlayer == null ? 0 : mediaPlayer.getDuration();
            int videoHeight = mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
            int videoWidth = mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
            VideoAttachment attachment = new VideoAttachment();
            attachment.setDuration(videoDuration);
            attachment.setWidth(videoWidth);
            attachment.setHeight(videoHeight);
            attachment.setPath(file.getPath());
            attachment.setMd5(md5);
            IMMessage message = CustomMessageBuilder.createGameCustomMessage(attachment, getMessageSession().sessionId, getMessageSession().getSessionTypeValue());
            // Goes through preSendBlockMsg rather than sendMessage, and the prepared message is
            // returned to the caller.
            return preSendBlockMsg(message);
        } else {
            ToastUtil.showToast(activity, AppProfile.getContext().getString(R.string.serviceuikit_g_l_game_image_action_this_function_is_under_development__please_look_forward_to_it_));
            // null tells the caller there is no message to send.
            return null;
        }
    }
}
