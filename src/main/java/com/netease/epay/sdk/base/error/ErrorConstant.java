package com.netease.epay.sdk.base.error;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.ArrayList;

/**
 * Result codes that the SDK sets itself, and the sets of server codes that the screens treat
 * apart. The server's code lists are filled by the payment server's configuration; with none
 * handed over they stay empty, so such codes get the ordinary failure handling.
 */
public class ErrorConstant {

    /**
     * Codes the client gives when no server answered for it.
     */
    public enum CUSTOM_CODE {
        USER_ABORT("FC0000", "用户手动退出该业务");

        private final String code;
        private final String msg;

        CUSTOM_CODE(String code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }

    /**
     * Codes whose message is shown in an alert rather than a toast.
     */
    public static final List<String> alertErrorList = new ArrayList<>();

    /**
     * Codes that offer to pay with another card.
     */
    public static final List<String> changeBankList = new ArrayList<>();

    /**
     * Codes that offer another card after the list of cards is fetched again.
     */
    public static final List<String> changeBankNeedUpdateList = new ArrayList<>();

    /**
     * Codes that end the whole SDK even in wallet mode.
     */
    public static final Set<String> gobalExitErrorCodes = new HashSet<>();

    /**
     * Codes after which the SDK leads to another page (RedirectHandlerImpl).
     */
    public static final Set<String> REDIRECT_ERROR_SET = Collections.synchronizedSet(new HashSet<String>());
}
