/*
 * Holds one search result card. Gson fills it from the JSON keys named in @SerializedName, and it
 * also keeps game and live objects that have no key mapping but can be set through setters.
 * isCardTypeGame, isCardTypeLive and isCardTypeUrl test cardType against values from Util.d.
 * showImmersion decides from the entrance flags and the game detail page's header media whether
 * the immersive header applies. Every computed method first lets PatchProxy return a patched
 * result and runs its own logic only when none is supplied.
 */
package com.netease.gl.servicesearch.proto.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import java.util.List;

public class SearchCardResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("cardType")
    private String cardType;
    @SerializedName("ccId")
    private String ccId;
    private CCLiveEntity ccLiveEntity;
    private UserInfo ccLiveUserInfo;
    @SerializedName("entrance")
    private EntranceBean entrance;
    /**
     * Read by showImmersion, which returns false while this is null or has no detail page info.
     */
    private GameInfoEntity gameInfoEntity;
    @SerializedName("icon")
    private String icon;
    @SerializedName("keyword")
    private String keyword;
    @SerializedName("linkUrl")
    private String linkUrl;
    @SerializedName("squareId")
    private String squareId;
    @SerializedName("tag")
    private String tag;
    @SerializedName("title")
    private String title;

    public String getCardType() {
        return this.cardType;
    }

    public String getCcId() {
        return this.ccId;
    }

    public CCLiveEntity getCcLiveEntity() {
        return this.ccLiveEntity;
    }

    public UserInfo getCcLiveUserInfo() {
        return this.ccLiveUserInfo;
    }

    public EntranceBean getEntrance() {
        return this.entrance;
    }

    public GameInfoEntity getGameInfoEntity() {
        return this.gameInfoEntity;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public String getSquareId() {
        return this.squareId;
    }

    public String getTag() {
        return this.tag;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isCardTypeGame() {
        // When result.isSupported is true, the patched Boolean is returned and the cardType
        // comparison below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119654, new Class[0], boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // TextUtils.equals tolerates a null cardType, so a card with no cardType key gives a
        // result without throwing.
        return TextUtils.equals(this.cardType, Util.d(""));
    }

    /**
     * Uses the same patch-then-compare pattern as isCardTypeGame, with its own number passed to
     * PatchProxy.
     */
    public boolean isCardTypeLive() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119655, new Class[0], boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return TextUtils.equals(this.cardType, Util.d(""));
    }

    public boolean isCardTypeUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119656, new Class[0], boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return TextUtils.equals(this.cardType, Util.d(""));
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCcId(String ccId) {
        this.ccId = ccId;
    }

    public void setCcLiveEntity(CCLiveEntity ccLiveEntity) {
        this.ccLiveEntity = ccLiveEntity;
    }

    public void setCcLiveUserInfo(UserInfo ccLiveUserInfo) {
        this.ccLiveUserInfo = ccLiveUserInfo;
    }

    public void setEntrance(EntranceBean entrance) {
        this.entrance = entrance;
    }

    public void setGameInfoEntity(GameInfoEntity gameInfoEntity) {
        this.gameInfoEntity = gameInfoEntity;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setSquareId(String squareId) {
        this.squareId = squareId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns true only when entrance, gameInfoEntity and its detail page info are all present,
     * entrance.showAtmosphere is a non-null TRUE, and the detail page has a non-empty header
     * background icon or video. Example: showAtmosphere TRUE, headBgIcon empty and headBgVideo set
     * gives true. showAtmosphere null gives false even with both media set.
     */
    public boolean showImmersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119657, new Class[0], boolean.class);
        // Starts false, so every path that fails the guard below ends at return show with false.
        boolean show = false;
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        EntranceBean entranceBean = this.entrance;
        // Immersive header needs the atmosphere flag and a header background image or video
        if (!(entranceBean == null || this.gameInfoEntity == null || this.gameInfoEntity.getGameDetailPageInfo() == null || entranceBean.showAtmosphere == null || !this.entrance.showAtmosphere.booleanValue())) {
            // TextUtils.isEmpty treats null and an empty string alike, so one non-empty media
            // field is enough to set show.
            if (!TextUtils.isEmpty(this.gameInfoEntity.getGameDetailPageInfo().getHeadBgIcon()) || !TextUtils.isEmpty(this.gameInfoEntity.getGameDetailPageInfo().getHeadBgVideo())) {
                show = true;
            } else {
                // Gives the same result as leaving show false; it only ends the method early.
                return false;
            }
        }
        return show;
    }

    /**
     * The card's entrance block. showAtmosphere and showGameEntrance are boxed Booleans, so a key
     * missing from the JSON stays null rather than false, and showImmersion treats that null as
     * not showing the atmosphere.
     */
    public static class EntranceBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("buttons")
        private List<ButtonsBean> buttons;
        @SerializedName("showAtmosphere")
        private Boolean showAtmosphere;
        @SerializedName("showGameEntrance")
        private Boolean showGameEntrance;

        /**
         * One entry of the buttons array, with its icon, text and url.
         */
        public static class ButtonsBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            @SerializedName("icon")
            private String icon;
            @SerializedName("text")
            private String text;
            @SerializedName("url")
            private String url;

            public String getIcon() {
                return this.icon;
            }

            public String getText() {
                return this.text;
            }

            public String getUrl() {
                return this.url;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public List<ButtonsBean> getButtons() {
            return this.buttons;
        }

        public Boolean getShowAtmosphere() {
            return this.showAtmosphere;
        }

        public Boolean getShowGameEntrance() {
            return this.showGameEntrance;
        }

        public void setButtons(List<ButtonsBean> buttons) {
            this.buttons = buttons;
        }

        public void setShowAtmosphere(Boolean showAtmosphere) {
            this.showAtmosphere = showAtmosphere;
        }

        public void setShowGameEntrance(Boolean showGameEntrance) {
            this.showGameEntrance = showGameEntrance;
        }
    }
}
