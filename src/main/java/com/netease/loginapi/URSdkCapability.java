package com.netease.loginapi;

/**
 * An optional part of the SDK (such as third-party sign-in) registered under its name; it is set
 * up with the SDK's environment and released with it.
 */
public interface URSdkCapability {
    String getName();

    /** The capability's object. */
    Object get();

    /** The permissions it needs. */
    String[] requirePermissions();

    void setup(URSdkEnv env);

    void release() throws URSCapabilityException;

    class URSCapabilityException extends Exception {
        public URSCapabilityException(String message) {
            super(message);
        }
    }
}
