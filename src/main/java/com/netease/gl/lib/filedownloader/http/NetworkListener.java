/*
 * Traces the stages of an OkHttp call for the file downloader. A factory hands out a fresh
 * NetworkListener for each call, and callStart stores the request URL as an id. The DNS and
 * connect callbacks forward that id, with host details, to NetworkTracer.INSTANCE, and every
 * callback writes an info log. Each override first asks the Robust PatchProxy whether a patch
 * handles it and runs its own body only when none does. The id lives in the instance, so the later
 * callbacks rely on callStart having run first on the same listener.
 */
package com.netease.gl.lib.filedownloader.http;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkListener extends EventListener {
    private static final String TAG = "DownloadNetworkListener";
    /**
     * Static redirect slot that every PatchProxy.proxy call in this class consults; the anonymous
     * factory below declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns a factory instead of one shared listener because mRequestId is per-instance state;
     * one listener used by concurrent calls would overwrite the id between them.
     */
    public static EventListener.Factory get() {
        // Static method, so the proxy gets a null target and true for the static flag.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 79402, new Class[0], EventListener.Factory.class);
        if (result.isSupported) {
            return (EventListener.Factory) result.result;
        }
        return new EventListener.Factory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public EventListener create(@NonNull Call call2) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{call2}, this, changeQuickRedirect, false, 79421, new Class[]{Call.class}, EventListener.class);
                if (result.isSupported) {
                    return (EventListener) result.result;
                }
                // A new listener per call keeps each call's id separate.
                return new NetworkListener();
            }
        };
    }

    /**
     * The full URL of the request, set in callStart and passed as the first argument of each
     * NetworkTracer call; it stays null if callStart has not run.
     */
    private String mRequestId;

    @Override
    public void callStart(@NonNull Call call2) {
        if (!PatchProxy.proxy(new Object[]{call2}, this, changeQuickRedirect, false, 79403, new Class[]{Call.class}, Void.TYPE).isSupported) {
            super.callStart(call2);
            // The string includes the query, so two requests that differ only in the query get
            // different ids, while identical URLs get the same id.
            mRequestId = call2.request().url().toString();
            NetworkTracer.INSTANCE.callStart(mRequestId);
            Log.i(Util.d(""), Util.d("") + mRequestId);
        }
    }

    @Override
    public void dnsStart(@NonNull Call call2, @NonNull String domainName) {
        if (!PatchProxy.proxy(new Object[]{call2, domainName}, this, changeQuickRedirect, false, 79404, new Class[]{Call.class, String.class}, Void.TYPE).isSupported) {
            super.dnsStart(call2, domainName);
            NetworkTracer.INSTANCE.dnsStart(mRequestId, domainName);
            Log.i(Util.d(""), Util.d("") + domainName);
        }
    }

    @Override
    public void dnsEnd(@NonNull Call call2, @NonNull String domainName, @NonNull List<InetAddress> inetAddressList) {
        if (!PatchProxy.proxy(new Object[]{call2, domainName, inetAddressList}, this, changeQuickRedirect, false, 79405, new Class[]{Call.class, String.class, List.class}, Void.TYPE).isSupported) {
            super.dnsEnd(call2, domainName, inetAddressList);
            NetworkTracer.INSTANCE.dnsEnd(mRequestId, domainName, inetAddressList);
            // The resolved list is rendered with Arrays.toString, so two addresses appear as one
            // bracketed, comma-separated entry after the domain.
            Log.i(Util.d(""), Util.d("") + domainName + Util.d("") + Arrays.toString(inetAddressList.toArray()));
        }
    }

    @Override
    public void connectStart(@NonNull Call call2, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy) {
        if (!PatchProxy.proxy(new Object[]{call2, inetSocketAddress, proxy}, this, changeQuickRedirect, false, 79406, new Class[]{Call.class, InetSocketAddress.class, Proxy.class}, Void.TYPE).isSupported) {
            super.connectStart(call2, inetSocketAddress, proxy);
            // getHostName returns the host name, doing a reverse lookup if the address carries
            // none; the same name is passed again in connectEnd so both events describe the same
            // host.
            NetworkTracer.INSTANCE.connectStart(mRequestId, inetSocketAddress.getAddress().getHostName(), inetSocketAddress);
            String tag = Util.d("");
            // Logs a fixed marker first, then a second line with the host name and the numeric
            // address.
            Log.i(tag, Util.d(""));
            Log.i(tag, Util.d("") + inetSocketAddress.getAddress().getHostName() + Util.d("") + inetSocketAddress.getAddress().getHostAddress());
        }
    }

    @Override
    public void secureConnectStart(@NonNull Call call2) {
        if (!PatchProxy.proxy(new Object[]{call2}, this, changeQuickRedirect, false, 79407, new Class[]{Call.class}, Void.TYPE).isSupported) {
            // TLS start and end are only logged; the handshake is not passed to the tracer.
            super.secureConnectStart(call2);
            Log.i(Util.d(""), Util.d(""));
        }
    }

    @Override
    public void secureConnectEnd(@NonNull Call call2, @Nullable Handshake handshake) {
        if (!PatchProxy.proxy(new Object[]{call2, handshake}, this, changeQuickRedirect, false, 79408, new Class[]{Call.class, Handshake.class}, Void.TYPE).isSupported) {
            super.secureConnectEnd(call2, handshake);
            Log.i(Util.d(""), Util.d(""));
        }
    }

    @Override
    public void connectEnd(@NonNull Call call2, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, @Nullable Protocol protocol) {
        if (!PatchProxy.proxy(new Object[]{call2, inetSocketAddress, proxy, protocol}, this, changeQuickRedirect, false, 79409, new Class[]{Call.class, InetSocketAddress.class, Proxy.class, Protocol.class}, Void.TYPE).isSupported) {
            super.connectEnd(call2, inetSocketAddress, proxy, protocol);
            // Reports the same host and socket address as connectStart so the two tracer events
            // carry matching details.
            NetworkTracer.INSTANCE.connectEnd(mRequestId, inetSocketAddress.getAddress().getHostName(), inetSocketAddress);
            String tag = Util.d("");
            Log.i(tag, Util.d(""));
            Log.i(tag, Util.d("") + inetSocketAddress.getAddress().getHostName() + Util.d("") + inetSocketAddress.getAddress().getHostAddress());
        }
    }

    @Override
    public void connectFailed(@NonNull Call call2, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, @Nullable Protocol protocol, @NonNull IOException ioe) {
        if (!PatchProxy.proxy(new Object[]{call2, inetSocketAddress, proxy, protocol, ioe}, this, changeQuickRedirect, false, 79410, new Class[]{Call.class, InetSocketAddress.class, Proxy.class, Protocol.class, IOException.class}, Void.TYPE).isSupported) {
            super.connectFailed(call2, inetSocketAddress, proxy, protocol, ioe);
            // A failed attempt is reported through the tracer's connectEnd, the same as a success,
            // and the exception is neither forwarded nor logged. OkHttp may try another route
            // afterwards, so connect events can repeat within one call.
            NetworkTracer.INSTANCE.connectEnd(mRequestId, inetSocketAddress.getAddress().getHostName(), inetSocketAddress);
            String tag = Util.d("");
            Log.i(tag, Util.d(""));
            Log.i(tag, Util.d("") + inetSocketAddress.getAddress().getHostName() + Util.d("") + inetSocketAddress.getAddress().getHostAddress());
        }
    }

    @Override
    public void requestHeadersStart(@NonNull Call call2) {
        if (!PatchProxy.proxy(new Object[]{call2}, this, changeQuickRedirect, false, 79411, new Class[]{Call.class}, Void.TYPE).isSupported) {
            // The header and body callbacks from here on only log a fixed message and never reach
            // the tracer.
            super.requestHeadersStart(call2);
            Log.i(Util.d(""), Util.d(""));
        }
    }

    @Override
    public void requestHeadersEnd(@NonNull Call call2, @NonNull Request request) {
        if (!PatchProxy.proxy(new Object[]{call2, request}, this, changeQuickRedirect, false, 79412, new Class[]{Call.class, Request.class}, Void.TYPE).isSupported) {
            super.requestHeadersEnd(call2, request);
            Log.i(Util.d(""), Util.d(""));
        }
    }

    @Override
    public void requestBodyStart(@NonNull Call call2) {
        if (!PatchProxy.proxy(new Object[]{call2}, this, changeQuickRedirect, false, 79413, new Class[]{Call.class}, Void.TYPE).isSupported) {
            super.requestBodyStart(call2);
            Log.i(Util.d(""), Util.d(""));
        }
    }

    @Override
    public void requestBodyEnd(@NonNull Call call2, long byteCount) {
        // The primitive byteCount is boxed as a Long to fit the Object[] argument array, while
        // Long.TYPE in the signature array still describes the long parameter.
        if (!PatchProxy.proxy(new Object[]{call2, new Long(byteCount)}, this, changeQuickRedirect, false, 79414, new Class[]{Call.class, Long.TYPE}, Void.TYPE).isSupported) {
            super.requestBodyEnd(call2, byteCount);
            Log.i(Util.d(""), Util.d(""));
        }
    }

    @Override
    public void responseHeadersStart(@NonNull Call call2) {
        if (!PatchProxy.proxy(new Object[]{call2}, this, changeQuickRedirect, false, 79415, new Class[]{Call.class}, Void.TYPE).isSupported) {
            super.responseHeadersStart(call2);
            Log.i(Util.d(""), Util.d(""));
        }
    }

    @Override
    public void responseHeadersEnd(@NonNull Call call2, @NonNull Response response2) {
        if (!PatchProxy.proxy(new Object[]{call2, response2}, this, changeQuickRedirect, false, 79416, new Class[]{Call.class, Response.class}, Void.TYPE).isSupported) {
            super.responseHeadersEnd(call2, response2);
            Log.i(Util.d(""), Util.d(""));
        }
    }

    @Override
    public void responseBodyStart(@NonNull Call call2) {
        if (!PatchProxy.proxy(new Object[]{call2}, this, changeQuickRedirect, false, 79417, new Class[]{Call.class}, Void.TYPE).isSupported) {
            super.responseBodyStart(call2);
            Log.i(Util.d(""), Util.d(""));
        }
    }

    @Override
    public void responseBodyEnd(@NonNull Call call2, long byteCount) {
        if (!PatchProxy.proxy(new Object[]{call2, new Long(byteCount)}, this, changeQuickRedirect, false, 79418, new Class[]{Call.class, Long.TYPE}, Void.TYPE).isSupported) {
            // The byte count is not included in the log line.
            super.responseBodyEnd(call2, byteCount);
            Log.i(Util.d(""), Util.d(""));
        }
    }

    @Override
    public void callFailed(@NonNull Call call2, @NonNull IOException ioe) {
        // A failed call is only logged; the tracer is not told, and the exception text is not
        // recorded.
        if (!PatchProxy.proxy(new Object[]{call2, ioe}, this, changeQuickRedirect, false, 79420, new Class[]{Call.class, IOException.class}, Void.TYPE).isSupported) {
            super.callFailed(call2, ioe);
            Log.i(Util.d(""), Util.d(""));
        }
    }

    @Override
    public void callEnd(@NonNull Call call2) {
        // Normal completion is likewise only logged, so for a successful call the tracer's last
        // event is the final connect event.
        if (!PatchProxy.proxy(new Object[]{call2}, this, changeQuickRedirect, false, 79419, new Class[]{Call.class}, Void.TYPE).isSupported) {
            super.callEnd(call2);
            Log.i(Util.d(""), Util.d(""));
        }
    }
}
