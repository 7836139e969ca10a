/*
 * Stand-in for the hot-fix runtime's PatchProxy, which every method of the app calls first. With no patch
 * loaded (a null ChangeQuickRedirect) nothing is supported and each method runs its own body; with one, the
 * call goes to the patch.
 */
package com.meituan.robust;

public final class PatchProxy {
    private PatchProxy() {
    }

    public static PatchProxyResult proxy(Object[] args, Object current, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber, Class[] paramTypes, Class returnType) {
        PatchProxyResult result = new PatchProxyResult();
        if (isSupport(args, current, redirect, isStatic, methodNumber, paramTypes, returnType)) {
            result.isSupported = true;
            result.result = accessDispatch(args, current, redirect, isStatic, methodNumber, paramTypes, returnType);
        }
        return result;
    }

    public static boolean isSupport(Object[] args, Object current, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber, Class[] paramTypes, Class returnType) {
        return redirect != null && redirect.isSupport(methodKey(isStatic, methodNumber), withReceiver(args, current, isStatic));
    }

    public static Object accessDispatch(Object[] args, Object current, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber, Class[] paramTypes, Class returnType) {
        return redirect.accessDispatch(methodKey(isStatic, methodNumber), withReceiver(args, current, isStatic));
    }

    public static void accessDispatchVoid(Object[] args, Object current, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber, Class[] paramTypes, Class returnType) {
        accessDispatch(args, current, redirect, isStatic, methodNumber, paramTypes, returnType);
    }

    public static void accessDispatchVoid(Object[] args, Object current, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber) {
        redirect.accessDispatch(methodKey(isStatic, methodNumber), withReceiver(args, current, isStatic));
    }

    public static Object accessDispatchObject(Object[] args, Object current, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber, Class[] paramTypes, Class returnType) {
        return accessDispatch(args, current, redirect, isStatic, methodNumber, paramTypes, returnType);
    }

    /** The key a patch knows a method by: its number, marked for a static method. */
    static String methodKey(boolean isStatic, int methodNumber) {
        return (isStatic ? "static:" : "") + methodNumber;
    }

    private static Object[] withReceiver(Object[] args, Object current, boolean isStatic) {
        Object[] all = new Object[args.length + 1];
        System.arraycopy(args, 0, all, 0, args.length);
        all[args.length] = isStatic ? null : current;
        return all;
    }
}
