package com.netease.urs;

import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.urs.modules.migration.MetaLoginDataFromBusiness;

/**
 * This product's login, as an earlier SDK stored it (keys prefixed "").
 */
class ProductHistoryHandler extends HistoryHandler {
    ProductHistoryHandler(IServiceKeeperMaster serviceKeeperMaster, MetaLoginDataFromBusiness metaLoginData) {
        super(serviceKeeperMaster, metaLoginData, "");
    }
}
