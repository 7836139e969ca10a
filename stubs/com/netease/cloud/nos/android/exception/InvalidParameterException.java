/*
 * Stand-in for the NOS (object storage) upload SDK, which no registry serves:  a request that names no file, bucket, object or token.
 */
package com.netease.cloud.nos.android.exception;

public class InvalidParameterException extends Exception {
    public InvalidParameterException(String message) {
        super(message);
    }
}
