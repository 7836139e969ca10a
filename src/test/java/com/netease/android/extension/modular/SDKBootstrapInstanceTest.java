package com.netease.android.extension.modular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import androidx.annotation.NonNull;

import com.netease.android.extension.error.SDKStartFailException;
import com.netease.android.extension.func.NFunc0R;
import com.netease.android.extension.modular.base.SDKInstance;
import com.netease.android.extension.modular.bootstrap.BootstrapConfig;
import com.netease.android.extension.modular.bootstrap.SDKBootstrapInstance;
import com.netease.android.extension.modular.bootstrap.SDKExporterModule;
import com.netease.android.extension.servicekeeper.service.proxy.ProxyServiceUniqueId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SDKBootstrapInstanceTest {

    static final ProxyServiceUniqueId<Object> ID = new ProxyServiceUniqueId<>("exporter");

    static class Exporter extends AbstractSDKModule<BootstrapConfig> implements SDKExporterModule {
        final List<String> calls = new ArrayList<>();
        boolean fail;

        @Override
        protected void onModuleLaunch(SDKLaunchMode launchMode, @NonNull Chain<BootstrapConfig> chain) throws Exception {
            calls.add("launch " + launchMode);
            if (fail) {
                throw new IllegalStateException("boom");
            }
            super.onModuleLaunch(launchMode, chain);
        }

        @Override
        public void onSDKStart(SDKLaunchMode launchMode, @NonNull BootstrapConfig config) {
            calls.add("start");
        }

        @Override
        protected ProxyServiceUniqueId serviceUniqueId() {
            return ID;
        }

        @Override
        public SDKInstance getSDKInstance() {
            return null;
        }
    }

    private static SDKBootstrapInstance bootstrap(final Exporter exporter) {
        return new SDKBootstrapInstance(RuntimeEnvironment.getApplication(), new BootstrapConfig(), null,
                (com.netease.android.extension.servicekeeper.controller.IServiceKeeperController) null)
                .newSDK("exporter", new NFunc0R<SDKExporterModule>() {
                    @Override
                    public SDKExporterModule call() {
                        return exporter;
                    }
                });
    }

    @Test
    public void startLaunchesModulesAndRegistersThemAsServices() throws Exception {
        Exporter exporter = new Exporter();
        SDKBootstrapInstance sdk = bootstrap(exporter);
        sdk.start();

        assertEquals(List.of("launch COLD", "start"), exporter.calls);
        assertSame(exporter, sdk.getServiceKeeperMaster().obtainProxy(ID));
    }

    @Test
    public void failingModuleFailsStartAndIsShutDown() {
        Exporter exporter = new Exporter();
        exporter.fail = true;
        try {
            bootstrap(exporter).start();
            fail();
        } catch (SDKStartFailException expected) {
            assertFalse(exporter.isLaunched());
        }
    }
}
