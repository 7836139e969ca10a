// Stand-in for the LightPlay cloud-gaming SDK (lightplay.PlaySdkFactory), which no registry serves. The SDK
// streams a game run on its maker's servers, which can't be had: init always answers an error code, so no game is
// ever prepared or played; the settings it is given are kept.
package lightplay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.light.play.sdk.LightPlayView;
import com.light.play.sdk.PlayBitRate;
import com.light.play.sdk.PlayOrientation;

public final class PlaySdkFactory {
    /** The code init answers with: the service can't be reached. */
    public static final int CODE_UNAVAILABLE = -1;

    private static final PlaySdkApi INSTANCE = new Sdk();

    private PlaySdkFactory() {
    }

    public static PlaySdkApi getInstance() {
        return INSTANCE;
    }

    private static final class Sdk implements PlaySdkApi {
        private Listener2 prepareListener;
        private ErrorListener2 errorListener;
        private StatusListener statusListener;
        private NetStatusListener netStatusListener;
        private PermissionCallback2 permissionCallback;
        private boolean vibrateEnabled;
        private boolean keepScreenOn;
        private boolean autoReconnect;
        private int gameType;
        private PlayOrientation orientation = PlayOrientation.LANDSCAPE;
        private PlayBitRate bitRate = PlayBitRate.HIGH;
        private boolean audioMute;

        @Override
        public void init(Context context, Bundle bundle, InitCallback callback) {
            if (callback != null) {
                callback.onResult(CODE_UNAVAILABLE, "cloud game service unavailable");
            }
        }

        @Override
        public void setPrepareListener(Listener2 listener) {
            prepareListener = listener;
        }

        @Override
        public void setErrorListener(ErrorListener2 listener) {
            errorListener = listener;
        }

        @Override
        public void setStatusListener(StatusListener listener) {
            statusListener = listener;
        }

        @Override
        public void setNetStatusListener(NetStatusListener listener) {
            netStatusListener = listener;
        }

        @Override
        public void setPermissionCallback(PermissionCallback2 callback) {
            permissionCallback = callback;
        }

        @Override
        public void setVibrateEnabled(boolean enabled) {
            vibrateEnabled = enabled;
        }

        @Override
        public void setKeepScreenOn(boolean keep) {
            keepScreenOn = keep;
        }

        @Override
        public void setAutoReconnect(boolean reconnect) {
            autoReconnect = reconnect;
        }

        @Override
        public void setGameType(int type) {
            gameType = type;
        }

        @Override
        public void setOrientation(PlayOrientation playOrientation) {
            orientation = playOrientation;
        }

        @Override
        public void setBitRate(PlayBitRate playBitRate) {
            bitRate = playBitRate;
        }

        @Override
        public void setAudioMute(boolean mute) {
            audioMute = mute;
        }

        /** Nothing is prepared without a session: the error listener is told so. */
        @Override
        public void prepare(String gameId) {
            if (errorListener != null) {
                errorListener.onError(CODE_UNAVAILABLE, CODE_UNAVAILABLE, "cloud game service unavailable");
            }
        }

        @Override
        public void play(LightPlayView view, Activity activity) {
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void release() {
        }

        @Override
        public void destroy() {
            prepareListener = null;
            errorListener = null;
            statusListener = null;
            netStatusListener = null;
            permissionCallback = null;
        }
    }
}
