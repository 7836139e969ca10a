/*
 * Holds the payload of new-style live cards: the live entity, its user and record, square medals
 * and square level info. Its TypeToken lets Gson deserialize AdCard<AdCcLiveNewData>.
 */
package com.netease.gl.servicefeed.feed.db.entity.ad.card;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.gl.serviceuser.proto.model.SquareLevelAndSignInfo;

import java.util.List;

public class AdCcLiveNewData {

    public static final TypeToken<AdCard<AdCcLiveNewData>> RECOMMEND_TYPE_TOKEN
            = new TypeToken<AdCard<AdCcLiveNewData>>() {
    };

    /**
     * AdCard.key builds this card's identity from the room and channel ids held here, or returns
     * "" when this field is null.
     */
    public CCLiveEntity ccLiveInfo;

    public UserInfoEntity user;

    public RecordEntity record;

    public List<String> squareMedals;

    public SquareLevelAndSignInfo squareLevelAndSignInfo;

}
