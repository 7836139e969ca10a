/*
 * Stand-in for the MSA device identifier SDK (OAID), which no registry serves: hears the ids.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean supported, IdSupplier idSupplier);
}
