/*
 * Sends an audio file to a remote HTTP service and fetches a result for it by digest, using OkHttp
 * with a new client per call. upload2AiLab posts the file as a multipart form to a URL built
 * around getFileMD5. getFileMD5 hashes the file in chunks and turns the digest into text through
 * toHex and the HEX_DIGITS table. getTranslation sends a GET whose URL ends in a digest string
 * supplied by the caller. Both block on execute and hand back the raw Response, which the caller
 * must close. fileToByte and encrypt are private helpers that load a whole file into memory and
 * XOR a buffer against a key string.
 */
package com.netease.gl.servicemedia.media.audio.upload;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicemedia.audio.upload.IAiLabUploader;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AiLabUploader implements IAiLabUploader {
    public static ChangeQuickRedirect changeQuickRedirect;

    private AiLabUploader() {}

    private static AiLabUploader sInstance;
    public static AiLabUploader getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 115724,
                new Class[0], AiLabUploader.class);
        if (proxyResult.isSupported) {
            return (AiLabUploader) proxyResult.result;
        }

        // Same double-checked lazy creation as the encoder: the lock is taken only while the
        // instance is still null.
        if (sInstance == null) {
            synchronized (AiLabUploader.class) {
                if (sInstance == null) {
                    sInstance = new AiLabUploader();
                }
            }
        }

        return sInstance;
    }

    /**
     * toHex 使用的字符表
     */
    private static final char[] HEX_DIGITS = StringDecrept.de("").toCharArray();


    /**
     * XORs the first len bytes of bytes in place with characters of code, cutting each result back
     * to its low 8 bits. Nothing happens if bytes or code is null, if code has fewer than 30
     * characters, or if len exceeds the array length. offset shifts only the key position, never
     * the byte position. With offset 5, byte 0 uses code.charAt(6), and byte 24 wraps to charAt(0)
     * because (5+24+1)%30 is 0. Only code's first 30 characters are used.
     */
    private void encrypt(byte[] bytes, int offset, int len, String code) {
        if (PatchProxy.proxy(new Object[]{bytes, offset, len, code}, this, changeQuickRedirect, false, 115730,
                new Class[]{byte[].class, int.class, int.class, String.class}, void.class).isSupported) {
            return;
        }

        if(bytes == null || code == null || code.length() < 30) {
            return;
        }

        if(len > bytes.length) {
            return;
        }

        int n = len;

        for (int i = 0; i < n; i++) {
            bytes[i] = (byte) (bytes[i] ^ code.charAt((offset + i + 1) % 30));
        }
    }

    /**
     * Reads a whole file into a new array sized to its length. A file longer than
     * Integer.MAX_VALUE bytes gives null after a message is printed. A file that yields fewer
     * bytes than its reported length throws an IOException naming the file.
     */
    private byte[] fileToByte(String path) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false,
                115729, new Class[]{String.class}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }

        File xmFile = new File(path);
        long fileSize = xmFile.length();
        if (fileSize <= Integer.MAX_VALUE) {
            FileInputStream xmFI = new FileInputStream(xmFile); //初始化一个FileInputStream对象来读取文件
            byte[] buffer = new byte[(int)fileSize];        //声明一个byte数组buffer来存储文件内容，长度为fileSize
            int offset = 0;
            int numRead = 0;
            // 单次read可能没有填满缓冲区，所以需要循环读取，
            // 直到读取到buffer的大小或读到流末尾，否则继续从offset处开始，读取numRead字节的内容，
            // 填充到buffer中。
            while (offset < buffer.length && (numRead=xmFI.read(buffer, offset, buffer.length-offset)) >= 0) {
                offset += numRead;
            }
            if (offset != buffer.length) {//判断读取内容的数目是否等于fileSize，不等于时抛出异常
                throw new IOException(Util.d("") +xmFile.getName());
            }
            xmFI.close();   //调用FileInputStream的close关闭对象
            return buffer;      //返回buffer
        } else {
            System.out.println(Util.d(""));
            return null;
        }
    }

    /**
     * 获取文件的摘要，以十六进制字符串返回；文件不存在或读取失败时返回null
     */
    private String getFileMD5(File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false,
                115727, new Class[]{File.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (!file.exists() || !file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            // The algorithm name comes from Util.d. getInstance throws for an unknown name, and
            // the catch below turns that into null, like any read failure.
            digest = MessageDigest.getInstance(Util.d(""));
            in = new FileInputStream(file);
            // Streams the file in 1024-byte chunks so memory use stays fixed whatever the file
            // size; only the len bytes actually read go into update.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // digest() also resets the MessageDigest; toHex then turns the raw bytes into text.
        byte[] res = digest.digest();
        return toHex(res);
    }

    /**
     * Renders each byte as two HEX_DIGITS characters, high nibble first, so the output is twice
     * the input length. Shift binds tighter than &, and the 0xf mask drops the sign bits a
     * negative byte brings in. For byte 0xAB (-85), -85 >> 4 is -6 and -6 & 0xf is 10, while -85 &
     * 0xf is 11, giving HEX_DIGITS[10] then HEX_DIGITS[11].
     */
    private String toHex(byte[] b) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{b}, this, changeQuickRedirect, false,
                115728, new Class[]{byte[].class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        char str[] = new char[b.length * 2];
        for (int i = 0; i < b.length; i++) {
            int pos = i * 2;
            str[pos] = HEX_DIGITS[(b[i] >> 4 & 0xf)];
            str[pos + 1] = HEX_DIGITS[(b[i] & 0xf)];
        }
        return new String(str);
    }

    /**
     * Posts sourceFile as a single form part whose field name and file name are both the file's
     * name, with the content type from Util.d. The file is read twice: once by getFileMD5 for the
     * digest in the URL, and once as the request body. execute is synchronous and throws
     * IOException on network failure, but a non-success HTTP status still returns a Response. On
     * Android it must not run on the main thread.
     */
    @Override
    public Response upload2AiLab(File sourceFile) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sourceFile}, this, changeQuickRedirect, false,
                115725, new Class[]{File.class}, Response.class);
        if (proxyResult.isSupported) {
            return (Response) proxyResult.result;
        }

        // A new OkHttpClient, with its own connection pool and dispatcher, is created on every
        // call, so connections are not reused between requests.
        OkHttpClient client = new OkHttpClient();

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart(sourceFile.getName(), sourceFile.getName(), RequestBody.create(MediaType.parse(Util.d("")), sourceFile));
        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder()
                .post(requestBody)
                .url(Util.d("") + getFileMD5(sourceFile) + Util.d(""))
                .addHeader(Util.d(""), Util.d(""))
                .build();

        return client.newCall(request).execute();
    }

    /**
     * md5 is appended as is to a fixed URL prefix with no encoding. The header, blocking execute
     * and Response ownership are the same as in upload2AiLab.
     */
    @Override
    public Response getTranslation(String md5) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{md5}, this, changeQuickRedirect, false,
                115726, new Class[]{String.class}, Response.class);
        if (proxyResult.isSupported) {
            return (Response) proxyResult.result;
        }

        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .get()
                .url(Util.d("") + md5)
                .addHeader(Util.d(""), Util.d(""))
                .build();

        return client.newCall(request).execute();
    }
}
