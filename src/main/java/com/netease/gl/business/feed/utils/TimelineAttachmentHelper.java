/*
 * Turns feed entities into article, comic and timeline attachments whose content field is a JSON
 * string built with Gson. Each to*Attachment method copies the entity's scalar fields and passes
 * its content to getSendContent. getSendContent writes the content type and a body from getBody.
 * getBody adds the text fields, media list, link and, unless told to skip it, the reposted origin,
 * which getOrigin flattens through a nested getSendContent call that always skips its own origin.
 * Every method except isSupportedType first offers the call to the Robust PatchProxy and returns
 * the patch's result when one supports it. Builder failures are logged, and whatever JSON was
 * already filled is returned.
 */
package com.netease.gl.business.feed.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.db.entity.FeedContentBodyLink;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.serviceim.business.feed.attach.ArticleAttachment;
import com.netease.gl.serviceim.business.feed.attach.ComicAttachment;
import com.netease.gl.serviceim.business.feed.attach.TimelineAttachment;
import com.netease.xcrash.Util;

import java.util.List;

public class TimelineAttachmentHelper {
    /**
     * Passed to every PatchProxy.proxy call below; when a patch reports isSupported, its result
     * replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds the body object for one content type. Origin is skipped when ignoreOrigin is true,
     * which getOrigin relies on so a nested origin is not embedded again.
     */
    public static JsonObject getBody(String key, int type, FeedContentBody body, boolean ignoreOrigin) {
        // The boolean is boxed as a Byte (1 or 0); args and argTypes must match the parameter
        // list, or a patch for this method will not line up with it.
        Object[] args = {key, Integer.valueOf(type), body, Byte.valueOf(ignoreOrigin ? (byte) 1 : (byte) 0)};
        Class[] argTypes = {String.class, Integer.TYPE, FeedContentBody.class, Boolean.TYPE};
        // The null receiver and the true flag mark this as a static call for the proxy.
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 5713, argTypes, JsonObject.class);
        if (proxyResult.isSupported) {
            return (JsonObject) proxyResult.result;
        }
        JsonObject jsonBody = new JsonObject();
        if (!ignoreOrigin) {
            try {
                if (body.origin != null) {
                    jsonBody.add(Util.d(""), getOrigin(key, body.origin));
                }
            } catch (Exception e) {
                Log.e(TimelineAttachmentHelper.class.getSimpleName(), Util.d(""), e);
                // A failure here leaves the rest of the body out
                return jsonBody;
            }
        }
        // Both field names are read once here because several branches below reuse them.
        String titleField = Util.d("");
        String textField = Util.d("");
        try {
            // Type 8 writes title and text. Type 6 writes only the title when the key matches the
            // fixed string, and otherwise only the text. Every other type writes only the text;
            // for example, type 3 never writes a title.
            if (type != 6) {
                if (type != 8) {
                    jsonBody.addProperty(textField, body.getText());
                } else {
                    jsonBody.addProperty(titleField, body.title);
                    jsonBody.addProperty(textField, body.getText());
                }
            } else if (Util.d("").equals(key)) {
                jsonBody.addProperty(titleField, body.title);
            } else {
                jsonBody.addProperty(textField, body.getText());
            }
            // An empty or null list adds no media key at all, not an empty array.
            if (body.medias != null && !body.medias.isEmpty()) {
                jsonBody.add(Util.d(""), getMedias(body.medias));
            }
            // A link is kept only when its URL is non-empty, so a link that has only a title is
            // dropped.
            if (body.link != null && !TextUtils.isEmpty(body.link.linkUrl)) {
                jsonBody.add(Util.d(""), getLink(body.link));
            }
        } catch (Exception e) {
            // Fields added before the failure stay in the returned object.
            Log.e(TimelineAttachmentHelper.class.getSimpleName(), Util.d(""), e);
        }
        return jsonBody;
    }

    /**
     * Writes the link's four strings, replacing any null with an empty string. All four keys are
     * present whenever the link is non-null. A null link throws, and the empty object is returned.
     */
    public static JsonObject getLink(FeedContentBodyLink link) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{link}, null, changeQuickRedirect, true, 5716, new Class[]{FeedContentBodyLink.class}, JsonObject.class);
        if (proxyResult.isSupported) {
            return (JsonObject) proxyResult.result;
        }
        JsonObject jsonLink = new JsonObject();
        try {
            String str = link.linkUrl;
            String linkUrl = str;
            if (str == null) {
                linkUrl = "";
            }
            jsonLink.addProperty(Util.d(""), linkUrl);
            String str2 = link.linkTitle;
            String linkTitle = str2;
            if (str2 == null) {
                linkTitle = "";
            }
            jsonLink.addProperty(Util.d(""), linkTitle);
            String str3 = link.imgUrl;
            String imgUrl = str3;
            if (str3 == null) {
                imgUrl = "";
            }
            jsonLink.addProperty(Util.d(""), imgUrl);
            String str4 = link.linkSubTitle;
            String linkSubTitle = str4;
            if (str4 == null) {
                linkSubTitle = "";
            }
            jsonLink.addProperty(Util.d(""), linkSubTitle);
        } catch (Exception e) {
            Log.e(TimelineAttachmentHelper.class.getSimpleName(), Util.d(""), e);
        }
        return jsonLink;
    }

    /**
     * Builds one object per media in list order. Gson writes a null url or mimeType as JSON null,
     * unlike getLink, which writes empty strings. If one element throws, the objects added before
     * it are kept and the rest are dropped.
     */
    public static JsonArray getMedias(List<Media> medias) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{medias}, null, changeQuickRedirect, true, 5715, new Class[]{List.class}, JsonArray.class);
        if (proxyResult.isSupported) {
            return (JsonArray) proxyResult.result;
        }
        JsonArray jsonArray = new JsonArray();
        try {
            for (Media media : medias) {
                JsonObject jsonMedia = new JsonObject();
                jsonMedia.addProperty(Util.d(""), media.url);
                jsonMedia.addProperty(Util.d(""), media.mimeType);
                jsonMedia.addProperty(Util.d(""), Long.valueOf(media.size));
                jsonMedia.addProperty(Util.d(""), Long.valueOf(media.duration));
                jsonMedia.addProperty(Util.d(""), Integer.valueOf(media.width));
                jsonMedia.addProperty(Util.d(""), Integer.valueOf(media.height));
                // The cover key is left out entirely when there is no cover.
                if (media.cover != null) {
                    jsonMedia.addProperty(Util.d(""), media.cover);
                }
                jsonArray.add(jsonMedia);
            }
        } catch (Exception e) {
            Log.e(TimelineAttachmentHelper.class.getSimpleName(), Util.d(""), e);
        }
        return jsonArray;
    }

    /**
     * Flattens the origin entity into one object. Its content is stored as a JSON string, not a
     * nested object, and its ext is stored as JsonUtil's string form.
     */
    public static JsonObject getOrigin(String key, FeedEntity origin) {
        Object[] args = {key, origin};
        Class[] argTypes = {String.class, FeedEntity.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 5714, argTypes, JsonObject.class);
        if (proxyResult.isSupported) {
            return (JsonObject) proxyResult.result;
        }
        JsonObject originJson = new JsonObject();
        try {
            originJson.addProperty(Util.d(""), origin.getId());
            originJson.addProperty(Util.d(""), origin.getUid());
            originJson.addProperty(Util.d(""), Integer.valueOf(origin.getType()));
            originJson.addProperty(Util.d(""), origin.getSummary());
            // Passing true stops the chain here: the origin's own origin is never serialized.
            originJson.addProperty(Util.d(""), getSendContent(key, origin.getContent(), true));
            originJson.addProperty(Util.d(""), Long.valueOf(origin.getCreateTime()));
            originJson.addProperty(Util.d(""), JsonUtil.toJsonString(origin.getFeedExt()));
        } catch (Exception e) {
            Log.e(TimelineAttachmentHelper.class.getSimpleName(), Util.d(""), e);
        }
        return originJson;
    }

    /**
     * Returns the content as a JSON string holding the type and, when a body exists, the body from
     * getBody. A null content throws inside the try, so "{}" is returned.
     */
    public static String getSendContent(String key, FeedContent content, boolean skipOrigin) {
        Object[] args = {key, content, Byte.valueOf(skipOrigin ? (byte) 1 : (byte) 0)};
        Class[] argTypes = {String.class, FeedContent.class, Boolean.TYPE};
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 5710, argTypes, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        JsonObject jsonContent = new JsonObject();
        try {
            // The type is written first, so it survives even if building the body fails.
            jsonContent.addProperty(Util.d(""), Integer.valueOf(content.type));
            if (content.body != null) {
                jsonContent.add(Util.d(""), getBody(key, content.type, content.body, skipOrigin));
            }
        } catch (Exception e) {
            Log.e(TimelineAttachmentHelper.class.getSimpleName(), Util.d(""), e);
        }
        return jsonContent.toString();
    }

    /**
     * Routes by runtime type. A FeedContent is serialized directly, and a String is parsed first.
     * Anything else, including null, is treated as an empty string.
     */
    public static String getSendContent(String key, Object contentObj, boolean skipOrigin) {
        Object[] args = {key, contentObj, Byte.valueOf(skipOrigin ? (byte) 1 : (byte) 0)};
        Class[] argTypes = {String.class, Object.class, Boolean.TYPE};
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 5712, argTypes, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (contentObj != null && (contentObj instanceof FeedContent)) {
            return getSendContent(key, (FeedContent) contentObj, skipOrigin);
        } else {
            if (contentObj != null && (contentObj instanceof String)) {
                // The cast makes the String overload the one chosen at compile time, so this does
                // not call back into the Object overload.
                return getSendContent(key, (String) contentObj, skipOrigin);
            }
            // The empty literal is a String, so this also resolves to the String overload and then
            // goes through FeedContent.build.
            return getSendContent(key, "", skipOrigin);
        }
    }

    /**
     * Parses the raw string with FeedContent.build and then serializes the result through the
     * FeedContent overload. The output therefore has the same shape as for an already built
     * content.
     */
    public static String getSendContent(String key, String contentString, boolean skipOrigin) {
        Object[] args = {key, contentString, Byte.valueOf(skipOrigin ? (byte) 1 : (byte) 0)};
        Class[] argTypes = {String.class, String.class, Boolean.TYPE};
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 5711, argTypes, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return getSendContent(key, FeedContent.build(contentString), skipOrigin);
    }

    /**
     * Accepts -1 and 1 through 11 inclusive. For example, 0, 12 and -2 return false. This method
     * has no patch hook.
     */
    public static boolean isSupportedType(int type) {
        return type == -1 || (type >= 1 && type <= 11);
    }

    /**
     * Returns null for a null entity. Otherwise it copies id, uid, type, summary and create time.
     * Content is built with origin included, since skipOrigin is false.
     */
    public static ArticleAttachment toArticleAttachment(FeedEntity feedEntity) {
        Object[] args = {feedEntity};
        Class[] argTypes = {FeedEntity.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 5708, argTypes, ArticleAttachment.class);
        if (proxyResult.isSupported) {
            return (ArticleAttachment) proxyResult.result;
        } else if (feedEntity == null) {
            return null;
        } else {
            ArticleAttachment attachment = new ArticleAttachment();
            attachment.setId(feedEntity.getId());
            attachment.setUid(feedEntity.getUid());
            attachment.setType(feedEntity.getType());
            // The fixed key reaches getBody, where for type 6 it decides between writing the title
            // and the text.
            attachment.setContent(getSendContent(Util.d(""), feedEntity.getContent(), false));
            attachment.setSummary(feedEntity.getSummary());
            attachment.setCreateTime(feedEntity.getCreateTime());
            return attachment;
        }
    }

    /**
     * Same copying as the article attachment, plus the vertical comic id, which is set only when
     * the entity has an ext. Without one, the id stays at whatever ComicAttachment starts with.
     */
    public static ComicAttachment toComicAttachment(FeedEntity feedEntity) {
        Object[] args = {feedEntity};
        Class[] argTypes = {FeedEntity.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 5709, argTypes, ComicAttachment.class);
        if (proxyResult.isSupported) {
            return (ComicAttachment) proxyResult.result;
        } else if (feedEntity == null) {
            return null;
        } else {
            ComicAttachment attachment = new ComicAttachment();
            attachment.setId(feedEntity.getId());
            attachment.setUid(feedEntity.getUid());
            attachment.setType(feedEntity.getType());
            attachment.setContent(getSendContent(Util.d(""), feedEntity.getContent(), false));
            attachment.setSummary(feedEntity.getSummary());
            attachment.setCreateTime(feedEntity.getCreateTime());
            if (feedEntity.getFeedExt() != null) {
                attachment.setVerticalComicId(feedEntity.getFeedExt().getVerticalComicId());
            }
            return attachment;
        }
    }

    /**
     * Same fields as the other attachments, plus the whole ext as a JSON string and the square id.
     */
    public static TimelineAttachment toTimelineAttachment(FeedEntity feedEntity) {
        Object[] args = {feedEntity};
        Class[] argTypes = {FeedEntity.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 5707, argTypes, TimelineAttachment.class);
        if (proxyResult.isSupported) {
            return (TimelineAttachment) proxyResult.result;
        } else if (feedEntity == null) {
            return null;
        } else {
            TimelineAttachment attachment = new TimelineAttachment();
            attachment.setId(feedEntity.getId());
            attachment.setUid(feedEntity.getUid());
            attachment.setType(feedEntity.getType());
            attachment.setContent(getSendContent(Util.d(""), feedEntity.getContent(), false));
            attachment.setSummary(feedEntity.getSummary());
            attachment.setCreateTime(feedEntity.getCreateTime());
            attachment.setFeedExtStr(JsonUtil.toJsonString(feedEntity.getFeedExt()));
            attachment.setSquareId(feedEntity.getSquareId());
            return attachment;
        }
    }
}
