package app.upload;

import static org.junit.Assert.assertEquals;

import java.util.zip.GZIPInputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.Okio;

import org.junit.Test;

public class GzipRequestBodyTest {

    @Test
    public void bodyIsWrittenAsACompleteGzipStream() throws Exception {
        RequestBody plain = RequestBody.create(MediaType.parse("text/plain"), "hello upload");
        Buffer sink = new Buffer();
        new GzipRequestBody(plain).writeTo(sink);

        String unzipped = Okio.buffer(Okio.source(new GZIPInputStream(sink.inputStream()))).readUtf8();
        assertEquals("hello upload", unzipped);
    }
}
