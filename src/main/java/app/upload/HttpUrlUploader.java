/*
 * Uploads a batch of byte arrays in a single POST through HttpURLConnection. The arrays are joined
 * in list order, gzip-compressed and written as an octet-stream body, and the response status
 * decides success. Any Throwable is turned into an UploadResult2 that carries the negative stage
 * reached, so callers receive a result instead of an exception.
 */
package app.upload;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.zip.GZIPOutputStream;

import collect.Collector;

public final class HttpUrlUploader<T> implements Uploader<T> {
    public final Collector collector;
    public final boolean gzipEnabled;

    public HttpUrlUploader(Collector collector) {
        // Set to true here, so every upload sends the Content-Encoding header and wraps the stream
        // in a GZIPOutputStream.
        this.gzipEnabled = true;
        this.collector = collector;
    }

    @Override
    public UploadResult2 upload(ArrayList<byte[]> dataList) {
        // reported on failure: -4 while connecting, -2 while writing, -1 while reading the response
        int stage = -4;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(
                    "https://upload-service.example/api/spider");
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(5000);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection
                    .addRequestProperty("Content-Type", "application/octet-stream; charset=utf-8");
            if (this.gzipEnabled) {
                connection.setRequestProperty("Content-Encoding", "gzip");
            }
            connection.connect();
            stage = -2;
            OutputStream os = connection.getOutputStream();
            if (this.gzipEnabled) {
                // The header announced gzip, so the body must really pass through
                // GZIPOutputStream; closing the stream later writes the gzip trailer.
                os = new GZIPOutputStream(os);
            }

            // The batches are joined back to back with no separator; for example, arrays of 3 and
            // 5 bytes give an 8-byte payload before compression.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            Iterator<byte[]> iterator = dataList.iterator();
            while (iterator.hasNext()) {
                stream.write(iterator.next());
            }
            os.write(stream.toByteArray());
            os.flush();
            os.close();

            stage = -1;
            int responseCode = connection.getResponseCode();
            String responseMessage = connection.getResponseMessage();
            connection.disconnect();

            UploadResult2 result = new UploadResult2();
            // Only 2xx counts as success: 204 succeeds, while 304 or 500 fail. In every case the
            // status message is kept in errorMessage.
            result.success = responseCode >= 200 && responseCode < 300;
            result.code = responseCode;
            result.errorMessage = responseMessage;
            return result;
        } catch (Throwable e) {
            if (connection != null) {
                connection.disconnect();
            }
            return UploadResult2.fromError(stage, e);
        }
    }
}
