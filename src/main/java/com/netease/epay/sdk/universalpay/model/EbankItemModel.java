/*
 * Wraps one e-bank entry from the home data so it can be listed as its own pay option. The
 * constructor copies bankId, ebankUrl and bankName into the inherited fields. Icon, description
 * and usability are delegated to the wrapped entry. The title is rebuilt from the name and the
 * entry's label, and the wrapper's own label is always null.
 */
package com.netease.epay.sdk.universalpay.model;

import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.universalpay.R;

public class EbankItemModel extends HomeData.EbankInfo.Ebank {

    private HomeData.EbankInfo.Ebank ebank;

    public EbankItemModel(HomeData.EbankInfo.Ebank ebank) {
        this.ebank = ebank;
        this.bankId = ebank.bankId;
        this.ebankUrl = ebank.ebankUrl;
        this.bankName = ebank.bankName;
    }

    @Override
    public String getIconUrl() {
        return ebank.getIconUrl();
    }

    @Override
    public int getIconDefaultRes() {
        return ebank.getIconDefaultRes();
    }

    @Override
    public String getDesp() {
        return ebank.getDesp();
    }

    @Override
    public boolean isUsable() {
        return ebank.isUsable();
    }

    @Override
    public String getTitle() {
        String bankName = this.bankName;
        // Example: a bankName ending in " 手机网银" loses that suffix, so only the bank's own name
        // remains before any label is appended.
        if (bankName != null && bankName.endsWith(" 手机网银"))
            bankName = bankName.replace(" 手机网银", "");
        if (ebank.getLabel() != null) {
            // When the wrapped entry has a label, it is folded into the title as name, space,
            // label and then the online-bank resource text, so the row shows it inside the title.
            bankName = bankName + " " + ebank.getLabel() + LogicUtil.getStringByRes(R.string.epaysdk_pay_online_bank);
        }
        return bankName;
    }

    @Override
    public String getLabel() {
        return null;
    }
}
