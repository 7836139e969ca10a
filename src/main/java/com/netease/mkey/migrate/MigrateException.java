package com.netease.mkey.migrate;

/**
 * A value of the key that could not be written while its data is taken over (migrated).
 */
public class MigrateException extends RuntimeException {
    public MigrateException(String message) {
        super(message);
    }
}
