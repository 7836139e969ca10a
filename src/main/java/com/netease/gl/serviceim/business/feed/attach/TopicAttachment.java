/*
 * Carries a topic shared as a chat attachment: id, icon, name, introduction and creation time.
 * from() builds one by running parseData on a JsonObject. packData writes the fields back, passing
 * the name and introduction through CustomAttachment.cutString with MAX_LENGTH. The reply brief
 * and push text place the topic name between fixed pieces from Util.d. Each of these methods asks
 * Robust PatchProxy first and returns the patched result when isSupported is set.
 */
package com.netease.gl.serviceim.business.feed.attach;

import android.util.Log;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.attach.CustomAttachment;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

public class TopicAttachment extends CustomAttachment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String id;
    public String icon;
    public String topicName;
    public String introduction;
    public long createTime;
    /**
     * Applied only when packing. parseData and the setters accept longer strings, so an in-memory
     * value can differ from what packData sends.
     */
    public static final int MAX_LENGTH = 100;

    public TopicAttachment() {
        super(Util.d(""));
    }

    /**
     * 从JsonObject中创建话题消息
     */

    public static TopicAttachment from(JsonObject json){



        // Static method, so the patch lookup passes a null receiver and sets the static flag to
        // true.
        PatchProxyResult object = PatchProxy.proxy(new Object[]{json}, (Object)null, changeQuickRedirect, true, 113471, new Class[]{JsonObject.class}, TopicAttachment.class);
        if(object.isSupported){
            return (TopicAttachment)object.result;
        }

        // Null gives null. Otherwise parsing is delegated to parseData, so from() and direct
        // parsing read the same keys.
        if(json==null){
            return null;
        }

        TopicAttachment attachment=new TopicAttachment();
        attachment.parseData(json);
        return attachment;
    }

    @Override
    public boolean canReply() {
        return true;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getId() {
        return this.id;
    }

    public String getIntroduction() {
        return this.introduction;
    }

    @Override
    public String getMessageReplyBrief() {
        PatchProxyResult object = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113472, new Class[0],String.class);
        // Reads through getTopicName, so the in-memory name is used here rather than the cutString
        // result that packData sends.
        return object.isSupported ? (String)object.result : Util.d("") + this.getTopicName() + Util.d("");
    }

    @Override
    public String getPushContent() {
        PatchProxyResult object = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113473, new Class[0],String.class);
        // Same construction as the reply brief, using its own Util.d pieces around the topic name.
        return object.isSupported ? (String)object.result : Util.d("") + this.getTopicName() + Util.d("");
    }

    public String getTopicName() {
        return this.topicName;
    }


    @Override
    public JsonObject packData() {
        PatchProxyResult object = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113470, new Class[0], JsonObject.class);
        if (object.isSupported) {
            return (JsonObject)object.result;
        }

        JsonObject e = new JsonObject();
        // An exception is logged and the partially filled object is returned.
        try {
            e.addProperty(Util.d(""), this.id);
            e.addProperty(Util.d(""), this.icon);
            // Only the name and introduction pass through cutString; id, icon and createTime are
            // written as they are.
            e.addProperty(Util.d(""), CustomAttachment.cutString(this.topicName, MAX_LENGTH));
            e.addProperty(Util.d(""), CustomAttachment.cutString(this.introduction, MAX_LENGTH));
            e.addProperty(Util.d(""), this.createTime);
        } catch (Exception exception) {
            Log.e(this.getClass().getSimpleName(), Util.d(""), exception);
        }

        return e;
    }

    @Override
    public void parseData(JsonObject jsonObject) {
        // Skipped when a patch handles the call or the input is null. All five fields are then
        // overwritten, and createTime defaults to 0 when its key is missing.
        if (!PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 113469, new Class[]{JsonObject.class}, Void.TYPE).isSupported &&
                jsonObject != null) {
            String id = JsonUtil.getString(jsonObject, Util.d(""));
            String icon = JsonUtil.getString(jsonObject, Util.d(""));
            String topicName = JsonUtil.getString(jsonObject, Util.d(""));
            String introduction = JsonUtil.getString(jsonObject, Util.d(""));
            long time = JsonUtil.getLong(jsonObject, Util.d(""), 0);

            this.setId(id);
            this.setIcon(icon);
            this.setTopicName(topicName);
            this.setIntroduction(introduction);
            this.setCreateTime(time);
        }
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
