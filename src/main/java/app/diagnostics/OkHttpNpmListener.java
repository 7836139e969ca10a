/*
 * Listens to OkHttp call events and builds one NpmInfo per call, stamping each phase with
 * System.currentTimeMillis and copying addresses, protocol, header sizes and body sizes. callStart
 * creates the entry only while the recorder is running. The connection, DNS, TLS, header and body
 * events fill the entry in if it exists, and callEnd or callFailed removes it and passes it to the
 * recorder. Entries are keyed by the Call's hashCode in a concurrent map, since several calls may
 * be in flight at once.
 */
package app.diagnostics;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import com.netease.epay.sdk.base.npm.NpmInfo;
import com.netease.epay.sdk.base.util.LogUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OkHttpNpmListener extends EventListener {

    /**
     * Holds only calls between callStart and callEnd or callFailed; a call that reaches neither
     * stays here.
     */
    private Map<Integer, NpmInfo> pendingInfos = new ConcurrentHashMap<>();

    private NpmRecorder recorder;

    public OkHttpNpmListener(NpmRecorder recorder) {
        this.recorder = recorder;
    }

    /**
     * This missing-entry branch is also taken for any call that started while the recorder was not
     * running, since callStart stored nothing for it.
     */
    @Override
    public void callEnd(Call call) {
        // remove rather than get, so the entry is handed on once and a later end event for the
        // same hash finds nothing.
        NpmInfo npmInfo = pendingInfos.remove(call.hashCode());
        if (npmInfo != null) {
            npmInfo.callEnd = System.currentTimeMillis();
            if (recorder != null) {
                recorder.record(npmInfo);
            }
        } else {
            //should not happen
            LogUtil.d("callEnd not found call npmInfo");
        }
    }

    /**
     * The entry is removed in every case but reaches the recorder only when ioe is non-null.
     */
    @Override
    public void callFailed(Call call, IOException ioe) {
        NpmInfo npmInfo = pendingInfos.remove(call.hashCode());
        if (npmInfo != null) {
            npmInfo.callFailed = System.currentTimeMillis();
            if (ioe != null) {
                npmInfo.callFailIOException = ioe.toString();
                if (recorder != null) {
                    recorder.record(npmInfo);
                }
            }
        } else {
            //should not happen
            LogUtil.d("callFailed not found call npmInfo, ioe : " + ioe.toString());
        }
    }

    /**
     * Gate for all later events: with no entry stored, every other method here finds nothing and
     * records nothing for this call.
     */
    @Override
    public void callStart(Call call) {
        //没有开始就不采数据
        if (!recorder.isRunning() || call == null) {
            return;
        }
        NpmInfo npmInfo = new NpmInfo();
        // The URL stays unset when the request or its URL is null.
        if (call.request() != null && call.request().url() != null) {
            npmInfo.url = call.request().url().toString();
        }
        // The key relies on the same Call object returning the same hashCode for all of its
        // events.
        npmInfo.callStart = System.currentTimeMillis();
        //use call hash to identify uniq call event
        pendingInfos.put(call.hashCode(), npmInfo);
    }


    /**
     * A later connectEnd for the same call overwrites the stamp and the address, proxy and
     * protocol strings; null arguments leave earlier values in place.
     */
    @Override
    public void connectEnd(Call call,
                           InetSocketAddress inetSocketAddress,
                           Proxy proxy,
                           Protocol protocol) {
        NpmInfo npmInfo = pendingInfos.get(call.hashCode());
        if (npmInfo != null) {
            npmInfo.connectEnd = System.currentTimeMillis();
            if (inetSocketAddress != null) {
                npmInfo.inetSocketAddress = inetSocketAddress.toString();
            }
            if (proxy != null) {
                npmInfo.proxy = proxy.toString();
            }
            if (protocol != null) {
                npmInfo.protocol = protocol.toString();
            }
        }
    }

    /**
     * Stores a failed attempt's time, its exception text, and its details in the same fields
     * connectEnd uses.
     */
    @Override
    public void connectFailed(Call call,
                              InetSocketAddress inetSocketAddress,
                              Proxy proxy,
                              Protocol protocol,
                              IOException ioe) {
        NpmInfo npmInfo = pendingInfos.get(call.hashCode());
        if (npmInfo != null) {
            npmInfo.connectFailed = System.currentTimeMillis();
            if (inetSocketAddress != null) {
                npmInfo.inetSocketAddress = inetSocketAddress.toString();
            }
            if (proxy != null) {
                npmInfo.proxy = proxy.toString();
            }
            if (protocol != null) {
                npmInfo.protocol = protocol.toString();
            }
            if (ioe != null) {
                npmInfo.connectFailIOException = ioe.toString();
            }
        }
    }

    /**
     * Stamps only the time; address and proxy are filled in when the attempt ends or fails.
     */
    @Override
    public void connectStart(Call call,
                             InetSocketAddress inetSocketAddress,
                             Proxy proxy) {
        NpmInfo npmInfo = pendingInfos.get(call.hashCode());
        if (npmInfo != null) {
            npmInfo.connectStart = System.currentTimeMillis();
        }
    }

    /**
     * Stamps when the call gets a connection; the Connection argument is not read here or on
     * release.
     */
    @Override
    public void connectionAcquired(Call call, Connection connection) {
        NpmInfo npmInfo = pendingInfos.get(call.hashCode());
        if (npmInfo != null) {
            npmInfo.connectionAcquired = System.currentTimeMillis();
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        NpmInfo npmInfo = pendingInfos.get(call.hashCode());
        if (npmInfo != null) {
            npmInfo.connectionReleased = System.currentTimeMillis();
        }
    }

    /**
     * Addresses are stored as their toString forms; a null list keeps any earlier ipList, while
     * domainName is always overwritten.
     */
    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        NpmInfo npmInfo = pendingInfos.get(call.hashCode());
        if (npmInfo != null) {
            npmInfo.dnsEnd = System.currentTimeMillis();
            npmInfo.domainName = domainName;
            if (inetAddressList != null) {
                List<String> addressStringList = new ArrayList<>();
                for (InetAddress inetAddress : inetAddressList) {
                    addressStringList.add(inetAddress.toString());
                }
                npmInfo.ipList = addressStringList;
            }
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        NpmInfo npmInfo = pendingInfos.get(call.hashCode());
        if (npmInfo != null) {
            npmInfo.dnsStart = System.currentTimeMillis();
        }
    }

    /**
     * byteCount becomes upwardBodySize, which NpmStatCollector divides by the request body time to
     * get upward speed.
     */
    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        NpmInfo npmInfo = pendingInfos.get(call.hashCode());
        if (npmInfo != null) {
            npmInfo.requestBodyEnd = System.currentTimeMillis();
            npmInfo.upwardBodySize = byteCount;
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        NpmInfo npmInfo = pendingInfos.get(call.hashCode());
        if (npmInfo != null) {
            npmInfo.requestBodyStart = System.currentTimeMillis();
        }
    }

    /**
     * Stores the request headers' size from Headers.byteCount as upwardHeadersSize.
     */
    @Override
    public void requestHeadersEnd(Call call, Request request) {
        NpmInfo npmInfo = pendingInfos.get(call.hashCode());
        if (npmInfo != null) {
            npmInfo.requestHeadersEnd = System.currentTimeMillis();
            if (request != null && request.headers() != null) {
                npmInfo.upwardHeadersSize = request.headers().byteCount();
            }
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        NpmInfo npmInfo = pendingInfos.get(call.hashCode());
        if (npmInfo != null) {
            npmInfo.requestHeadersStart = System.currentTimeMillis();
        }
    }

    /**
     * byteCount becomes downwardBodySize, the numerator of NpmStatCollector's downward speed.
     */
    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        NpmInfo npmInfo = pendingInfos.get(call.hashCode());
        if (npmInfo != null) {
            npmInfo.responseBodyEnd = System.currentTimeMillis();
            npmInfo.downwardBodySize = byteCount;
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        NpmInfo npmInfo = pendingInfos.get(call.hashCode());
        if (npmInfo != null) {
            npmInfo.responseBodyStart = System.currentTimeMillis();
        }
    }

    /**
     * As on the request side, the response header size goes to downwardHeadersSize when headers
     * exist.
     */
    @Override
    public void responseHeadersEnd(Call call, Response response) {
        NpmInfo npmInfo = pendingInfos.get(call.hashCode());
        if (npmInfo != null) {
            npmInfo.responseHeadersEnd = System.currentTimeMillis();
            if (response != null && response.headers() != null) {
                npmInfo.downwardHeadersSize = response.headers().byteCount();
            }
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        NpmInfo npmInfo = pendingInfos.get(call.hashCode());
        if (npmInfo != null) {
            npmInfo.responseHeadersStart = System.currentTimeMillis();
        }
    }

    /**
     * Stamps the end of the TLS handshake; the Handshake object itself is not stored.
     */
    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        NpmInfo npmInfo = pendingInfos.get(call.hashCode());
        if (npmInfo != null) {
            npmInfo.secureConnectEnd = System.currentTimeMillis();
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        NpmInfo npmInfo = pendingInfos.get(call.hashCode());
        if (npmInfo != null) {
            npmInfo.secureConnectStart = System.currentTimeMillis();
        }
    }
}
