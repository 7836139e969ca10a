// Stand-in for the Bilibili web container's request (web.WebRequest): the system WebView's
// resource request as the container hands it to its NetStatusListener.
package web;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;

import java.util.Map;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class WebRequest {
    private final WebResourceRequest request;

    public WebRequest(WebResourceRequest request) {
        this.request = request;
    }

    public Uri getUrl() {
        return request.getUrl();
    }

    public String getMethod() {
        return request.getMethod();
    }

    public Map<String, String> getRequestHeaders() {
        return request.getRequestHeaders();
    }

    public boolean isForMainFrame() {
        return request.isForMainFrame();
    }
}
