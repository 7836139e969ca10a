/*
 * Shows a chat message whose attachment is an ImageTextAttachment as a centred card with a rounded
 * image, a title and an optional brief, with no avatar, nick or bubble background.
 * inflateContentView must run before bindContentView, which sizes and fills the views, loads the
 * image and then sends an exposure log. A tap passes the attachment's jump type and URL to the
 * session listener and sends a click log. Both logs fetch live info for the attachment URL from
 * the CC repo and observe that LiveData once. They report only when a result with a payload
 * arrives.
 */
package com.netease.gl.session.base.adapter.vh;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.ImSdks;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.coreim.chat.common.attach.ImageTextAttachment;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.im.R;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.serviceim.entity.IMMessageImpl;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

public class MsgViewHolderImageText extends MsgViewHolderBase
{
    private ImageView imageView;

    private TextView titleTv;

    private TextView contentTv;

    public MsgViewHolderImageText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_rich;
    }

    @Override
    public void inflateContentView() {
        // These ids must exist in nim_message_item_rich, or the fields stay null and binding
        // fails.
        imageView = (ImageView) findViewById(R.id.iv_message);
        titleTv = (TextView) findViewById(R.id.tv_message_title);
        contentTv = (TextView) findViewById(R.id.tv_message_content);
    }

    @Override
    public void bindContentView() {
        MsgAttachment attachment = message.getAttachment();
        // Any other attachment type returns early, so the views keep whatever they last showed.
        if(!(attachment instanceof ImageTextAttachment)) {
            return;
        }
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The image spans the display width less 54dp, e.g. 1080px at density 3 gives 1080 - 162 =
        // 918px.
        params.width = ScreenUtil.getDisplayWidth(context) - ScreenUtil.dip2px(54.0F);
        imageView.setLayoutParams(params);
        ImageTextAttachment imageTextAttachment = (ImageTextAttachment) attachment;
        this.titleTv.setText(imageTextAttachment.getTitle());
        // A null or empty brief hides the content line rather than leaving a blank gap.
        if(TextUtils.isEmpty(imageTextAttachment.getBrief())) {
            this.contentTv.setVisibility(View.GONE);
        }
        else {
            this.contentTv.setVisibility(View.VISIBLE);
            this.contentTv.setText(imageTextAttachment.getBrief());
        }
        GLImageLoader
                .build(imageView)
                .displayRoundImage(imageTextAttachment.getImgUrl(), 6, false)
                .into(imageView);
        // The log runs on every bind, so each rebind of the same message fetches and logs again.
        logExpose();

    }

    @Override
    public boolean isShowHeadImage() {
        return false;
    }

    @Override
    public boolean isMiddleItem() {
        return true;
    }

    @Override
    public boolean shouldDisplayNick() {
        return false;
    }

    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    @Override
    public void onItemClick() {
        if(message.getAttachment() == null) {
            return;
        }
        if(!(message.getAttachment() instanceof ImageTextAttachment)) {
            return;
        }
        ImageTextAttachment attachment = (ImageTextAttachment)message.getAttachment();
        // With no session listener the tap does nothing at all, not even the click log.
        if(NimUIKitImpl.getSessionListener()!=null){
            logClick();
            NimUIKitImpl.getSessionListener().customUrlClicked(context,attachment.getJumpType(),attachment.getUrl());
        }
    }


    private void logExpose(){
        UserRepos userRepos = RepoHelper.getUserRepos();
        // Without a user repo nothing is fetched or logged.
        if (userRepos == null) return;
        if (message.getAttachment() == null || !(message.getAttachment() instanceof ImageTextAttachment)) return;
        ImageTextAttachment imageTextAttachment = (ImageTextAttachment) message.getAttachment();
        LiveData<GLResult<CCLiveEntity>> liveData = userRepos.getCCRepo().getCCLiveInfo(imageTextAttachment.getUrl());
        // observeForever needs no lifecycle owner, and removing the observer on its first value
        // makes this a one-shot callback.
        liveData.observeForever(new Observer<GLResult<CCLiveEntity>>() {
            @Override
            public void onChanged(GLResult<CCLiveEntity> result) {
                liveData.removeObserver(this);
                // A missing payload drops the log, so the success flag passed below reduces to
                // result.isSuccess().
                if(result == null || result.getSpecific() == null) return;
                CCLiveEntity entity = result.getSpecific();
                // The message must be an IMMessageImpl, since the cast to read its message id has
                // no guard.
                ImSdks.serviceCC.ccLogHelper().logCCLiveNotice(Util.d(""), PageUtils.findPageId(context),
                        result.isSuccess() && result.getSpecific() != null,
                        Long.toString(((IMMessageImpl) message).getMessageEntity().getMessageId()),
                        imageTextAttachment.getUrl(),
                        entity.getChannelId(),entity.getRoomId(),entity.getGameType());
            }
        });
    }

    /**
     * Same fetch-once-and-log flow as logExpose, triggered from a tap instead of a bind.
     */
    private void logClick(){
        UserRepos userRepos = RepoHelper.getUserRepos();
        if (userRepos == null) return;
        if (message.getAttachment() == null || !(message.getAttachment() instanceof ImageTextAttachment)) return;
        ImageTextAttachment imageTextAttachment = (ImageTextAttachment) message.getAttachment();
        LiveData<GLResult<CCLiveEntity>> liveData = userRepos.getCCRepo().getCCLiveInfo(imageTextAttachment.getUrl());
        liveData.observeForever(new Observer<GLResult<CCLiveEntity>>() {
            @Override
            public void onChanged(GLResult<CCLiveEntity> result) {
                liveData.removeObserver(this);
                if(result == null || result.getSpecific() == null) return;
                CCLiveEntity entity = result.getSpecific();
                ImSdks.serviceCC.ccLogHelper().logCCLiveNotice(Util.d(""), PageUtils.findPageId(context),
                        result.isSuccess() && result.getSpecific() != null,
                        Long.toString(((IMMessageImpl) message).getMessageEntity().getMessageId()),
                        imageTextAttachment.getUrl(),
                        entity.getChannelId(),entity.getRoomId(),entity.getGameType());
            }
        });
    }
}
