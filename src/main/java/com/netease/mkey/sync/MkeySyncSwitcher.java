package com.netease.mkey.sync;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.mkey.component.Sdks;

/**
 * Whether the key's data may be synced with the stand-alone key app: the A/B switch of the
 * config service (read off the main thread; the last answer is kept for the main-thread readers).
 */
public final class MkeySyncSwitcher {
    private static final MkeySyncSwitcher INSTANCE = new MkeySyncSwitcher();

    private volatile boolean lastSupport;

    private MkeySyncSwitcher() {
    }

    public static MkeySyncSwitcher get() {
        return INSTANCE;
    }

    /** Reads the switch; call it off the main thread. */
    public boolean supportSyncResponse() {
        lastSupport = Sdks.getServiceConfigSdk().abtestHelper().isSupportMkeySync();
        return lastSupport;
    }

    /** Reads the switch in the background; the answer arrives while owner is alive. */
    public LiveData<Boolean> supportSyncResponseLd(LifecycleOwner owner) {
        final MutableLiveData<Boolean> result = new MutableLiveData<>();
        Rx2Creator.createObservable(this::supportSyncResponse)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(result::setValue, e -> result.setValue(false));
        return result;
    }

    /** The help page shown is the one that describes syncing when syncing is on. */
    public boolean isShowSyncInstruction() {
        return lastSupport;
    }

    /** Call off the main thread. */
    public boolean isShowSyncInactiveEntry() {
        return supportSyncResponse();
    }
}
