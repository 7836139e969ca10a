/*
 * Request payload for opening a mini-game page, deserialized by Gson through REQUEST_TYPE_TOKEN as
 * the body of a Request wrapper. The name field selects the game. Each of three checks compares it
 * with what Util.d returns for a class constant, using StringUtil.safeEquals. isMiniGame combines
 * these checks, and the nested options type carries share text and an activity id.
 */
package com.netease.gl.serviceshortvideo.bean;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.servicemusic.bean.MusicEntity;
import com.netease.xcrash.Util;

import java.io.Serializable;

public class RequestOpenMiniGamePage implements Serializable {
    private static final String MAO_HE_LAO_SHU_GAME_NAME = "";
    private static final String SWORD_GAME_NAME = "";
    private static final String YI_MENG_JIANG_HU_GAME_NAME = "";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * An anonymous TypeToken subclass keeps the full generic type, so Gson can build a Request
     * whose payload is this class rather than a raw map.
     */
    public static final TypeToken<Request<RequestOpenMiniGamePage>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestOpenMiniGamePage>>() {
    };
    public String name;
    public SwordGameOptions options;
    public MusicEntity musicEntity;
    public String introduce;
    public String squareId;

    public RequestOpenMiniGamePage(String name, SwordGameOptions options, MusicEntity musicEntity, String introduce, String squareId) {
        this.name = name;
        this.options = options;
        this.musicEntity = musicEntity;
        this.introduce = introduce;
        this.squareId = squareId;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the options object as received, which can be null when the request carried none.
     */
    @Nullable
    public SwordGameOptions getSwordGameOptions() {
        return options;
    }

    /**
     * Each check first goes through PatchProxy; if the proxy supports the call, its Boolean result
     * is returned instead.
     */
    public boolean isMiniGame() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120228, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean isMini = true;
        // The result is false only when all three checks fail. The && chain stops at the first
        // match: if isSwordGame is false and isYiMengGame is true, isMaoHeLaoShuGame is never
        // called and the result stays true.
        if (!isSwordGame() && !isYiMengGame() && !isMaoHeLaoShuGame()) {
            isMini = false;
        }
        return isMini;
    }

    public boolean isSwordGame() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120229, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The constant goes through Util.d before comparison, so any change to the stored constant
        // must stay in the form Util.d expects.
        return StringUtil.safeEquals(Util.d(SWORD_GAME_NAME), this.name);
    }

    public boolean isYiMengGame() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120230, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return StringUtil.safeEquals(Util.d(YI_MENG_JIANG_HU_GAME_NAME), this.name);
    }

    public boolean isMaoHeLaoShuGame() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120231, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return StringUtil.safeEquals(Util.d(MAO_HE_LAO_SHU_GAME_NAME), this.name);
    }

    /**
     * Sharing options for the game page. Note that the constructor takes shareText first and
     * activityId second, the reverse of the field order.
     */
    public static class SwordGameOptions implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String activityId;
        private String shareText;

        public SwordGameOptions(String shareText, String activityId) {
            this.shareText = shareText;
            this.activityId = activityId;
        }

        public String getShareText() {
            return shareText;
        }

        public String getActivityId() {
            return activityId;
        }
    }

}
