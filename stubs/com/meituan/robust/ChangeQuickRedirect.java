/*
 * Stand-in for the hot-fix runtime's ChangeQuickRedirect (the hot-fix SDK is not served by a registry).
 * A loaded patch sets one into a class's static changeQuickRedirect field; with none set, every method
 * runs its own body.
 */
package com.meituan.robust;

public interface ChangeQuickRedirect {
    /** Whether the patch replaces the method named by methodKey (see PatchProxy#methodKey). */
    boolean isSupport(String methodKey, Object[] args);

    /** Runs the patch's body of the method; args end with the receiver, or null for a static method. */
    Object accessDispatch(String methodKey, Object[] args);
}
