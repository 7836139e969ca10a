/*
 * Declares a Binder IPC contract for a sandbox client, along with a local do-nothing
 * implementation and both ends of the transport. Callers get an IClient from Stub.asInterface: in
 * the same process it is the Stub subclass itself, and across processes it is a RemoteProxy. The
 * proxy writes the interface token and arguments into a Parcel, sends them under a transaction
 * code, and reads back an exception header and the result. On the receiving side, Stub.onTransact
 * checks the token, reads the arguments in the same order, calls the concrete method and writes
 * the reply. ParcelHelper adds a presence flag so that a null Parcelable result survives the trip.
 */
package com.netease.gl.sandbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.netease.gl.sandbox.bean.CrashBindInfo;
import com.netease.gl.sandbox.bean.InstalledAppInfo;
import com.netease.gl.sandbox.bean.VaGameInfo;

import java.util.List;
import java.util.Map;

public interface IClient extends IInterface {
    /**
     * Sent as the interface token on every call and checked by onTransact; both ends must use the
     * same string or enforceInterface throws SecurityException.
     */
    String DESCRIPTOR = "com.netease.gl.sandbox.IClient";

    void registerReceiveListener(IReceiveListener listener) throws RemoteException;

    void unregisterReceiveListener(IReceiveListener listener) throws RemoteException;

    void sendMsgToVapp(int code, String package_name) throws RemoteException;

    void sendMsgToMain(int code, String package_name) throws RemoteException;

    void trackEvent(String event_name, Map event_values) throws RemoteException;

    VaGameInfo getVaGameInfo(String package_name) throws RemoteException;

    boolean isShortcutExit(String package_name) throws RemoteException;

    int checkShortcutPermission() throws RemoteException;

    String getOutsideVisiblePackage() throws RemoteException;

    String getToken(String package_name) throws RemoteException;

    List<String> getBrowserPkgs(String event) throws RemoteException;

    boolean isFromShortcut(String package_name) throws RemoteException;

    boolean isAppInstalled(String package_name) throws RemoteException;

    InstalledAppInfo getInstalledAppInfo(String package_name) throws RemoteException;

    CrashBindInfo getCrashBindInfo() throws RemoteException;

    String getU5UtmSource() throws RemoteException;

    void logSandbox(String type, String state, String msg) throws RemoteException;

    String uploadSandboxCrashFile(String fileName) throws RemoteException;

    public static class ParcelHelper {
        /**
         * Writes 1 and then the object, or a lone 0 for null, so readParcelable can tell an absent
         * result from a present one; the marker must always come first.
         */
        private static void writeParcelable(Parcel parcel, Parcelable parcelable, int flags) {
            if (parcelable != null) {
                parcel.writeInt(1);
                parcelable.writeToParcel(parcel, flags);
            } else {
                parcel.writeInt(0);
            }
        }

        /**
         * Reads the marker first. A non-zero marker means the object's fields follow and creator
         * rebuilds them; otherwise nothing more is read and null is returned.
         */
        private static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel);
            }

            return null;
        }
    }

    /**
     * Each method does nothing and returns null, false or 0, which lets a caller hold an IClient
     * when no remote service is connected; asBinder also returns null.
     */
    class NoOpClient implements IClient {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void registerReceiveListener(IReceiveListener listener) {

        }

        @Override
        public void unregisterReceiveListener(IReceiveListener listener) {

        }

        @Override
        public void sendMsgToVapp(int code, String package_name) {

        }

        @Override
        public void sendMsgToMain(int code, String package_name) {

        }

        @Override
        public void trackEvent(String event_name, Map event_values) {

        }

        @Override
        public VaGameInfo getVaGameInfo(String package_name) {
            return null;
        }

        @Override
        public boolean isShortcutExit(String package_name) {
            return false;
        }

        @Override
        public int checkShortcutPermission() {
            return 0;
        }

        @Override
        public String getOutsideVisiblePackage() {
            return null;
        }

        @Override
        public String getToken(String package_name) {
            return null;
        }

        @Override
        public List<String> getBrowserPkgs(String event){
            return null;
        }

        @Override
        public boolean isFromShortcut(String package_name) {
            return false;
        }

        @Override
        public boolean isAppInstalled(String package_name) {
            return false;
        }

        @Override
        public InstalledAppInfo getInstalledAppInfo(String package_name) {
            return null;
        }

        @Override
        public CrashBindInfo getCrashBindInfo() {
            return null;
        }

        @Override
        public String getU5UtmSource() {
            return null;
        }

        @Override
        public void logSandbox(String type, String state, String msg) {

        }

        @Override
        public String uploadSandboxCrashFile(String fileName) {
            return null;
        }
    }

    /**
     * Receiving end of the contract: a subclass implements the IClient methods, and incoming
     * transactions reach them through onTransact.
     */
    abstract class Stub extends Binder implements IClient {
        /**
         * These codes are the wire contract: RemoteProxy sends them and onTransact dispatches on
         * them, so both sides must keep the same values; all lie within 1..18, inside the range
         * where the token is enforced.
         */
        static final int TRANSACTION_isShortcutExit = 1;
        static final int TRANSACTION_checkShortcutPermission = 2;
        static final int TRANSACTION_getOutsideVisiblePackage = 3;
        static final int TRANSACTION_getVaGameInfo = 4;
        static final int TRANSACTION_trackEvent = 5;
        static final int TRANSACTION_sendMsgToVapp = 6;
        static final int TRANSACTION_sendMsgToMain = 7;
        static final int TRANSACTION_registerReceiveListener = 8;
        static final int TRANSACTION_unregisterReceiveListener = 9;
        static final int TRANSACTION_getToken = 10;
        static final int TRANSACTION_getBrowserPkgs = 11;
        static final int TRANSACTION_isFromShortcut = 12;
        static final int TRANSACTION_isAppInstalled = 13;
        static final int TRANSACTION_getInstalledAppInfo = 14;
        static final int TRANSACTION_getCrashBindInfo = 15;
        static final int TRANSACTION_getU5UtmSource = 16;
        static final int TRANSACTION_logSandbox = 17;
        static final int TRANSACTION_uploadSandboxCrashFile = 18;

        /**
         * Attaching itself under DESCRIPTOR lets queryLocalInterface return this object to callers
         * in the same process, so asInterface can skip the proxy.
         */
        public Stub() {
            this.attachInterface(this, IClient.DESCRIPTOR);
        }

        /**
         * A null binder gives null. A local object registered under DESCRIPTOR is returned
         * directly, so its calls run as plain method calls. Any other binder, such as one from
         * another process, is wrapped in a new RemoteProxy that marshals each call.
         */
        public static IClient asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(IClient.DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IClient) {
                return (IClient) iInterface;
            }
            return new RemoteProxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1 to 16777215 is the user transaction range. Codes inside it must carry the
            // interface token, while system codes such as INTERFACE_TRANSACTION lie outside it and
            // skip the check.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(IClient.DESCRIPTOR);
            }

            String arg_1;
            String arg_2;
            String arg_3;
            switch (code) {
                // Answers a descriptor query with the interface name and returns at once, without
                // the no-exception header the other cases write.
                case INTERFACE_TRANSACTION:
                    reply.writeString(IClient.DESCRIPTOR);
                    return true;
                case TRANSACTION_isShortcutExit:
                    // Each case reads arguments in exactly the order the proxy wrote them. It
                    // writes writeNoException before the result because the proxy calls
                    // readException before reading any value. Booleans travel as ints, 1 for true
                    // and 0 for false.
                    boolean result = this.isShortcutExit(data.readString());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    break;
                case TRANSACTION_checkShortcutPermission:
                    int result_1 = this.checkShortcutPermission();
                    reply.writeNoException();
                    reply.writeInt(result_1);
                    break;
                case TRANSACTION_getOutsideVisiblePackage:
                    String result_2 = this.getOutsideVisiblePackage();
                    reply.writeNoException();
                    reply.writeString(result_2);
                    break;
                case TRANSACTION_getVaGameInfo:
                    VaGameInfo vaGameInfo = this.getVaGameInfo(data.readString());
                    reply.writeNoException();
                    // Parcelable results go through ParcelHelper with flag 1,
                    // PARCELABLE_WRITE_RETURN_VALUE, which marks the object as a return value
                    // rather than an argument.
                    IClient.ParcelHelper.writeParcelable(reply, vaGameInfo, 1);
                    break;
                case TRANSACTION_trackEvent:
                    // The map is read with this class's loader so that Parcelable or Serializable
                    // values of app classes can be rebuilt; the proxy sends it with writeMap.
                    this.trackEvent(data.readString(), data.readHashMap(this.getClass().getClassLoader()));
                    reply.writeNoException();
                    break;
                case TRANSACTION_sendMsgToVapp:
                    this.sendMsgToVapp(data.readInt(), data.readString());
                    reply.writeNoException();
                    break;
                case TRANSACTION_sendMsgToMain:
                    this.sendMsgToMain(data.readInt(), data.readString());
                    reply.writeNoException();
                    break;
                case TRANSACTION_registerReceiveListener:
                    // The listener arrives as a raw binder and is turned back into an
                    // IReceiveListener, either the local object or a proxy, before it is passed
                    // on.
                    this.registerReceiveListener(IReceiveListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                case TRANSACTION_unregisterReceiveListener:
                    this.unregisterReceiveListener(IReceiveListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                case TRANSACTION_getToken:
                    String result_3 = this.getToken(data.readString());
                    reply.writeNoException();
                    reply.writeString(result_3);
                    break;
                case TRANSACTION_getBrowserPkgs:
                    List<String> pkgs = this.getBrowserPkgs(data.readString());
                    reply.writeNoException();
                    // Pairs with createStringArrayList in the proxy; a null list is written as a
                    // count of -1 and comes back as null.
                    reply.writeStringList(pkgs);
                    break;
                case TRANSACTION_isFromShortcut:
                    boolean from = this.isFromShortcut(data.readString());
                    reply.writeNoException();
                    reply.writeInt(from ? 1 : 0);
                    break;
                case TRANSACTION_isAppInstalled:
                    boolean installed = this.isAppInstalled(data.readString());
                    reply.writeNoException();
                    reply.writeInt(installed ? 1 : 0);
                    break;
                case TRANSACTION_getInstalledAppInfo:
                    InstalledAppInfo installedAppInfo = this.getInstalledAppInfo(data.readString());
                    reply.writeNoException();
                    IClient.ParcelHelper.writeParcelable(reply, installedAppInfo, 1);
                    break;
                case TRANSACTION_getCrashBindInfo:
                    CrashBindInfo crashBindInfo = this.getCrashBindInfo();
                    reply.writeNoException();
                    IClient.ParcelHelper.writeParcelable(reply, crashBindInfo, 1);
                    break;
                case TRANSACTION_getU5UtmSource:
                    String u5UtmSource = this.getU5UtmSource();
                    reply.writeNoException();
                    reply.writeString(u5UtmSource);
                    break;
                case TRANSACTION_logSandbox:
                    // The three strings are read into separate variables in the order the proxy
                    // wrote them, then passed as type, state and msg.
                    arg_1 = data.readString();
                    arg_2 = data.readString();
                    arg_3 = data.readString();
                    this.logSandbox(arg_1,arg_2,arg_3);
                    reply.writeNoException();
                    break;
                case TRANSACTION_uploadSandboxCrashFile:
                    arg_1 = data.readString();
                    // The single string argument is the file name, and the string result is
                    // written back for the proxy's readString.
                    String uuid = this.uploadSandboxCrashFile(arg_1);
                    reply.writeNoException();
                    reply.writeString(uuid);
                    break;
                default:
                    // Unknown codes go to Binder's default handling, which returns false for
                    // unrecognised user codes, so transact on the calling side returns false.
                    return super.onTransact(code, data, reply, flags);
            }
            // Each handled case breaks to here and reports the transaction as consumed.
            return true;
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own binder, so handing it to another process hands over this object
            // as the transaction endpoint.
            return this;
        }

        private static class RemoteProxy implements IClient {
            /**
             * Binder that every call is sent through; it is set once in the constructor.
             */
            private IBinder mRemote;

            RemoteProxy(IBinder binder) {
                this.mRemote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void registerReceiveListener(IReceiveListener listener) throws RemoteException {
                // Each proxy method follows the same pattern. It obtains a request and a reply
                // Parcel from the pool, writes DESCRIPTOR and the arguments, and transacts with
                // flags 0, so the call blocks until the reply arrives. It then calls readException
                // to rethrow any exception the remote side recorded. Both parcels are recycled in
                // finally, so they return to the pool even when transact or readException throws.
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(IClient.DESCRIPTOR);
                    // Sends the listener's binder, or null for a null listener; the stub turns it
                    // back into an interface with IReceiveListener.Stub.asInterface.
                    parcel.writeStrongInterface(listener);
                    this.mRemote.transact(TRANSACTION_registerReceiveListener, parcel, parcel1, 0);
                    parcel1.readException();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void unregisterReceiveListener(IReceiveListener listener) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(IClient.DESCRIPTOR);
                    parcel.writeStrongInterface(listener);
                    this.mRemote.transact(TRANSACTION_unregisterReceiveListener, parcel, parcel1, 0);
                    parcel1.readException();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void sendMsgToVapp(int code, String package_name) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(IClient.DESCRIPTOR);
                    parcel.writeInt(code);
                    parcel.writeString(package_name);
                    this.mRemote.transact(TRANSACTION_sendMsgToVapp, parcel, parcel1, 0);
                    parcel1.readException();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void sendMsgToMain(int code, String package_name) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(IClient.DESCRIPTOR);
                    parcel.writeInt(code);
                    parcel.writeString(package_name);
                    this.mRemote.transact(TRANSACTION_sendMsgToMain, parcel, parcel1, 0);
                    parcel1.readException();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void trackEvent(String event_name, Map event_values) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(IClient.DESCRIPTOR);
                    parcel.writeString(event_name);
                    // writeMap sends each key and value with a type tag; a value of a type Parcel
                    // cannot write throws here, before any transaction is made.
                    parcel.writeMap(event_values);
                    this.mRemote.transact(TRANSACTION_trackEvent, parcel, parcel1, 0);
                    parcel1.readException();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public VaGameInfo getVaGameInfo(String package_name) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(IClient.DESCRIPTOR);
                    parcel.writeString(package_name);
                    this.mRemote.transact(TRANSACTION_getVaGameInfo, parcel, parcel1, 0);
                    parcel1.readException();
                    // The cast is needed because readParcelable returns Object; a 0 marker from
                    // the stub comes back as null rather than as an empty VaGameInfo.
                    VaGameInfo vaGameInfo = (VaGameInfo) IClient.ParcelHelper.readParcelable(parcel1, VaGameInfo.CREATOR);
                    return vaGameInfo;
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean isShortcutExit(String package_name) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(IClient.DESCRIPTOR);
                    parcel.writeString(package_name);
                    this.mRemote.transact(TRANSACTION_isShortcutExit, parcel, parcel1, 0);
                    parcel1.readException();
                    // Any non-zero int counts as true, matching the 1 or 0 the stub writes.
                    return parcel1.readInt() != 0;
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public int checkShortcutPermission() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(IClient.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_checkShortcutPermission, parcel, parcel1, 0);
                    parcel1.readException();
                    // The raw int is returned unchanged; its meaning is set by the implementation
                    // behind the stub.
                    return parcel1.readInt();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public String getOutsideVisiblePackage() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(IClient.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getOutsideVisiblePackage, parcel, parcel1, 0);
                    parcel1.readException();
                    return parcel1.readString();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public String getToken(String package_name) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(IClient.DESCRIPTOR);
                    parcel.writeString(package_name);
                    this.mRemote.transact(TRANSACTION_getToken, parcel, parcel1, 0);
                    parcel1.readException();
                    return parcel1.readString();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public List<String> getBrowserPkgs(String event) throws RemoteException{
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(event);
                    this.mRemote.transact(TRANSACTION_getBrowserPkgs, _data, _reply, 0);
                    _reply.readException();//读来自Binder驱动的响应消息内容
                    // Pairs with writeStringList on the stub; a null list sent back yields null
                    // here.
                    return _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isFromShortcut(String package_name) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();

                try {
                    parcel.writeInterfaceToken(IClient.DESCRIPTOR);
                    parcel.writeString(package_name);
                    this.mRemote.transact(TRANSACTION_isFromShortcut, parcel, parcel1, 0);
                    parcel1.readException();

                    return parcel1.readInt() != 0;
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean isAppInstalled(String package_name) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();

                try {
                    parcel.writeInterfaceToken(IClient.DESCRIPTOR);
                    parcel.writeString(package_name);
                    this.mRemote.transact(TRANSACTION_isAppInstalled, parcel, parcel1, 0);
                    parcel1.readException();

                    return parcel1.readInt() != 0;
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public InstalledAppInfo getInstalledAppInfo(String package_name) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();

                try {
                    parcel.writeInterfaceToken(IClient.DESCRIPTOR);
                    parcel.writeString(package_name);
                    this.mRemote.transact(TRANSACTION_getInstalledAppInfo, parcel, parcel1, 0);
                    parcel1.readException();
                    // Uses the same presence-marker read as getVaGameInfo, rebuilt through
                    // InstalledAppInfo.CREATOR.
                    InstalledAppInfo info = (InstalledAppInfo) IClient.ParcelHelper
                            .readParcelable(parcel1, InstalledAppInfo.CREATOR);
                    return info;
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public CrashBindInfo getCrashBindInfo() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(IClient.DESCRIPTOR);
                    // Only the token is written, since there are no arguments; the reply carries
                    // just the marker and, when present, the object.
                    this.mRemote.transact(TRANSACTION_getCrashBindInfo, parcel, parcel1, 0);
                    parcel1.readException();
                    CrashBindInfo info = (CrashBindInfo) IClient.ParcelHelper
                            .readParcelable(parcel1, CrashBindInfo.CREATOR);
                    return info;
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public String getU5UtmSource() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(IClient.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getU5UtmSource, parcel, parcel1, 0);
                    parcel1.readException();
                    return parcel1.readString();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void logSandbox(String arg_1, String arg_2, String arg_3) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();

                try {
                    parcel.writeInterfaceToken(IClient.DESCRIPTOR);
                    // These three writes must stay in the order the stub reads them, because
                    // Parcel fields are positional and a swap would silently mix up type, state
                    // and msg.
                    parcel.writeString(arg_1);
                    parcel.writeString(arg_2);
                    parcel.writeString(arg_3);
                    this.mRemote.transact(TRANSACTION_logSandbox, parcel, parcel1, 0);
                    parcel1.readException();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public String uploadSandboxCrashFile(String arg) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();

                try {
                    parcel.writeInterfaceToken(IClient.DESCRIPTOR);
                    parcel.writeString(arg);
                    this.mRemote.transact(TRANSACTION_uploadSandboxCrashFile, parcel, parcel1, 0);
                    parcel1.readException();
                    // Returns whatever string the remote implementation produced, including null.
                    return parcel1.readString();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

        }
    }
}
