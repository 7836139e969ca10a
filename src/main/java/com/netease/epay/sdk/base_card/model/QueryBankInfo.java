package com.netease.epay.sdk.base_card.model;

import com.netease.epay.sdk.base.util.SdkGson;

import java.util.ArrayList;

/**
 * The banks a card may be added from (answer of query_all_sign_bank_list.htm and of the
 * recommended-card requests). Its text form is the JSON list of those banks, the form the add-card
 * pages cache and read back as a bank list.
 */
public class QueryBankInfo {
    public ArrayList<SupportAllBank> supportBanks;

    @Override
    public String toString() {
        return SdkGson.getGson().toJson(supportBanks == null ? new ArrayList<SupportAllBank>() : supportBanks);
    }
}
