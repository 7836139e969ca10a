/* Stand-in for the Kwai sign-in SDK's response (see KwaiAuthAPI): the authorisation code. */
package com.kwai.auth.common;

public class InternalResponse {
    private final String code;

    public InternalResponse(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
