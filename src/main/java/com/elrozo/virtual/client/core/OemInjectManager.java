/*
 * Registers device-maker service stubs with an InvocationStubManager, adding each one only when
 * its mirror interface TYPE resolved to a non-null class in this process. On devices without a
 * given interface, nothing is added for it. oemInject is the public entry point and delegates to
 * injectVivo, which performs all six checks.
 */
package com.elrozo.virtual.client.core;

import com.elrozo.virtual.client.hook.proxies.oem.huawei.HwMagicWindowManagerStub;
import com.elrozo.virtual.client.hook.proxies.oem.vivo.PhysicalFlingManagerStub;
import com.elrozo.virtual.client.hook.proxies.oem.vivo.PopupCameraManagerStub;
import com.elrozo.virtual.client.hook.proxies.oem.vivo.SuperResolutionManagerStub;
import com.elrozo.virtual.client.hook.proxies.oem.vivo.SystemDefenceManagerStub;
import com.elrozo.virtual.client.hook.proxies.oem.vivo.VivoPermissionServiceStub;

import mirror.oem.huawei.IHwMagicWindow;
import mirror.oem.vivo.IPhysicalFlingManagerStub;
import mirror.oem.vivo.IPopupCameraManager;
import mirror.oem.vivo.ISuperResolutionManager;
import mirror.oem.vivo.ISystemDefenceManager;
import mirror.oem.vivo.IVivoPermissonService;

public class OemInjectManager {

    /**
     * Each check is independent, so any subset of the six stubs may be added, and the Huawei
     * magic-window stub is checked here alongside the Vivo ones.
     */
    private static void injectVivo(InvocationStubManager invocationStubManager) {
        if (IPhysicalFlingManagerStub.TYPE != null) {
            invocationStubManager.addInjector(new PhysicalFlingManagerStub());
        }
        if (IPopupCameraManager.TYPE != null) {
            invocationStubManager.addInjector(new PopupCameraManagerStub());
        }
        if (ISuperResolutionManager.TYPE != null) {
            invocationStubManager.addInjector(new SuperResolutionManagerStub());
        }
        if (ISystemDefenceManager.TYPE != null) {
            invocationStubManager.addInjector(new SystemDefenceManagerStub());
        }
        if (IVivoPermissonService.TYPE != null) {
            invocationStubManager.addInjector(new VivoPermissionServiceStub());
        }
        if (IHwMagicWindow.TYPE != null) {
            invocationStubManager.addInjector(new HwMagicWindowManagerStub());
        }
    }

    /**
     * Builds new stub instances on each call, so calling it twice on one manager passes each
     * available stub to addInjector again.
     */
    public static void oemInject(InvocationStubManager invocationStubManager) {
        injectVivo(invocationStubManager);
    }
}
