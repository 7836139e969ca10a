/*
 * Stand-in for the hot-fix runtime's PatchProxyResult: whether a patch ran the method, and what it returned.
 */
package com.meituan.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
