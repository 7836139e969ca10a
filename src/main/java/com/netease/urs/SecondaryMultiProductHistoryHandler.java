package com.netease.urs;

import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.urs.modules.migration.MetaLoginDataFromBusiness;

/**
 * The backup copy of the shared login, as an earlier SDK stored it (keys prefixed "secondary_multi_").
 */
class SecondaryMultiProductHistoryHandler extends HistoryHandler {
    SecondaryMultiProductHistoryHandler(IServiceKeeperMaster serviceKeeperMaster, MetaLoginDataFromBusiness metaLoginData) {
        super(serviceKeeperMaster, metaLoginData, "secondary_multi_");
    }
}
