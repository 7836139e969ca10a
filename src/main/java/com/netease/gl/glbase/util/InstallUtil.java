/*
 * Wraps PackageManager and intent calls for package tasks. It builds and starts install intents
 * for an APK path, reads the version and signing certificates of this app or another package,
 * reads signer certificates directly from an APK file, and launches or removes packages by name.
 * All methods but the last two first pass their arguments to PatchProxy.proxy with the shared
 * changeQuickRedirect hook, and return the proxied result when isSupported is set. The running
 * app's version code and name are cached in static fields that getVersionCode and getVersionName
 * fill lazily through loadVersionInfo. getSignaturesFromApk relies on loadCertificates to drain a
 * jar entry before it asks for that entry's certificates.
 */
package com.netease.gl.glbase.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Only static members, so the cached version values are shared by every caller in the process.
 */
public class InstallUtil {

    private static final String TAG = "InstallUtil";
    /**
     * Static hook read at the start of each proxied method; when PatchProxy.proxy reports
     * isSupported, its result replaces the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Cache for the running app's version; a versionCode of 0 counts as not yet loaded, so
     * getVersionCode calls loadVersionInfo again while it stays 0.
     */
    private static int versionCode;
    /**
     * An empty or null versionName likewise counts as not loaded for getVersionName.
     */
    private static String versionName;

    public static Intent getInstallApkIntent(String path) {
        ChangeQuickRedirect changeQuickRedirect = InstallUtil.changeQuickRedirect;
        Class[] clsArr = {String.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 74482, clsArr, Intent.class);
        if (patchProxyResult.isSupported) {
            return (Intent) patchProxyResult.result;
        }
        // The action and MIME type both come from Util.d lookups, and the data is a plain file Uri
        // built from the path; FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context start it.
        Intent intent2 = new Intent(Util.d(""));
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent2.setDataAndType(Uri.fromFile(new File(path)), Util.d(""));
        return intent2;
    }

    public static int getInstalledVersionCode(Context context, String packageName) {
        ChangeQuickRedirect changeQuickRedirect = InstallUtil.changeQuickRedirect;
        Class[] clsArr = {Context.class, String.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, packageName}, null, changeQuickRedirect, true, 74486, clsArr, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        // Flags 0 asks for no extra package data; a missing package gives -1 rather than an
        // exception.
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static Set<Signature> getSignature(Context context) {
        ChangeQuickRedirect changeQuickRedirect = InstallUtil.changeQuickRedirect;
        Class[] clsArr = {Context.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 74485, clsArr, Set.class);
        if (patchProxyResult.isSupported) {
            return (Set) patchProxyResult.result;
        }
        // Never returns null: a null context, an unknown package or a null signatures array all
        // give an empty set.
        HashSet hashSet = new HashSet();
        if (context != null) {
            try {
                // 64 is the value of PackageManager.GET_SIGNATURES, so packageInfo.signatures is
                // filled.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 64);
                if (packageInfo != null && packageInfo.signatures != null) {
                    for (Signature signature : packageInfo.signatures) {
                        hashSet.add(signature);
                    }
                }
                return hashSet;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return hashSet;
    }

    public static Set<Signature> getSignaturesFromApk(File apkFile) {
        ChangeQuickRedirect changeQuickRedirect = InstallUtil.changeQuickRedirect;
        Class[] clsArr = {File.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{apkFile}, null, changeQuickRedirect, true, 74483, clsArr, Set.class);
        if (patchProxyResult.isSupported) {
            return (Set) patchProxyResult.result;
        }
        // Signature equality compares encoded bytes, so repeated certificates collapse into one
        // entry.
        HashSet hashSet = new HashSet();
        JarFile jarFile = null;
        try {
            jarFile = new JarFile(apkFile);
            // The entry name comes from Util.d; the fresh 8192-byte array is only scratch space
            // for draining the entry.
            Certificate[] loadCertificates = loadCertificates(jarFile, jarFile.getJarEntry(Util.d("")), new byte[8192]);
            if (loadCertificates != null) {
                for (Certificate certificate : loadCertificates) {
                    if (certificate != null) {
                        hashSet.add(new Signature(certificate.getEncoded()));
                    }
                }
            }
        } catch (CertificateEncodingException e) {
            // IO or encoding errors are printed and whatever was collected so far is returned; the
            // finally block closes the jar on every path.
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } finally {
            if (jarFile != null) {
                try {
                    jarFile.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
        return hashSet;
    }

    public static final int getVersionCode(Context context) {
        ChangeQuickRedirect changeQuickRedirect = InstallUtil.changeQuickRedirect;
        Class[] clsArr = {Context.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 74478, clsArr, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        // Example: the first call sees 0, loadVersionInfo stores, say, 42, and later calls return
        // 42 without querying PackageManager. If loading fails, the field stays 0 and the next
        // call retries.
        if (versionCode == 0) {
            loadVersionInfo(context);
        }
        return versionCode;
    }

    public static final String getVersionName(Context context) {
        ChangeQuickRedirect changeQuickRedirect = InstallUtil.changeQuickRedirect;
        Class[] clsArr = {Context.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 74479, clsArr, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // A package that reports a null versionName keeps triggering a reload on each call.
        if (TextUtils.isEmpty(versionName)) {
            loadVersionInfo(context);
        }
        return versionName;
    }

    public static void installApk(Activity activity, String apkPath, int requestCode) {
        ChangeQuickRedirect changeQuickRedirect = InstallUtil.changeQuickRedirect;
        Class[] clsArr = {Activity.class, String.class, Integer.TYPE};
        if (!PatchProxy.proxy(new Object[]{activity, apkPath, new Integer(requestCode)}, null, changeQuickRedirect, true, 74481, clsArr, Void.TYPE).isSupported) {
            try {
                Intent intent = new Intent(Util.d(""));
                // setFlags replaces any existing flags; the read grant lets the receiving activity
                // open the content Uri.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The FileProvider authority is the activity's package name plus a Util.d suffix.
                // The added query parameter carries the current time in milliseconds, so each call
                // yields a distinct Uri for the same file.
                intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + Util.d(""), new File(apkPath)).buildUpon().appendQueryParameter(Util.d(""), String.valueOf(System.currentTimeMillis())).build(), Util.d(""));
                intent.putExtra(Util.d(""), true);
                // The result comes back to the activity under requestCode. Any exception, for
                // example from getUriForFile or from starting the activity, is printed and the
                // method returns without starting anything.
                activity.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        ChangeQuickRedirect changeQuickRedirect = InstallUtil.changeQuickRedirect;
        Class[] clsArr = {Context.class, String.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, packageName}, null, changeQuickRedirect, true, 74475, clsArr, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // A null context or a null or empty name returns false before PackageManager is touched.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Only whether the lookup succeeds matters; the returned PackageInfo is discarded.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static Certificate[] loadCertificates(JarFile jarFile, JarEntry jarEntry, byte[] buffer) {
        ChangeQuickRedirect changeQuickRedirect = InstallUtil.changeQuickRedirect;
        Class[] clsArr = {JarFile.class, JarEntry.class, byte[].class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{jarFile, jarEntry, buffer}, null, changeQuickRedirect, true, 74484, clsArr, Certificate[].class);
        if (patchProxyResult.isSupported) {
            return (Certificate[]) patchProxyResult.result;
        }
        try {
            // The entry must be read to the end before its certificates are available.
            BufferedInputStream bufferedInputStream = new BufferedInputStream(jarFile.getInputStream(jarEntry));
            do {
            } while (bufferedInputStream.read(buffer, 0, buffer.length) != -1);
            bufferedInputStream.close();
            // JarEntry.getCertificates returns null for an unsigned entry, so null here means read
            // failure, a null entry or no signer.
            if (jarEntry != null) {
                return jarEntry.getCertificates();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RuntimeException e2) {
            e2.printStackTrace();
        }
        return null;
    }

    private static final void loadVersionInfo(Context context) {
        ChangeQuickRedirect changeQuickRedirect = InstallUtil.changeQuickRedirect;
        Class[] clsArr = {Context.class};
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 74480, clsArr, Void.TYPE).isSupported) {
            return;
        }
        try {
            // A failed lookup leaves both cached fields unchanged, so the getters retry on a later
            // call.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
                versionName = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void openApp(Context context, String packageName) {
        ChangeQuickRedirect changeQuickRedirect = InstallUtil.changeQuickRedirect;
        Class[] clsArr = {Context.class, String.class};
        if (PatchProxy.proxy(new Object[]{context, packageName}, null, changeQuickRedirect, true, 74476, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // getLaunchIntentForPackage gives null when the package is absent or has no launchable
        // activity; in that case nothing is started.
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntentForPackage != null) {
            context.startActivity(launchIntentForPackage);
        }
    }

    public static boolean startAppByPackage(Context context, String packageName) {
        ChangeQuickRedirect changeQuickRedirect = InstallUtil.changeQuickRedirect;
        Class[] clsArr = {Context.class, String.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, packageName}, null, changeQuickRedirect, true, 74477, clsArr, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        if (context == null) {
            return false;
        }
        try {
            // An unknown package throws NameNotFoundException, which the catch below turns into
            // false.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            Intent intent = new Intent(Util.d(""), null);
            intent.addCategory(Util.d(""));
            intent.setPackage(packageInfo.packageName);
            // The first resolved activity is chosen; an empty list makes next() throw
            // NoSuchElementException, which also ends in false.
            List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(intent, 0);
            ResolveInfo next = queryIntentActivities.iterator().next();
            ActivityInfo activityInfo = next.activityInfo;
            String activityPackageName = activityInfo.packageName;
            String activityClassName = activityInfo.name;
            // A second intent names that activity explicitly by package and class, with
            // FLAG_ACTIVITY_NEW_TASK so a non-Activity Context can start it.
            Intent intent2 = new Intent(Util.d(""));
            intent2.addCategory(Util.d(""));
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.setComponent(new ComponentName(activityPackageName, activityClassName));
            context.startActivity(intent2);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        // No proxy check of its own; any patched behaviour of isAppInstalled applies here as well.
        return isAppInstalled(context, packageName);
    }

    /**
     * Asks the system to remove an installed package (the user confirms). False when it is not
     * installed or no screen takes the request.
     */
    public static boolean clearPackage(Context context, String packageName) {
        if (!isAppInstalled(context, packageName)) {
            return false;
        }
        try {
            // The package: scheme Uri tells ACTION_DELETE which package to remove;
            // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity.
            Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // Any exception, such as no activity handling the delete request, is swallowed and
            // reported as false.
            return false;
        }
    }
}
