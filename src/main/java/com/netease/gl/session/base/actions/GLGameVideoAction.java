/*
 * Game-chat video action whose supportVideo flag decides both how the video source chooser opens
 * and whether a message is sent. When it is enabled, sendVideoMessage wraps the already measured
 * duration, size, path and MD5 in a VideoAttachment. That attachment goes out as a game custom
 * message through BaseAction.sendMessage. When it is disabled, a toast is shown instead.
 */
package com.netease.gl.session.base.actions;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.coreim.chat.common.attach.VideoAttachment;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.im.R;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;

import java.io.File;

public class GLGameVideoAction extends VideoAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean supportVideo;

    public GLGameVideoAction(boolean supportVideo) {
        this(supportVideo, false);
    }

    public GLGameVideoAction(boolean supportVideo, boolean sendToTeamFriend) {
        super(sendToTeamFriend);
        this.supportVideo = supportVideo;
    }

    @Override
    public void handleClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126008, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (supportVideo) {
            // Both branches pass the same source arguments; only the disabled case adds the
            // trailing true flag.
            videoHelper().showVideoSource(2, 1);
        } else {
            videoHelper().showVideoSource(2, 1, true);
        }
    }

    @Override
    public void sendVideoMessage(File file, String md5, long duration, int width, int height) {
        // Duration, width and height arrive from the caller, so unlike GLGameImageAction no
        // MediaPlayer is opened here.
        if (PatchProxy.proxy(new Object[]{file, md5, new Long(duration), new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 126009, new Class[]{File.class, String.class, Long.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!supportVideo) {
            // getActivity reads the bound container, so setContainer must have been called first.
            ToastUtil.showToast(getActivity(), AppProfile.getContext().getString(R.string.serviceuikit_g_l_game_video_action_this_function_is_under_development__please_look_forward_to_it_));
        } else {
            // The path and caller-supplied md5 go into the attachment together with the given
            // dimensions.
            VideoAttachment attachment = new VideoAttachment();
            attachment.setDuration(duration);
            attachment.setWidth(width);
            attachment.setHeight(height);
            attachment.setPath(file.getPath());
            attachment.setMd5(md5);
            IMMessage message = CustomMessageBuilder.createGameCustomMessage(attachment, getMessageSession().sessionId, getMessageSession().getSessionTypeValue());
            sendMessage(message);
        }
    }
}
