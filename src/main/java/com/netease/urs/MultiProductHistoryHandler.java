package com.netease.urs;

import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.urs.modules.migration.MetaLoginDataFromBusiness;

/**
 * The login shared by the products of one maker, as an earlier SDK stored it (keys prefixed "multi_").
 */
class MultiProductHistoryHandler extends HistoryHandler {
    MultiProductHistoryHandler(IServiceKeeperMaster serviceKeeperMaster, MetaLoginDataFromBusiness metaLoginData) {
        super(serviceKeeperMaster, metaLoginData, "multi_");
    }
}
