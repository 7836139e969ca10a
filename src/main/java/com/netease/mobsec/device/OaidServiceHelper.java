/*
 * Supplies the two Settings.Global keys and the background executor that OaidHelper2 uses, plus
 * fetchFromService, which binds the service package's service, reads the identifier and tracking
 * flag, and unbinds before returning. Failures at any step end in null rather than an exception.
 */
package com.netease.mobsec.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class OaidServiceHelper {

    public static final String settingKey = decodeString(new char[]{}, "");
    public static final String flagKey = decodeString(new char[]{}, "");
    /**
     * With core size 0, a single worker is started and tasks queue up to 2048; up to 3 threads run
     * only once the queue is full, and beyond that new tasks are silently discarded. Idle threads
     * exit after 60 seconds.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 3, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(2048), new ThreadPoolExecutor.DiscardPolicy());

    public static OaidInfo fetchFromService(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // Fails with NameNotFoundException when the service package is absent, caught below to
            // return null.
            pm.getPackageInfo(DeviceIdentity.servicePackage(context), PackageManager.GET_META_DATA);
            BinderConnection bc = new BinderConnection();
            Intent intent = new Intent(decodeString(new char[]{}, ""));
            intent.setPackage(DeviceIdentity.servicePackage(context));
            // If bindService returns false nothing is unbound and the method falls through to
            // return null.
            if (context.bindService(intent, bc, Context.BIND_AUTO_CREATE)) {
                try {
                    IBinder service = bc.awaitBinder();
                    int transactionCode = OaidProvider.Stub.TRANSACTION_CODE;
                    OaidProvider provider;
                    if (service == null) {
                        provider = null;
                    } else {
                        IInterface local = service.queryLocalInterface("");
                        if (local != null && local instanceof OaidProvider) {
                            provider = (OaidProvider) local;
                        } else {
                            provider = new OaidProvider.Stub.Proxy(service);
                        }
                    }
                    // Both remote calls must succeed; any exception, including the
                    // NullPointerException from a null provider, drops to the empty catch and null
                    // is returned.
                    return new OaidInfo(provider.oaidValue(), provider.trackingLimited());
                } catch (Exception e) {
                } finally {
                    try {
                        // This finally runs even after the return above, so the service is unbound
                        // before the caller receives the result.
                        context.unbindService(bc);
                    } catch (Exception e) {
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return null;
    }

    public static final class OaidInfo {
        public final String oaid;

        public OaidInfo(String oaid, boolean trackingLimited) {
            this.oaid = oaid;
        }
    }

    // Bytes are unscrambled by rotation and index mixing; wider chars are XORed with the key.
    public static String decodeString(char[] out, String usn)
    {
        // Same scheme as OaidHelper2.decodeString but with different constants, so output encoded
        // for one decoder does not decode correctly with the other.
        int usnLen = usn.length();
        int index = 0;
        while (index < out.length){
            char e = out[index];
            if (e > 255){
                out[index] = (char) ((e ^ 255 & usn.charAt(index % usnLen)) & 0xFFFF);
            }else {
                // Adding 148 modulo 256 after the rotation and index mixing; e.g. a mixed value of
                // 200 becomes 92.
                int v = ((((e >> 1 | e << 7) & 255) + index & 255 ^ index) & 255) + 148 & 255;
                // Subtracting 108 wraps modulo 256, so 50 becomes 198.
                v = ((v >> 1 & 255 ^ v << 7 & 255) & 255) - 108 & 255;
                out[index] = (char) (((v >> 3 & 255 | v << 5 & 255) & 255 ^ usn.charAt(index % usnLen)) & 255);
            }
            index += 1;
        }
        return new String(out);
    }
}
