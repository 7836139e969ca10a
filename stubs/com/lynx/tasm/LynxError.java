/*
 * Stand-in for the Lynx renderer's load error (com.lynx.tasm.LynxError): a code and a message.
 */
package com.lynx.tasm;

public class LynxError {
    private final int code;
    private final String message;

    public LynxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error code. */
    public int c() {
        return code;
    }

    public String getMsg() {
        return message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
