// Stand-in for the LightPlay cloud-gaming SDK (lightplay.PlaySdkApi), which no registry serves.
package lightplay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.light.play.sdk.LightPlayView;
import com.light.play.sdk.PlayBitRate;
import com.light.play.sdk.PlayOrientation;

public interface PlaySdkApi {
    interface InitCallback {
        void onResult(int code, String msg);
    }

    void init(Context context, Bundle bundle, InitCallback callback);

    void setPrepareListener(Listener2 listener);

    void setErrorListener(ErrorListener2 listener);

    void setStatusListener(StatusListener listener);

    void setNetStatusListener(NetStatusListener listener);

    void setPermissionCallback(PermissionCallback2 callback);

    void setVibrateEnabled(boolean enabled);

    void setKeepScreenOn(boolean keepScreenOn);

    void setAutoReconnect(boolean autoReconnect);

    void setGameType(int type);

    void setOrientation(PlayOrientation orientation);

    void setBitRate(PlayBitRate bitRate);

    void setAudioMute(boolean mute);

    void prepare(String gameId);

    void play(LightPlayView view, Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onResume();

    void onStop();

    void release();

    void destroy();
}
