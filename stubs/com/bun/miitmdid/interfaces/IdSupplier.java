/*
 * Stand-in for the MSA device identifier SDK (OAID), which no registry serves: the ids one device
 * hands out.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
