/*
 * Pairs a game entity with a state string for Gson, under the keys "game" and "state", and for
 * Java serialization. The static create factory builds an instance from a game and a boolean,
 * taking the state from one of two Util.d calls depending on that boolean. PatchProxy may return a
 * ready instance instead.
 */
package com.netease.gl.serviceconfig.game;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.io.Serializable;

public class CooperativeGameInfoEntity implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("game")
    public GameInfoEntity game;
    @SerializedName("state")
    public String state;

    /**
     * The annotation declares no elements; it only groups the two state strings as constants.
     */
    public @interface State {
        String FOLLOW = "FOLLOW";
        String UN_FOLLOW = "UN_FOLLOW";
    }

    public static CooperativeGameInfoEntity create(GameInfoEntity gameInfoEntity, boolean isFavor) {
        CooperativeGameInfoEntity cooperativeGameInfoEntity;
        ChangeQuickRedirect changeQuickRedirect = CooperativeGameInfoEntity.changeQuickRedirect;
        Class[] clsArr = {GameInfoEntity.class, Boolean.TYPE};
        // The call is static, so the receiver is null and the static flag is true. The boolean is
        // passed as a Byte, 1 for true and 0 for false, and Boolean.TYPE records the declared
        // parameter type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{gameInfoEntity, new Byte(isFavor ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 102590, clsArr, CooperativeGameInfoEntity.class);
        if (proxy.isSupported) {
            cooperativeGameInfoEntity = (CooperativeGameInfoEntity) proxy.result;
        } else {
            CooperativeGameInfoEntity infoEntity = new CooperativeGameInfoEntity();
            infoEntity.game = gameInfoEntity;
            infoEntity.state = isFavor ? Util.d("") : Util.d("");
            cooperativeGameInfoEntity = infoEntity;
        }
        return cooperativeGameInfoEntity;
    }
}
