package com.netease.urs;

import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.urs.modules.migration.MetaLoginDataFromBusiness;

/**
 * The backup copy of this product's login, as an earlier SDK stored it (keys prefixed "secondary_").
 */
class SecondaryProductHistoryHandler extends HistoryHandler {
    SecondaryProductHistoryHandler(IServiceKeeperMaster serviceKeeperMaster, MetaLoginDataFromBusiness metaLoginData) {
        super(serviceKeeperMaster, metaLoginData, "secondary_");
    }
}
