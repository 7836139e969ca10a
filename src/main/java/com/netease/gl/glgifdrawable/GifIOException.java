package com.netease.gl.glgifdrawable;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.io.IOException;

/**
 * Exception wrapping a {@link GifError}, specifying that a GIF could not be read.
 *
 * @see GifError
 */
public class GifIOException extends IOException {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 13038402904505L;
    @NonNull
    public final GifError reason;
    private final String mErrnoMessage;

    /**
     * reason is looked up from the code. errnoMessage may be null, and getMessage handles that.
     */
    GifIOException(int errorCode, String errnoMessage) {
        this.reason = GifError.fromCode(errorCode);
        this.mErrnoMessage = errnoMessage;
    }

    /**
     * Creates a new GifIOException from a native error code.
     *
     * @param errorCode The error code.
     * @return A GifIOException for the specified error, or null if the error signals "no error".
     */
    static GifIOException fromCode(int errorCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{errorCode}, null, changeQuickRedirect, true, 75314, new Class[]{int.class}, GifIOException.class);
        if (result.isSupported) {
            return (GifIOException) result.result;
        }
        // A NO_ERROR code returns null, so callers must check for null before throwing. Instances
        // built here never carry an errno message.
        return errorCode == GifError.NO_ERROR.errorCode ? null : new GifIOException(errorCode, null);
    }

    @Override
    public String getMessage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75313, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An errno message, when present, is appended after the formatted description and a
        // separator.
        return mErrnoMessage == null ?
                reason.getFormattedDescription() :
                reason.getFormattedDescription() + Util.d("xtw=\n") + mErrnoMessage;
    }
}
