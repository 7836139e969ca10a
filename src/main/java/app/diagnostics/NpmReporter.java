package app.diagnostics;

import com.netease.epay.sdk.base.npm.NpmInfo;
import com.netease.epay.sdk.base.npm.NpmObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;

/**
 * Network performance monitoring for one OkHttp client: install adds the timing listener, enable
 * starts the recording thread, and each finished call's timing goes to the data callback (as JSON)
 * and to the observers that focus on its url ("*" for every url).
 */
public class NpmReporter {
    private final List<NpmObserver> observers = new CopyOnWriteArrayList<>();
    private NpmRecorder recorder;

    public void install(OkHttpClient.Builder builder, DataCallback callback) {
        recorder = new NpmHandlerThread(this, callback);
        builder.eventListener(new OkHttpNpmListener(recorder));
    }

    public boolean isEnabled() {
        return recorder != null && recorder.isRunning();
    }

    /** Starts recording; calls made before this are not timed. */
    public void enable() {
        if (recorder != null) {
            recorder.startRecording();
        }
    }

    public void addObserver(NpmObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(NpmObserver observer) {
        observers.remove(observer);
    }

    /** Hands a finished call's timing to the observers whose focus urls it matches. */
    public void report(NpmInfo info) {
        if (info == null) {
            return;
        }
        for (NpmObserver observer : observers) {
            List<String> focus = observer.focusUrls();
            if (focus == null) {
                continue;
            }
            for (String url : focus) {
                if ("*".equals(url) || (url != null && info.url != null && info.url.contains(url))) {
                    observer.onNpmInfo(info);
                    break;
                }
            }
        }
    }
}
