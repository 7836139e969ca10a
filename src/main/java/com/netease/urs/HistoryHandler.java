package com.netease.urs;

import android.text.TextUtils;

import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.urs.constants.SpKey;
import com.netease.urs.modules.migration.MetaLoginDataFromBusiness;

import java.util.EnumMap;
import java.util.Map;

/**
 * One source of an earlier SDK's stored login: the login fields under the SDK's key names, each
 * with the source's prefix. A source with no token passes on to the next.
 */
abstract class HistoryHandler implements ChainHandler {
    private static final SpKey[] LOGIN_KEYS = {SpKey.USERNAME, SpKey.ALIASUSER, SpKey.TOKEN, SpKey.HAS_PASSWORD, SpKey.APP_ID};

    protected final IServiceKeeperMaster serviceKeeperMaster;
    protected final MetaLoginDataFromBusiness metaLoginData;
    private final String prefix;

    HistoryHandler(IServiceKeeperMaster serviceKeeperMaster, MetaLoginDataFromBusiness metaLoginData, String prefix) {
        this.serviceKeeperMaster = serviceKeeperMaster;
        this.metaLoginData = metaLoginData;
        this.prefix = prefix;
    }

    @Override
    public Map<SpKey, String> handle(HandlerChain chain, Map<String, String> data) {
        if (TextUtils.isEmpty(data.get(prefix + SpKey.TOKEN.getKeyName()))) {
            return chain.proceed(data);
        }
        Map<SpKey, String> result = new EnumMap<>(SpKey.class);
        for (SpKey key : LOGIN_KEYS) {
            result.put(key, data.get(prefix + key.getKeyName()));
        }
        return result;
    }
}
