package com.netease.android.extension.lock.process;

import java.io.IOException;

/**
 * 跨进程锁
 */
public interface IProcessLock {

    boolean tryLock() throws IOException;

    /** 在 timeoutMillis 后自动释放 */
    boolean tryLockAutoRelease(int timeoutMillis) throws IOException;

    boolean spinLock() throws IOException;

    boolean spinLock(int timeoutMillis) throws IOException;

    boolean release();
}
