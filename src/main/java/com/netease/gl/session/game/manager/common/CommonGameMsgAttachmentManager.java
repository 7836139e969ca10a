/*
 * Converts chat message attachments into forms a game can receive: getContentType maps an
 * attachment's runtime type to a content-type value, isSupportForwardToGame decides by forward
 * type, and toGameContent serializes each supported attachment to a JSON string paired with a
 * flag. getContentType and toGameContent test the same eleven attachment types in the same order,
 * so one attachment takes matching branches in both. The class keeps no instance state. Every
 * method except getContentType first defers to the Robust patch dispatcher through the shared
 * static changeQuickRedirect.
 */
package com.netease.gl.session.game.manager.common;

import android.util.Log;
import android.util.Pair;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.feed.utils.IMFeedEntityUtils;
import com.netease.gl.coreim.chat.common.attach.GameSpecialEventProfileAttachment;
import com.netease.gl.coreim.chat.common.attach.ImageAttachment;
import com.netease.gl.coreim.chat.common.attach.LinkAttachment;
import com.netease.gl.coreim.chat.common.attach.PrivStickerAttachment;
import com.netease.gl.coreim.chat.common.attach.StickerAttachment;
import com.netease.gl.coreim.chat.common.attach.VideoAttachment;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.coreim.chat.common.interfaces.UserInfo;
import com.netease.gl.coreim.chat.share.attach.IShareAttachment;
import com.netease.gl.coreim.chat.share.attach.ShareAttachment;
import com.netease.gl.coreim.chat.share.attach.ShareSimpleAttachment;
import com.netease.gl.coreim.chat.team.attach.GroupShareAttachment;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.nim.TimelineAttachmentHelper;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.serviceim.business.feed.attach.ArticleAttachment;
import com.netease.gl.serviceim.business.feed.attach.ComicAttachment;
import com.netease.gl.serviceim.business.feed.attach.HomePageAttachment;
import com.netease.gl.serviceim.business.feed.attach.TimelineAttachment;
import com.netease.gl.serviceim.business.feed.attach.TopicAttachment;
import com.netease.gl.serviceim.business.game.interfaces.IGameMsgAttachment;
import com.netease.gl.serviceim.helper.ForwardTypeHelper;
import com.netease.xcrash.Util;

public class CommonGameMsgAttachmentManager implements IGameMsgAttachment {
    /**
     * Static hook that Robust fills when a patch is loaded; shared by every instance and read by
     * all patchable methods here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getContentType(MsgAttachment attachment) {
        // Stays null for any attachment, including null, that matches none of the types below, so
        // callers must handle a null content type.
        String contentType = null;
        // The checks run top to bottom and the first match wins, so an object matching several of
        // these types gets the earliest branch's value; reordering the chain can change results.
        if (attachment instanceof VideoAttachment) {
            contentType = Util.d("");
        } else if (attachment instanceof ImageAttachment) {
            contentType = Util.d("");
        } else if (attachment instanceof StickerAttachment) {
            contentType = Util.d("");
        } else if (attachment instanceof PrivStickerAttachment) {
            contentType = Util.d("");
        }else if (attachment instanceof TimelineAttachment) {
            contentType = Util.d("");
        } else if (attachment instanceof TopicAttachment) {
            contentType = Util.d("");
        } else if (attachment instanceof HomePageAttachment) {
            contentType = Util.d("");
        } else if (attachment instanceof LinkAttachment) {
            contentType = Util.d("");
        } else if (attachment instanceof GroupShareAttachment) {
            contentType = Util.d("");
        } else if (attachment instanceof IShareAttachment) {
            contentType = Util.d("");
        } else if (attachment instanceof GameSpecialEventProfileAttachment) {
            contentType = Util.d("");
        }
        return contentType;
    }

    @Override
    public boolean isSupportForwardToGame(int forwardType) {
        // The int is boxed into an Integer because the dispatcher takes its arguments as an Object
        // array, alongside a parallel array of their declared types.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(forwardType)}, this, changeQuickRedirect,
                false, 129742, new Class[]{int.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean result = false;
        // Support comes down to ForwardTypeHelper.isUnLimited alone; every other forward type
        // gives false.
        if (ForwardTypeHelper.isUnLimited(forwardType)) {
            result = true;
        }
        return result;
    }

    @Override
    public boolean isSupportForwardToGame(int forwardType, boolean messageDeleted) {
        // The boolean is handed to the dispatcher as a Byte, 1 for true and 0 for false, with
        // boolean.class recorded as its declared type.
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{new Integer(forwardType), new Byte(messageDeleted ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 129743, new Class[]{int.class, boolean.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Outside a patch the result depends on forwardType only, matching the single-argument
        // overload.
        return isSupportForwardToGame(forwardType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Pair<String, Boolean> toGameContent(MsgAttachment attachment, boolean messageDeleted) {
        // The return type is given as raw Pair.class, which is why the patched result needs the
        // unchecked cast below.
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{attachment, new Byte(messageDeleted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 129741, new Class[]{MsgAttachment.class, boolean.class}, Pair.class);
        if (proxyResult.isSupported) {
            return (Pair<String, Boolean>) proxyResult.result;
        }
        // Left null when the attachment matches none of the branches; every matched branch sets a
        // pair whose flag is true.
        Pair<String, Boolean> res = null;
        if (attachment instanceof VideoAttachment) { // 视频
            VideoAttachment mediaAttachment = (VideoAttachment) attachment;
            JsonObject jsonObject = new JsonObject();
            // An exception thrown by any getter partway through is logged and swallowed, so the
            // JSON keeps the properties already added and is still returned with a true flag.
            try {
                // Path and original URL are added only when non-null; the later string getters are
                // added even when null, which Gson stores as a JSON null.
                if (mediaAttachment.getPath() != null)
                    jsonObject.addProperty(Util.d(""), mediaAttachment.getPath()); // 本地路径
                if (mediaAttachment.getOriginalUrl() != null)
                    jsonObject.addProperty(Util.d(""), mediaAttachment.getOriginalUrl()); // 完整视频链接
                jsonObject.addProperty(Util.d(""), mediaAttachment.getThumbUrl()); // 视频缩略图链接
                jsonObject.addProperty(Util.d(""), mediaAttachment.getWidth());
                jsonObject.addProperty(Util.d(""), mediaAttachment.getHeight());
                jsonObject.addProperty(Util.d(""), mediaAttachment.getDuration()); // 视频时长
            } catch (Exception e) {
                Log.e(this.getClass().getSimpleName(), Util.d(""), e);
            }
            // For example, a video with a null path and null original URL still yields a string
            // holding thumbnail, size and duration.
            res = new Pair<>(jsonObject.toString(), true);
        } else if (attachment instanceof ImageAttachment) { // 图片
            // Images have no null guards, so every property is written and missing values appear
            // as JSON null.
            ImageAttachment imageAttachment = (ImageAttachment) attachment;
            JsonObject jsonObject = new JsonObject();
            try {
                jsonObject.addProperty(Util.d(""), imageAttachment.getOriginalUrl()); // 完整图片链接
                jsonObject.addProperty(Util.d(""), imageAttachment.getThumbUrl()); // 缩略图链接
                jsonObject.addProperty(Util.d(""), imageAttachment.getWidth());
                jsonObject.addProperty(Util.d(""), imageAttachment.getHeight());
                jsonObject.addProperty(Util.d(""), imageAttachment.getExtension());
            } catch (Exception e) {
                Log.e(this.getClass().getSimpleName(), Util.d(""), e);
            }
            res = new Pair<>(jsonObject.toString(), true);
        } else if (attachment instanceof StickerAttachment) { // 贴纸表情
            StickerAttachment stickerAttachment = (StickerAttachment) attachment;
            JsonObject jsonObject = new JsonObject();
            try {
                jsonObject.addProperty(Util.d(""), stickerAttachment.getEid());
                jsonObject.addProperty(Util.d(""), stickerAttachment.getName());
                jsonObject.addProperty(Util.d(""), stickerAttachment.getUrl());
                jsonObject.addProperty(Util.d(""), stickerAttachment.getCid());
                jsonObject.addProperty(Util.d(""), stickerAttachment.getMimeType());
                jsonObject.addProperty(Util.d(""), stickerAttachment.getHeight());
                jsonObject.addProperty(Util.d(""), stickerAttachment.getWidth());
                jsonObject.addProperty(Util.d(""), stickerAttachment.getEmoticonType());
            } catch (Exception e) {
                Log.e(this.getClass().getSimpleName(), Util.d(""), e);
            }
            res = new Pair<>(jsonObject.toString(), true);
        } else if (attachment instanceof PrivStickerAttachment) { // 表情
            // Unwraps the inner sticker and serializes it exactly like the StickerAttachment
            // branch; if the inner sticker is null, the first getter throws inside the try, and
            // the result is an empty object "{}" with a true flag.
            StickerAttachment stickerAttachment = ((PrivStickerAttachment) attachment).getStickerAttachment();
            JsonObject jsonObject = new JsonObject();
            try {
                jsonObject.addProperty(Util.d(""), stickerAttachment.getEid());
                jsonObject.addProperty(Util.d(""), stickerAttachment.getName());
                jsonObject.addProperty(Util.d(""), stickerAttachment.getUrl());
                jsonObject.addProperty(Util.d(""), stickerAttachment.getCid());
                jsonObject.addProperty(Util.d(""), stickerAttachment.getMimeType());
                jsonObject.addProperty(Util.d(""), stickerAttachment.getHeight());
                jsonObject.addProperty(Util.d(""), stickerAttachment.getWidth());
                jsonObject.addProperty(Util.d(""), stickerAttachment.getEmoticonType());
            } catch (Exception e) {
                Log.e(this.getClass().getSimpleName(), Util.d(""), e);
            }
            res = new Pair<>(jsonObject.toString(), true);
        } else if (attachment instanceof TimelineAttachment) { // 帖子
            TimelineAttachment timelineAttachment = (TimelineAttachment) attachment;
            JsonObject jsonObject = new JsonObject();
            try {
                JsonObject feedDetail = new JsonObject();
                // Looks up the author by uid; an unknown user gives an empty nickname instead of
                // null.
                UserInfo userInfo = Sdks.serviceUserSdk.userInfoProviderHelper().getUserInfo(timelineAttachment.getUid());
                String name = userInfo != null ? userInfo.getName() : "";
                feedDetail.addProperty(Util.d(""), name); // 用户昵称
                feedDetail.addProperty(Util.d(""), timelineAttachment.getId());
                feedDetail.addProperty(Util.d(""), timelineAttachment.getCreateTime());
                feedDetail.addProperty(Util.d(""), timelineAttachment.getUid()); // 用户id
                feedDetail.addProperty(Util.d(""), timelineAttachment.getType());
                FeedContentBody feedContentBody = null;
                // The feed body passed to TimelineAttachmentHelper is null when no feed content
                // can be extracted from the attachment; getBody receives that null as is.
                FeedContent content = IMFeedEntityUtils.getAttachmentFeedContent(timelineAttachment);
                if (content != null) {
                    feedContentBody = content.body;
                }
                feedDetail.add(Util.d(""), TimelineAttachmentHelper.getBody(timelineAttachment.getAttachType(), timelineAttachment.getType(), feedContentBody,
                        false));
                jsonObject.add(Util.d(""), feedDetail);
                // Within the timeline branch a type tag is picked by subtype, ArticleAttachment
                // tested before ComicAttachment, any other timeline attachment taking the default
                // tag.
                if (attachment instanceof ArticleAttachment) {
                    jsonObject.addProperty(Util.d(""), Util.d(""));
                } else if (attachment instanceof ComicAttachment) {
                    jsonObject.addProperty(Util.d(""), Util.d(""));
                } else {
                    jsonObject.addProperty(Util.d(""), Util.d(""));
                }
            } catch (Exception e) {
                Log.e(this.getClass().getSimpleName(), Util.d(""), e);
            }
            res = new Pair<>(jsonObject.toString(), true);
        } else if (attachment instanceof TopicAttachment) { // 话题
            // Topic, home page, link, group card and game role card branches all share one shape:
            // fields go into a nested detail object, which is added to the outer object together
            // with a fixed type tag.
            TopicAttachment topicAttachment = (TopicAttachment) attachment;
            JsonObject jsonObject = new JsonObject();
            try {
                JsonObject feedDetail = new JsonObject();
                feedDetail.addProperty(Util.d(""), topicAttachment.getTopicName());
                feedDetail.addProperty(Util.d(""), topicAttachment.getId());
                feedDetail.addProperty(Util.d(""), topicAttachment.getIcon());
                feedDetail.addProperty(Util.d(""), topicAttachment.getIntroduction());
                feedDetail.addProperty(Util.d(""), topicAttachment.getCreateTime());
                jsonObject.add(Util.d(""), feedDetail);
                jsonObject.addProperty(Util.d(""), Util.d(""));
            } catch (Exception e) {
                Log.e(this.getClass().getSimpleName(), Util.d(""), e);
            }
            res = new Pair<>(jsonObject.toString(), true);
        } else if (attachment instanceof HomePageAttachment) { // 个人主页
            HomePageAttachment homePageAttachment = (HomePageAttachment) attachment;
            JsonObject jsonObject = new JsonObject();
            try {
                JsonObject feedDetail = new JsonObject();
                feedDetail.addProperty(Util.d(""), homePageAttachment.getNickname()); // 用户昵称
                feedDetail.addProperty(Util.d(""), homePageAttachment.getUid()); // 用户id
                feedDetail.addProperty(Util.d(""), homePageAttachment.getIcon());
                feedDetail.addProperty(Util.d(""), homePageAttachment.getIntroduction());
                feedDetail.addProperty(Util.d(""), homePageAttachment.getIdentityAuthenticInfo());
                jsonObject.add(Util.d(""), feedDetail);
                jsonObject.addProperty(Util.d(""), Util.d(""));
            } catch (Exception e) {
                Log.e(this.getClass().getSimpleName(), Util.d(""), e);
            }
            res = new Pair<>(jsonObject.toString(), true);
        } else if (attachment instanceof LinkAttachment) { // 通用链接
            LinkAttachment linkAttachment = (LinkAttachment) attachment;
            JsonObject jsonObject = new JsonObject();
            try {
                JsonObject feedDetail = new JsonObject();
                feedDetail.addProperty(Util.d(""), linkAttachment.getUrl());
                feedDetail.addProperty(Util.d(""), linkAttachment.getTitle());
                feedDetail.addProperty(Util.d(""), linkAttachment.getIcon());
                jsonObject.add(Util.d(""), feedDetail);
                jsonObject.addProperty(Util.d(""), Util.d(""));
            } catch (Exception e) {
                Log.e(this.getClass().getSimpleName(), Util.d(""), e);
            }
            res = new Pair<>(jsonObject.toString(), true);
        } else if (attachment instanceof GroupShareAttachment) { // 群名片
            GroupShareAttachment groupShareAttachment = (GroupShareAttachment) attachment;
            JsonObject jsonObject = new JsonObject();
            try {
                JsonObject feedDetail = new JsonObject();
                feedDetail.addProperty(Util.d(""), groupShareAttachment.teamId);
                feedDetail.addProperty(Util.d(""), groupShareAttachment.teamCreatorNick);
                feedDetail.addProperty(Util.d(""), groupShareAttachment.groupIcon);
                feedDetail.addProperty(Util.d(""), groupShareAttachment.groupName);
                feedDetail.addProperty(Util.d(""), groupShareAttachment.groupNum);
                // The member list is added as a JSON array element rather than a primitive
                // property.
                feedDetail.add(Util.d(""), groupShareAttachment.getMemberAccoutListJsonArray());
                jsonObject.add(Util.d(""), feedDetail);
                jsonObject.addProperty(Util.d(""), Util.d(""));
            } catch (Exception e) {
                Log.e(this.getClass().getSimpleName(), Util.d(""), e);
            }
            res = new Pair<>(jsonObject.toString(), true);
        } else if (attachment instanceof IShareAttachment) { // 分享消息
            // extValue stays null for an IShareAttachment that is neither ShareAttachment nor
            // ShareSimpleAttachment.
            JsonObject extValue = null;
            JsonObject jsonObject = new JsonObject();
            if (attachment instanceof ShareAttachment) {
                // These toJsonObject calls sit outside the try, so any exception they throw
                // propagates to the caller instead of being logged.
                extValue = ((ShareAttachment) attachment).toJsonObject();
            } else if (attachment instanceof ShareSimpleAttachment) {
                extValue = ((ShareSimpleAttachment) attachment).toJsonObject();
            }
            try {
                // A null extValue is stored by Gson as a JSON null, so such attachments still
                // produce a string with only the type tag filled.
                jsonObject.add(Util.d(""), extValue);
                jsonObject.addProperty(Util.d(""), Util.d(""));
            } catch (Exception e) {
                Log.e(this.getClass().getSimpleName(), Util.d(""), e);
            }
            res = new Pair<>(jsonObject.toString(), true);
        } else if (attachment instanceof GameSpecialEventProfileAttachment) { // 游戏角色名片
            // The role metadata is copied exactly as the getter returns it; nothing is transformed
            // here.
            GameSpecialEventProfileAttachment gameEventAttachment = (GameSpecialEventProfileAttachment) attachment;
            JsonObject jsonObject = new JsonObject();
            try {
                JsonObject feedDetail = new JsonObject();
                feedDetail.addProperty(Util.d(""), gameEventAttachment.getRoleMetaEncrypt());
                feedDetail.addProperty(Util.d(""), gameEventAttachment.getRoleName());
                feedDetail.addProperty(Util.d(""), gameEventAttachment.getRoleAvatar());
                feedDetail.addProperty(Util.d(""), gameEventAttachment.getIcon());
                feedDetail.addProperty(Util.d(""), gameEventAttachment.getTitle());
                feedDetail.addProperty(Util.d(""), gameEventAttachment.getDesc());
                feedDetail.addProperty(Util.d(""), gameEventAttachment.getLink());
                jsonObject.add(Util.d(""), feedDetail);
                jsonObject.addProperty(Util.d(""), Util.d(""));
            } catch (Exception e) {
                Log.e(this.getClass().getSimpleName(), Util.d(""), e);
            }
            res = new Pair<>(jsonObject.toString(), true);
        }
        // The Boolean half of the pair is true in every branch, so a null result is the only way
        // to tell an unsupported attachment.
        return res;
    }
}
