package com.netease.android.extension.servicekeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.netease.android.extension.servicekeeper.controller.ServiceKeeperController;
import com.netease.android.extension.servicekeeper.error.SDKServiceAlreadyRegisteredException;
import com.netease.android.extension.servicekeeper.id.ServiceUniqueIdScope;
import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.android.extension.servicekeeper.master.scopepreferred.ScopePreferredServiceKeeperMaster;
import com.netease.android.extension.servicekeeper.service.proxy.ProxyService;
import com.netease.android.extension.servicekeeper.service.proxy.ProxyServiceUniqueId;
import com.netease.android.extension.servicekeeper.servicestarter.AbstractServiceStarter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceKeeperMasterTest {

    private static ScopePreferredServiceKeeperMaster master(String name) {
        ScopePreferredServiceKeeperMaster master = new ScopePreferredServiceKeeperMaster();
        master.setLocalSKC(new ServiceKeeperController(RuntimeEnvironment.getApplication(), name));
        master.initialize();
        return master;
    }

    @Test
    public void registeredProxyIsObtainedUntilUnregistered() throws Exception {
        IServiceKeeperMaster master = master("sdk");
        ProxyServiceUniqueId<String> id = new ProxyServiceUniqueId<>("greeting");
        master.register(new ProxyService<>(id, "hello"));

        assertEquals("hello", master.obtainProxy(id));
        master.unregister(id);
        assertNull(master.obtainProxyOrNull(id));
    }

    @Test(expected = SDKServiceAlreadyRegisteredException.class)
    public void localIdRegisteredTwiceThrows() throws Exception {
        IServiceKeeperMaster master = master("sdk");
        ProxyServiceUniqueId<String> id = new ProxyServiceUniqueId<>("greeting");
        master.register(new ProxyService<>(id, "a"));
        master.register(new ProxyService<>(id, "b"));
    }

    @Test
    public void parentScopedServiceGoesToParentController() throws Exception {
        IServiceKeeperMaster parent = master("parent");
        IServiceKeeperMaster child = master("child");
        child.setParentSKM(parent);
        ProxyServiceUniqueId<String> id = new ProxyServiceUniqueId<>("shared", ServiceUniqueIdScope.PARENT);
        child.register(new ProxyService<>(id, "value"));

        assertEquals("value", parent.getLocalSKC().obtainProxy(id));
        assertNull(child.getLocalSKC().obtainProxyOrNull(id));
    }

    @Test
    public void starterCreatesServiceOnceOnFirstLookup() throws Exception {
        IServiceKeeperMaster master = master("sdk");
        final ProxyServiceUniqueId<Object> id = new ProxyServiceUniqueId<>("lazy");
        final int[] created = {0};
        new AbstractServiceStarter<ProxyServiceUniqueId<Object>, ProxyService<Object>>(master, id) {
            @Override
            protected ProxyService<Object> create(ProxyServiceUniqueId<Object> uniqueId) {
                created[0]++;
                return new ProxyService<>(uniqueId, new Object());
            }
        }.initialize();

        Object first = master.obtainProxy(id);
        assertSame(first, master.obtainProxy(id));
        assertEquals(1, created[0]);
    }
}
