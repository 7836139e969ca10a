/*
 * Holds a mail-based account on top of UrsUser. It keeps either a password flag (0 or 1) or a
 * second-check object, depending on the constructor used. Only the third constructor sets
 * secondVerify. The other two leave it null.
 */
package com.netease.loginapi.expose.vo;

import com.netease.loginapi.library.vo.SecondCheck;
import com.netease.urs.model.MailAccount;

public class URSMailAccount
extends UrsUser {

    // 0:邮箱用户未设置密码 1:邮箱用户已设置密码
    private int hasPassword;

    private SecondCheck secondVerify;

    /**
     * The flag is stored as 1 or 0 from the source account's hasPassword().
     */
    public URSMailAccount(MailAccount account) {
        super(account.getUsername(), account.getAliasuser(), account.getToken());
        this.hasPassword = account.hasPassword() ? 1 : 0;
    }

    public URSMailAccount(String ssn, String alias, String token, int hasPassword) {
        super(ssn, alias, token);
        this.hasPassword = hasPassword;
    }

    /**
     * hasPassword keeps its default of 0 when this constructor is used.
     */
    public URSMailAccount(String ssn, String alias, String token, SecondCheck secondVerify) {
        super(ssn, alias, token);
        this.secondVerify = secondVerify;
    }

    public SecondCheck getSecondVerify() {
        return secondVerify;
    }
}
