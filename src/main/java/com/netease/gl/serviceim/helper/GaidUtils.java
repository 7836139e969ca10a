/*
 * Works out a device identifier and fetches an advertising identifier, keeping it in
 * SharedPreferences. requestGaid must run first because it opens the preferences store that every
 * cache method reads and writes. It then tries a reflective client call and, if that returns an
 * empty result, binds a service and queries it with raw Binder transactions. Either path caches a
 * non-empty identifier only when its limit-tracking flag is off. getUniDevId reads that cache and
 * keeps the result in sUniDevId, falling back to IMEI or Android ID.
 */
package com.netease.gl.serviceim.helper;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.text.TextUtils;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.build.YXFDeviceInfo;
import com.netease.xcrash.Util;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.concurrent.LinkedBlockingQueue;

public class GaidUtils {
  private static final String TAG = "GaidUtils";
  private static final String KEY_GAID_CACHED = "gaid_cached";
  private static SharedPreferences sharedPreferences;
  private static HashSet<Callback> sCallbackSet = new HashSet<>();
  /**
   * Holds the last computed identifier; a null result from every source leaves it null, so the
   * next call computes it again.
   */
  private static String sUniDevId = null;

  public static String getUniDevId() {
    // The cache is read only here. If requestGaid has not cached a value yet, the Android ID is
    // kept for the rest of the process.
    if (sUniDevId == null) {
      if (hasInstalledGooglePlayServices(AppProfile.getContext())) {
        String gaid = getCachedGaid();
        sUniDevId = TextUtils.isEmpty(gaid) ? YXFDeviceInfo.getAndroidID(AppProfile.getContext()) : gaid;
      } else {
        String imei = YXFDeviceInfo.getIMEI(AppProfile.getContext());
        sUniDevId = TextUtils.isEmpty(imei) ? YXFDeviceInfo.getAndroidID(AppProfile.getContext()) : imei;
      }
    }
    return sUniDevId;
  }

  public static void requestGaid(final Context context) {
    final GaidUtils rq = new GaidUtils();
    // Opened once and shared by the static methods. Without it, cacheGaid writes nothing and
    // getCachedGaid returns null.
    if (sharedPreferences == null) {
      sharedPreferences = context.getSharedPreferences(Util.d(""), Context.MODE_PRIVATE);
    }
    // Runs on the calling thread. The bind path blocks in getBinder until the service connects.
    rq.doInBackground(context);
  }

  private void getFromBindService(Context context) {
    AdvertisingConnection connection = new AdvertisingConnection();
    Intent intent = new Intent(Util.d(""));
    intent.setPackage(Util.d(""));
    try {
      // When the bind succeeds, getBinder waits on the queue until onServiceConnected delivers the
      // binder. The finally block unbinds even if the bind returned false or getId threw.
      if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
        AdvertisingInterface advertisingInterface = new AdvertisingInterface(connection.getBinder());
        advertisingInterface.getId(context);
      }
    } catch (Throwable e) {
      e.printStackTrace();
    } finally {
      try {
        context.unbindService(connection);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @SuppressLint("WrongConstant")
  public static boolean hasInstalledGooglePlayServices(Context context) {
    String gmsPacketName = Util.d("");
    String gmsServicePacketName = Util.d("");
    boolean result = true;
    // A missing package makes a lookup throw, which turns the result false; both names must
    // resolve for true.
    try {
      PackageManager pm = context.getPackageManager();
      // both packages must be resolvable, otherwise an exception is thrown
      pm.getPackageInfo(gmsServicePacketName, 0);
      pm.getApplicationInfo(gmsServicePacketName, 0);
      pm.getPackageInfo(gmsPacketName, 0);
      pm.getApplicationInfo(gmsPacketName, 0);
    } catch (Throwable e) {
      result = false;
    }
    return result;
  }

  private String getFromPlayServiceClient(Context context) {
    String gmsId = null;
    try {
      Class<?> adInfoClass, advertisingIdClient;
      Object advertisingIdInfo;
      Method getAdvertisingIdMethod;
      Method isLimitAdTrackingEnabledMethod;

      advertisingIdClient = Class.forName(Util.d(""));
      Method getAdvertisingIdInfo = advertisingIdClient.getDeclaredMethod(Util.d(""), Context.class);
      // Invoked with a null receiver, so the looked-up method is treated as static.
      advertisingIdInfo = getAdvertisingIdInfo.invoke(null, context);
      adInfoClass = Class.forName(Util.d(""));
      getAdvertisingIdMethod = adInfoClass.getDeclaredMethod(Util.d(""));
      gmsId = (String) getAdvertisingIdMethod.invoke(advertisingIdInfo);
      gmsId = URLEncoder.encode(gmsId, Util.d(""));
      isLimitAdTrackingEnabledMethod = adInfoClass.getDeclaredMethod(Util.d(""));
      Boolean isLimitAdTracking = (Boolean) isLimitAdTrackingEnabledMethod.invoke(advertisingIdInfo);
      // A limited-tracking result becomes empty, so doInBackground also tries the bind path, which
      // applies the same flag check.
      if (isLimitAdTracking)
        gmsId = "";
      if (!TextUtils.isEmpty(gmsId)) {
        doWhenGaidReady(context, gmsId);
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return gmsId;
  }

  public interface Callback {
    void done(String gaid);
  }

  /**
   * Always returns null; the only output is what the two paths cache.
   */
  public Void doInBackground(Context... params) {
    if (params != null && params.length > 0) {
      String result = getFromPlayServiceClient(params[0]);
      // fall back to binding the advertising service when the client library gives nothing
      if (TextUtils.isEmpty(result)) {
        // try service binder , should not run UI thread
        getFromBindService(params[0]);
      }
    }
    return null;
  }

  @SuppressLint("ApplySharedPref")
  private static void cacheGaid(String gaid) {
    if (sharedPreferences != null) {
      SharedPreferences.Editor mEdit1 = sharedPreferences.edit();
      mEdit1.putString(Util.d(""), gaid);
      // commit writes synchronously, so the value is stored before this returns.
      mEdit1.commit();
    }
  }

  private static void doWhenGaidReady(Context context, String gaid) {
    // just cache for next
    cacheGaid(gaid);
  }

  public static String getCachedGaid() {
    return sharedPreferences == null ? null : sharedPreferences.getString(Util.d(""), null);
  }

  /**
   * A HashSet keeps one entry per callback; the current cached value is returned right away.
   */
  public static String getCachedGaid(final Callback callback) {
    if (callback != null) {
      sCallbackSet.add(callback);
    }
    return getCachedGaid();
  }

  public static final class AdvertisingConnection implements ServiceConnection {
    boolean retrieved = false;
    /**
     * Capacity one hands the single binder from the connection callback to the thread waiting in
     * getBinder.
     */
    private final LinkedBlockingQueue<IBinder> queue = new LinkedBlockingQueue<IBinder>(1);

    private AdvertisingConnection() {
    }

    public void onServiceConnected(ComponentName name, IBinder service) {
      try {
        this.queue.put(service);
      } catch (Throwable localThrowable) {
        localThrowable.printStackTrace();
      }
    }

    public void onServiceDisconnected(ComponentName name) {
    }

    /**
     * Single use: a second call throws IllegalStateException. take blocks until a binder arrives.
     */
    IBinder getBinder() throws InterruptedException {
      if (this.retrieved)
        throw new IllegalStateException();
      this.retrieved = true;
      return this.queue.take();
    }
  }

  public final static class AdvertisingInterface implements IInterface {
    private IBinder binder;

    AdvertisingInterface(IBinder pBinder) {
      binder = pBinder;
    }

    public IBinder asBinder() {
      return binder;
    }

    public void getId(Context context) {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      boolean limitAdTracking = false;
      String id = null;
      try {
        data.writeInterfaceToken(Util.d(""));
        binder.transact(1, data, reply, 0);
        // readException rethrows any exception the remote side wrote into the reply, which the
        // catch below handles.
        reply.readException();
        id = reply.readString();
        // The second transaction reuses the same data parcel, appending an int after the token.
        // Its reply is read as a flag, where non-zero means limited.
        data.writeInt(0);
        binder.transact(2, data, reply, 0);
        reply.readException();
        limitAdTracking = 0 != reply.readInt();
      } catch (Throwable localException) {
        localException.printStackTrace();
      } finally {
        reply.recycle();
        data.recycle();
      }
      // After a failure the flag stays false, but a null id still prevents caching.
      if (!TextUtils.isEmpty(id) && !limitAdTracking) {
        doWhenGaidReady(context, id);
      }
    }
  }
}
