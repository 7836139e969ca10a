/*
 * An unchecked exception that carries a type, a code and a subCode, wrapping an optional cause. A
 * tag, error info, an exposed error response and a message can be attached after construction. The
 * three type constants occupy the top three bits of an int. URSCodeSpec packs such a type and a
 * 29-bit code into one int and splits them apart again.
 */
package com.netease.loginapi.expose;

import android.text.TextUtils;

import com.netease.loginapi.expose.vo.URSErrorInfo;

public class URSException extends RuntimeException {

    /**
     * These equal 1, 2 and 3 shifted left by 29, so each lives only in the bits selected by
     * 0xE0000000.
     */
    public static final int RUNTIME_EXCEPTION  = 0x20000000;
    public static final int IO_EXCEPTION       = 0x40000000;
    public static final int BUSINESS_EXCEPTION = 0x60000000;

    private int codeType;
    private int code;
    private int subCode;

    private Object tag;
    private URSErrorInfo ursErrorInfo;
    private Object exposedErrorResponse;

    private String ursMsg;

    public URSException(int type, int code, int subCode, Exception rawException) {
        // Java derives the message from the cause's toString() when a cause is given, and leaves
        // it null when the cause is null. getMessage maps that null to an empty string.
        super(rawException);
        this.codeType = type;
        this.code = code;
        this.subCode = subCode;
    }

    /**
     * For example, (IO_EXCEPTION, 5) gives "CodeSpec: IO_EXCEPTION 5".
     */
    public static String codeSpecToString(int codeType, int code) {
        return new StringBuilder()
                .append("CodeSpec: ")
                .append(typeDescription(codeType)).append(" ")
                .append(code)
                .toString();
    }

    /**
     * Any value other than the three constants gives an empty string.
     */
    public static String typeDescription(int t) {
        String c = "";
        if (t == RUNTIME_EXCEPTION) {
            c = "RUNTIME_EXCEPTION";
        } else if (t == IO_EXCEPTION) {
            c = "IO_EXCEPTION";
        } else if (t == BUSINESS_EXCEPTION) {
            c = "BUSINESS_EXCEPTION";
        }
        return c;
    }

    public int getCode() {
        return code;
    }

    public Object getExposedErrorResponse() {
        return exposedErrorResponse;
    }

    @Override
    public String getLocalizedMessage() {
        // Never returns null. A missing message becomes an empty string.
        return super.getLocalizedMessage() == null ? "" : super.getLocalizedMessage();
    }

    @Override
    public String getMessage() {
        return super.getMessage() == null ? "" : super.getMessage();
    }

    public int getSubCode() {
        return subCode;
    }

    public Object getTag() {
        return tag;
    }

    public int getType() {
        return codeType;
    }

    public URSErrorInfo getUrsErrorInfo() {
        return ursErrorInfo;
    }

    public String getUrsMsg() {
        // Falls back to getMessage() when ursMsg is null or empty, so the result is never null.
        return TextUtils.isEmpty(ursMsg) ? getMessage() : ursMsg;
    }

    public void setExposedErrorResponse(Object exposedErrorResponse) {
        this.exposedErrorResponse = exposedErrorResponse;
    }

    public URSException setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public void setUrsErrorInfo(URSErrorInfo ursErrorInfo) {
        this.ursErrorInfo = ursErrorInfo;
    }

    public void setUrsMsg(String ursMsg) {
        this.ursMsg = ursMsg;
    }

    @Override
    public String toString() {
        // The wrapped cause and its message are not included in this text.
        return "URSException{" +
                "codeType=" + typeDescription(codeType) +
                ", code=" + code +
                ", tag=" + tag +
                ", ursErrorInfo=" + (ursErrorInfo == null ? null : ursErrorInfo.toString()) +
                ", exposedErrorResponse=" + (exposedErrorResponse == null ? null : exposedErrorResponse.toString()) +
                ", ursMsg='" + ursMsg + '\'' +
                ", subCode=" + subCode +
                '}';
    }

    public static class URSCodeSpec {

        private static final int TYPE_SHIFT = 29;
        private static final int TYPE_MASK  = 0xE0000000;

        public static int getCode(int t) {
            // Keeps the low 29 bits. For example, 0x40000005 gives 5.
            return 0x1FFFFFFF & t;
        }

        public static int getType(int t) {
            // Keeps the top 3 bits. For example, 0x40000005 gives 0x40000000 (IO_EXCEPTION).
            return 0xE0000000 & t;
        }

        public static int makeCode(int type, int code) {
            // For example, makeCode(IO_EXCEPTION, 5) gives 0x40000005. Bits of code above bit 28
            // are dropped, so a code of 0x20000001 packs as 1.
            return (type & 0xE0000000) | (0x1FFFFFFF & code);
        }

    }

}
