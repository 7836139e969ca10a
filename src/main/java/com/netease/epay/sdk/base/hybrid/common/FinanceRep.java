package com.netease.epay.sdk.base.hybrid.common;

import com.netease.epay.sdk.base.util.LogicUtil;

import org.json.JSONObject;

/**
 * The answer to one bridge call: a code (0 success, 1 no handler, 3 bad input, 7 not possible
 * here ..., or a controller's own result code such as "FC0000", passed on as it is), a message,
 * the command it answers and its result.
 */
public class FinanceRep {
    public String code;
    public String msg;
    public String command;
    public JSONObject result;
    public boolean isPermanent;

    public static FinanceRep createRep(int code, String command) {
        return createRep(code, null, command);
    }

    public static FinanceRep createRep(int code, String msg, String command) {
        return createRep(String.valueOf(code), msg, command);
    }

    public static FinanceRep createRep(String code, String msg, String command) {
        FinanceRep rep = new FinanceRep();
        rep.code = code;
        rep.msg = msg;
        rep.command = command;
        return rep;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        LogicUtil.jsonPut(json, "code", code);
        LogicUtil.jsonPut(json, "msg", msg == null ? "" : msg);
        LogicUtil.jsonPut(json, "command", command == null ? "" : command);
        if (result != null) {
            LogicUtil.jsonPut(json, "result", result);
        }
        LogicUtil.jsonPut(json, "isPermanent", isPermanent);
        return json;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
