/*
 * Gson model of a customer-service interaction block: a block type and layout, plus buttons read
 * from the JSON "data" array, each with display text, a sid, a link and a question. A button's own
 * kind lives in a transient field that Gson leaves unset, so other code must assign it before any
 * of the three checks can return true. Each check calls equals on the constant with the kind as
 * argument, so a null kind gives false.
 */
package com.netease.gl.serviceim.business.customerservice.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

/**
 * 客服交互按钮
 */
public class CSLinkButtonsBean {

    /**
     * Kind values the button checks compare against; for example, a button whose type is "ask"
     * passes only isAskType.
     */
    public static String TYPE_ZQ = "zq";
    public static String TYPE_LINK = "link";
    public static String TYPE_ASK = "ask";

    @SerializedName("type")
    public String type;

    @SerializedName("layout")
    public String layout;

    @SerializedName("data")
    public ArrayList<LinkButton> buttons;

    public static class LinkButton {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("text")
        public String displayText;

        @SerializedName("sid")
        public String sid;

        @SerializedName("href")
        public String link;

        @SerializedName("question")
        public String question;

        /**
         * Transient, so Gson neither reads nor writes it, and it stays null until assigned after
         * parsing.
         */
        public transient String type;

        public boolean isAskType() {
            // When a Robust patch is registered in changeQuickRedirect for this method id, the
            // patched code runs and its result is returned instead of the body below.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 113419, new Class[0], Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 113419, new Class[0], Boolean.TYPE)).booleanValue();
            }
            return TYPE_ASK.equals(type);
        }

        public boolean isZQType() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 113420, new Class[0], Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 113420, new Class[0], Boolean.TYPE)).booleanValue();
            }
            return TYPE_ZQ.equals(type);
        }

        public boolean isLink() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 113421, new Class[0], Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 113421, new Class[0], Boolean.TYPE)).booleanValue();
            }
            return TYPE_LINK.equals(type);
        }
    }
}
