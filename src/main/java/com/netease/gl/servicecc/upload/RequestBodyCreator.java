/*
 * Builds an OkHttp RequestBody that streams a file from a given byte offset, for resuming an
 * upload from a break point. The file is opened and positioned once, when the body is created.
 * contentLength and writeTo then use that same stream, so the reported length is whatever remains
 * from its current pointer. writeTo drains the stream into the sink and closes it afterwards.
 */
package com.netease.gl.servicecc.upload;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import com.netease.gl.glbase.util.file.FileUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class RequestBodyCreator {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 从断点上传，针对okhttp3
     * @param contentType 媒体类型
     * @param file 文件
     * @param offset 断点位置
     */
    public static RequestBody createForUploadFromBreakPoint(final MediaType contentType, final File file, final long offset) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{contentType, file, new Long(offset)}, null, changeQuickRedirect, true, 102296, new Class[]{MediaType.class, File.class, Long.TYPE}, RequestBody.class);
        if (result.isSupported) {
            return (RequestBody) result.result;
        }
        // A null file fails at once, before any file is opened.
        if (file == null) throw new NullPointerException(Util.d(""));

        final RandomAccessFileInputStream randomAccessFileInputStream = new RandomAccessFileInputStream(file);
        // Seeking here sets the start for both the reported length and the written body.
        randomAccessFileInputStream.seek(offset);

        return new RequestBody() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                PatchProxyResult lengthResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102297, new Class[0], Long.TYPE);
                if (lengthResult.isSupported) {
                    return (Long) lengthResult.result;
                }
                try {
                    // Remaining bytes from the offset to end of file, e.g. a 1000-byte file at
                    // offset 400 reports 600; an I/O error here makes the method return 0.
                    return randomAccessFileInputStream.available();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                if (PatchProxy.proxy(new Object[]{sink}, this, changeQuickRedirect, false, 102298, new Class[]{BufferedSink.class}, Void.TYPE).isSupported) {
                    return;
                }
                Source source = null;
                try {
                    source = Okio.source(randomAccessFileInputStream);
                    // Copies bytes until the stream reaches its end.
                    sink.writeAll(source);
                } finally {
                    // Closing the okio source closes the wrapped stream and therefore the file,
                    // even when writing throws.
                    FileUtils.closeQuietly(source);
                }
            }
        };
    }
}
