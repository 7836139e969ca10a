/*
 * Carries a chat attachment made of two text and link-text pairs and two optional jump targets,
 * each a type code plus a URL. parseData fills the fields from a JsonObject through the setters,
 * and packData writes them back into a new JsonObject, so both methods must use the same keys in
 * the same pairing. getPushContent reuses the first text as the push text. packData, parseData,
 * getPushContent and both jump setters first ask PatchProxy whether a redirect is registered on
 * changeQuickRedirect, and when one is, the patched path takes the place of the body.
 */
package com.netease.gl.serviceim.business.feed.attach;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.coreim.chat.common.attach.CustomAttachment;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

public class UserGuideRoleBindAttachment extends CustomAttachment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String text;
    private String linkText;

    public String getText2() {
        return text2;
    }

    private String text2;
    private String linkText2;

    public Jump getJump() {
        return jump;
    }

    public Jump getJump2() {
        return jump2;
    }

    private Jump jump;
    private Jump jump2;

    /**
     * Codes for Jump.jumpType; JUMP_TYPE_DEFAULT and JUMP_TYPE_GUIDE share the value 1, so a
     * comparison against either matches the same stored value.
     */
    public static final int JUMP_TYPE_DEFAULT = 1;
    public static final int JUMP_TYPE_GUIDE = 1;
    public static final int JUMP_TYPE_BONUS = 2;
    public static final int JUMP_TYPE_MANAGER_ROLE = 3;
    public static final int JUMP_TYPE_BIND = 4;
    public UserGuideRoleBindAttachment() {
        super(Util.d(""));
    }

    @Override
    public JsonObject packData() {
        // When a redirect is registered the patched result is returned and none of the fields
        // below are read.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 113477, new Class[0], JsonObject.class)) {
            return (JsonObject)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 113477, new Class[0], JsonObject.class);
        } else {
            JsonObject data = new JsonObject();
            try {
                // Gson's addProperty stores a null string as JsonNull, so an unset text still
                // appears as a key in the packed object.
                data.addProperty(Util.d(""), this.text);
                data.addProperty(Util.d(""), this.linkText);
                data.addProperty(Util.d(""), this.text2);
                data.addProperty(Util.d(""), this.linkText2);
                // Jump keys are written only for a non-null jump, so an attachment that was never
                // parsed and never given setJump packs without them.
                if (this.jump != null) {
                    data.addProperty(Util.d(""), this.jump.jumpType);
                    data.addProperty(Util.d(""), this.jump.url);
                }

                if (this.jump2 != null) {
                    data.addProperty(Util.d(""), this.jump2.jumpType);
                    data.addProperty(Util.d(""), this.jump2.url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return data;
        }
    }

    @Override
    public void parseData(JsonObject data) {
        // The body runs only when no redirect is registered and data is non-null; a null data
        // leaves every field as it was.
        if (!PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 113476, new Class[]{JsonObject.class}, Void.TYPE)
                && data != null) {
            String text = JsonUtil.getString(data, Util.d(""));
            String link = JsonUtil.getString(data, Util.d(""));
            this.setText(text);
            this.setLinkText(link);
            this.setText2(JsonUtil.getString(data, Util.d("")));
            this.setLinkText2(JsonUtil.getString(data, Util.d("")));
            // Both jump setters are always called here, so after parsing both jumps are non-null
            // even when the JSON lacks their keys, with 0 passed as the default type, a value that
            // matches none of the JUMP_TYPE constants.
            this.setJump(JsonUtil.getInt(data, Util.d(""), 0), JsonUtil.getString(data, Util.d("")));
            this.setJump2(JsonUtil.getInt(data, Util.d(""), 0), JsonUtil.getString(data, Util.d("")));
        }
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public String getLinkText() {
        return this.linkText;
    }
    public void setText2(String text) {
        this.text2 = text;
    }

    public void setLinkText2(String linkText) {
        this.linkText2 = linkText;
    }

    public String getLinkText2() {
        return this.linkText2;
    }

    @Override
    public String getPushContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 113478, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 113478, new Class[0], String.class);
        } else {
            // The push text is the first text field, so it is null when neither parseData nor
            // setText has set it.
            return getText();
        }
    }

    /**
     * Builds a new Jump instead of changing the old one, so a Jump taken earlier from getJump
     * keeps its old values; when a redirect is registered, jump is left untouched.
     */
    public void setJump(int jumpType, String url) {
        if (!PatchProxy.isSupport(new Object[]{jumpType, url}, this, changeQuickRedirect, false, 113474, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            Jump jump = new Jump();
            this.jump = jump;
            jump.jumpType = jumpType;
            jump.url = url;
        }
    }

    public void setJump2(int jumpType, String url) {
        if (!PatchProxy.isSupport(new Object[]{jumpType, url}, this, changeQuickRedirect, false, 113475, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            Jump jump = new Jump();
            this.jump2 = jump;
            jump.jumpType = jumpType;
            jump.url = url;
        }
    }

    /**
     * Plain holder for one jump target; setJump and setJump2 write its public fields directly.
     */
    public static final class Jump {
        public int jumpType;
        public String url;
    }
}
