/*
 * Uploads a batch of byte arrays in a single POST through OkHttp. The arrays are joined in list
 * order into an octet-stream request body. The client builder is given a GzipInterceptor, which
 * compresses bodies that have no Content-Encoding header. Each step runs in its own try block, so
 * a failure returns an UploadResult2 with that step's negative code instead of throwing.
 */
package app.upload;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import collect.Collector;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class OkHttpUploader<T> implements Uploader<T> {
    public static final MediaType MEDIA_TYPE = MediaType
            .e("application/octet-stream; charset=utf-8");
    public final OkHttpClient client;
    public final Collector collector;
    public final String baseUrl = "https://upload-service.example/";

    public OkHttpUploader(Collector collector) {
        this.collector = collector;
        OkHttpClient.Builder builder = new OkHttpClient.Builder().f(
                5000L, TimeUnit.MILLISECONDS).e(10000L,
                TimeUnit.MILLISECONDS).X(5000L,
                TimeUnit.MILLISECONDS);
        // 添加Gzip拦截器
        builder.a(new GzipInterceptor());
        // Built once per uploader and reused by every upload call.
        this.client = builder.build();
    }

    @Override
    public UploadResult2 upload(ArrayList<byte[]> data) {
        // negative codes tell which step failed: -2 payload, -3 body, -4 request, -1 call
        byte[] gzipData;
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            Iterator<byte[]> iterator = data.iterator();
            while (iterator.hasNext()) {
                stream.write(iterator.next());
            }
            // These are the plain joined bytes; for example, arrays of 3 and 5 bytes give 8.
            // Nothing is compressed at this point.
            gzipData = stream.toByteArray();
        } catch (Throwable e) {
            e.printStackTrace();
            return UploadResult2.fromError(-2, e);
        }
        RequestBody requestBody;
        try {
            requestBody = RequestBody.create(MEDIA_TYPE, gzipData);
        } catch (Throwable e) {
            e.printStackTrace();
            return UploadResult2.fromError(-3, e);
        }

        Request request;
        try {
            request = new Request.Builder()
                    .m(baseUrl + "api/spider")
                    .i(requestBody).build();
        } catch (Throwable e) {
            e.printStackTrace();
            return UploadResult2.fromError(-4, e);
        }
        Response response = null;
        try {
            // execute is synchronous, so upload blocks its caller until the server answers or a
            // timeout fires.
            response = this.client.newCall(request).execute();
            response.close();
            // The status code and message stay readable after close, because they come from the
            // status line and not from the body.
            int code = response.code();
            String message = response.message();
            UploadResult2 result = new UploadResult2();
            result.success = code >= 200 && code < 300;
            result.code = code;
            result.errorMessage = message;
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
            return UploadResult2.fromError(-1, e);
        } finally {
            if (response != null) {
                try {
                    response.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
