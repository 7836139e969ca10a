/*
 * Saves one object with Java serialization to a stream or file and loads one back. The file
 * overloads open a file stream, delegate to the matching stream overload and close the file in a
 * finally block, while the stream overloads leave closing to the caller. Failures are printed, not
 * thrown: save reports them as false and load as null. Each method first returns the
 * PatchProxy.proxy result when isSupported is set.
 */
package com.netease.gl.glbase.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerializableUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T> boolean save(OutputStream os, T obj) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{os, obj}, null, changeQuickRedirect, true, 74664, new Class[]{OutputStream.class, Object.class}, Boolean.TYPE);
        if(result.isSupported){
            return ((Boolean) result.result).booleanValue();
        }
        // Starts true and turns false only when writing throws; every Throwable is caught,
        // including a NotSerializableException for an object that cannot be serialized.
        boolean ret = true;
        try {
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(obj);
            os.flush();
        } catch (Throwable e) {
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }

    public static <T> boolean save(String file, T obj) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{file, obj}, null, changeQuickRedirect, true, 74666, new Class[]{String.class, Object.class}, Boolean.TYPE);
        if(result.isSupported){
            return ((Boolean) result.result).booleanValue();
        }
        boolean ret = true;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Takes the stream overload's result, so a failed write inside it also yields false
            // here.
            ret = save(fos, obj);
        } catch (Throwable e) {
            e.printStackTrace();
            ret = false;
        } finally {
            // fos is null only when opening the file threw, so only an opened stream is closed; a
            // failed close is printed and leaves ret unchanged.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    public static <T> T load(InputStream is) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{is}, null, changeQuickRedirect, true, 74663, new Class[]{InputStream.class}, Object.class);
        if(result.isSupported){
            return (T) result.result;
        }

        // Stays null when reading throws, so a failed read looks the same as a stored null.
        Object ret = null;
        try {
            ObjectInputStream ois = new ObjectInputStream(is);
            ret = ois.readObject();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The cast to T is unchecked, so a stored object of another type fails with
        // ClassCastException where the caller uses it as T.
        return (T) ret;
    }

    public static <T> T load(String file) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 74665, new Class[]{String.class}, Object.class);
        if(result.isSupported){
            return (T) result.result;
        }
        Object ret = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            ret = load(fis);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return (T) ret;
    }
}
