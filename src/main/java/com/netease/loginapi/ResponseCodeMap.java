/*
 * Translates a raw result code returned for a request path into the code handed back to SDK
 * callers, using one static lookup table per path. pathCodes ties path strings to tables, and
 * mapCode looks up the path first, then the code. mapLegacyCode does the same against a separate
 * legacy set that covers only the mail password login path. Both return -1 when either lookup
 * misses, a value no table holds. Static fields are filled in declaration order, so each table
 * must be declared above the map that refers to it.
 */
package com.netease.loginapi;

import java.util.HashMap;

public class ResponseCodeMap {
    private static final HashMap<Integer, Integer> appCodes = new HashMap<Integer, Integer>() {{
        put(14009, 445);
        put(14010, 402);
        put(14013, 444);
        put(14014, 499);
        put(15004, 401);
    }};
    /**
     * Several raw codes collapse to one result here: 12002, 12051 and 12052 all give 422, so
     * mapCode cannot tell them apart, while legacyMailLoginCodes keeps them distinct.
     */
    private static final HashMap<Integer, Integer> mailLoginCodes = new HashMap<Integer, Integer>() {{
        put(15004, 401);
        put(12001, 420);
        put(12002, 422);
        put(12051, 422);
        put(12052, 422);
        put(12006, 424);
        put(12004, 4301);
        put(12005, 4302);
        put(12003, 602);
        put(12025, 427);
        put(12040, 428);
        put(12012, 669);
        put(12010, 670);
        put(12036, 412);
        put(15013, 503);
        put(12009, 460);
    }};
    /**
     * The same raw code can map differently per path: 12010 gives 669 here but 670 in
     * mailLoginCodes, and 12012 the reverse, so a code is only meaningful together with its path.
     */
    private static final HashMap<Integer, Integer> mailSendCodes = new HashMap<Integer, Integer>() {{
        put(12020, 411);
        put(12011, 412);
        put(12032, 413);
        put(12010, 669);
        put(12012, 670);
    }};
    private static final HashMap<Integer, Integer> mailVerifyCodes = new HashMap<Integer, Integer>() {{
        put(12011, 412);
        put(12021, 413);
        put(12022, 667);
        put(12050, 501);
    }};
    private static final HashMap<Integer, Integer> mobExCheckCodes = new HashMap<Integer, Integer>() {{
        put(12025, 427);
        put(15004, 401);
    }};
    private static final HashMap<Integer, Integer> mobPwdLoginCodes = new HashMap<Integer, Integer>() {{
        put(12025, 427);
        put(15004, 401);
        put(12007, 415);
        put(12017, 635);
        put(12001, 420);
        put(12013, 422);
        put(12019, 413);
        put(12008, 609);
        put(12015, 602);
        put(15013, 500);
    }};
    private static final HashMap<Integer, Integer> mobSmsSendCodes = new HashMap<Integer, Integer>() {{
        put(12025, 427);
        put(15004, 401);
        put(12012, 669);
        put(12010, 670);
        put(12053, 674);
        put(12011, 415);
        put(12013, 422);
        put(12015, 602);
        put(15013, 500);
        put(12020, 411);
    }};
    private static final HashMap<Integer, Integer> mobSmsLoginCodes = new HashMap<Integer, Integer>() {{
        put(12025, 427);
        put(15004, 401);
        put(12011, 412);
        put(12017, 635);
        put(12021, 413);
        put(12013, 422);
        put(12015, 602);
    }};
    private static final HashMap<Integer, Integer> mobSmsCheckCodes = new HashMap<Integer, Integer>() {{
        put(12025, 427);
        put(15004, 401);
        put(12011, 412);
        put(12017, 635);
        put(12021, 413);
        put(12013, 422);
        put(12015, 602);
        put(12022, 667);
    }};
    private static final HashMap<Integer, Integer> regMobSendCodes = new HashMap<Integer, Integer>() {{
        put(12025, 427);
        put(15004, 401);
        put(12012, 669);
        put(12010, 670);
        put(12053, 674);
        put(12011, 415);
        put(12039, 604);
        put(15013, 500);
        put(12020, 411);
    }};
    private static final HashMap<Integer, Integer> regMobRegisterCodes = new HashMap<Integer, Integer>() {{
        put(12025, 427);
        put(15004, 401);
        put(12011, 412);
        put(12017, 635);
        put(12021, 413);
        put(12039, 604);
    }};
    private static final HashMap<Integer, Integer> regMobUpRegisterCodes = new HashMap<Integer, Integer>() {{
        put(12025, 427);
        put(15004, 401);
        put(12011, 412);
        put(12017, 635);
        put(12021, 413);
        put(12039, 604);
        put(12022, 667);
    }};
    private static final HashMap<Integer, Integer> mobOcLoginCodes = new HashMap<Integer, Integer>() {{
        put(12025, 427);
        put(15004, 401);
        put(12011, 412);
        put(12017, 635);
        put(12021, 413);
        put(12039, 604);
    }};
    private static final HashMap<Integer, Integer> oauthLoginCodes = new HashMap<Integer, Integer>() {{
        put(15004, 401);
        put(12025, 427);
        put(15013, 500);
    }};
    private static final HashMap<Integer, Integer> tkCheckCodes = new HashMap<Integer, Integer>() {{
        put(12025, 427);
        put(12041, 411);
        put(12013, 422);
        put(12015, 602);
        put(12014, 605);
        put(12008, 609);
        put(12017, 635);
    }};
    /**
     * 12029 gives 401 for logout, while tkExchangeCodes maps the same 12029 to 400.
     */
    private static final HashMap<Integer, Integer> tkLoginoutCodes = new HashMap<Integer, Integer>() {{
        put(12029, 401);
    }};
    private static final HashMap<Integer, Integer> tkExchangeCodes = new HashMap<Integer, Integer>() {{
        put(12029, 400);
        put(12001, 420);
        put(12002, 422);
        put(12004, 4301);
        put(12005, 4302);
    }};
    /**
     * Registered under both the notify and qrnotify paths, so an edit here changes both endpoints.
     */
    private static final HashMap<Integer, Integer> qrNotifyCodes = new HashMap<Integer, Integer>() {{
        put(12043, 400);
        put(15004, 401);
        put(12001, 420);
        put(12004, 404);
        put(12045, 407);
        put(12046, 408);
        put(12002, 422);
        put(12003, 424);
        put(12047, 480);
        put(12048, 481);
        put(12049, 482);
        put(15013, 500);
        put(12015, 602);
        put(12008, 609);
    }};
    private static final HashMap<Integer, Integer> qrCheckCodes = new HashMap<Integer, Integer>() {{
        put(12043, 400);
        put(15004, 401);
        put(12044, 404);
        put(15013, 500);
    }};

    /**
     * Keys are matched by exact, case-sensitive string equality, so a path with a query string or
     * a trailing slash finds no table and maps to -1.
     */
    private static final HashMap<String, HashMap<Integer, Integer>> pathCodes = new HashMap<String, HashMap<Integer, Integer>>() {{
        put("/uns/sdk/app/v1/ini", appCodes);
        // The accessor returns the same instance as the field, and it is non-null here only
        // because mailLoginCodes is declared above pathCodes; otherwise null would be stored and
        // mapCode's null check would give -1 for this path.
        put("/uns/sdk/login/mail/pwd/v1/login", ResponseCodeMap.getMailLoginCodes());
        put("/uns/sdk/login/mail/pwd/v1/send", mailSendCodes);
        put("/uns/sdk/login/mail/pwd/v1/verify", mailVerifyCodes);
        put("/uns/sdk/login/mob/pwd/v1/login", mobPwdLoginCodes);
        put("/uns/sdk/login/mob/ex/v1/check", mobExCheckCodes);
        put("/uns/sdk/login/mob/sms/v1/send", mobSmsSendCodes);
        put("/uns/sdk/login/mob/sms/v1/login", mobSmsLoginCodes);
        put("/uns/sdk/login/mob/sms/v1/check", mobSmsCheckCodes);
        put("/uns/sdk/reg/mob/v1/send", regMobSendCodes);
        put("/uns/sdk/reg/mob/v1/register", regMobRegisterCodes);
        put("/uns/sdk/reg/mob/v1/up/register", regMobUpRegisterCodes);
        put("/uns/sdk/login/mob/oc/v1/login", mobOcLoginCodes);
        put("/uns/sdk/login/oauth/v1/login", oauthLoginCodes);
        put("/uns/sdk/tk/v1/check", tkCheckCodes);
        put("/uns/sdk/tk/v1/loginout", tkLoginoutCodes);
        put("/uns/sdk/tk/v1/exTk", tkExchangeCodes);
        put("/uns/sdk/login/qr/v1/notify", qrNotifyCodes);
        put("/uns/sdk/login/qr/v1/qrnotify", qrNotifyCodes);
        put("/uns/sdk/login/qr/v1/qrCheck", qrCheckCodes);
    }};

    /**
     * Example: the exTk path with 12004 returns 4301, the same path with 12003 returns -1 because
     * that table lacks it, and an unregistered path always returns -1.
     */
    public static int mapCode(String path, int resCode) {
        // Any Exception raised during the lookup is swallowed and falls through to -1.
        try {
            if (pathCodes.containsKey(path)) {
                HashMap<Integer, Integer> codes = pathCodes.get(path);
                if (codes != null && codes.containsKey(resCode)) {
                    return codes.get(resCode);
                }
            }
        } catch (Exception ignored) {
        }
        return -1;
    }

    /**
     * Alternative results for mail password login: 12051, 12002 and 12052 get 201, 202 and 203
     * where mailLoginCodes gives 422 for all three; 12036 shares 201, and 12009 gives 416 instead
     * of 460.
     */
    private static final HashMap<Integer, Integer> legacyMailLoginCodes = new HashMap<Integer, Integer>() {{
        put(12051, 201);
        put(12002, 202);
        put(12052, 203);
        put(12036, 201);
        put(12009, 416);
    }};

    private static final HashMap<String, HashMap<Integer, Integer>> legacyPathCodes = new HashMap<String, HashMap<Integer, Integer>>() {{
        put("/uns/sdk/login/mail/pwd/v1/login", legacyMailLoginCodes);
    }};

    /**
     * Example: the mail login path with 12002 returns 202 here versus 422 from mapCode, and every
     * other path returns -1.
     */
    public static int mapLegacyCode(String path, int resCode) {
        try {
            if (legacyPathCodes.containsKey(path)) {
                HashMap<Integer, Integer> codes = legacyPathCodes.get(path);
                if (codes != null && codes.containsKey(resCode)) {
                    return codes.get(resCode);
                }
            }
        } catch (Exception ignored) {
        }
        return -1;
    }

    /**
     * Hands out the live table with a raw type rather than a copy, so code in this package that
     * modifies it changes what mapCode returns for the mail login path.
     */
    static HashMap getMailLoginCodes() {
        return mailLoginCodes;
    }
}
