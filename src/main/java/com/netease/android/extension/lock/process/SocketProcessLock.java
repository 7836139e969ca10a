/*
 * Acquires a lock by name across processes by binding a LocalServerSocket to that name; only one
 * holder can bind a name at a time, and closing the socket frees it. tryLock is the single attempt
 * that the spin and auto-release variants build on. release and tryLock share the server field
 * under this instance's monitor.
 */
package com.netease.android.extension.lock.process;

import android.net.LocalServerSocket;
import android.util.Log;

import com.netease.android.extension.util.ELog;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class SocketProcessLock implements IProcessLock {
  private static final String TAG = "SocketProcessLock";
  private final String name;
  /**
   * Non-null exactly while this instance holds the lock: set by tryLock and cleared by release.
   */
  private LocalServerSocket server;

  public SocketProcessLock(String name) {
    this.name = name;
    if (ELog.showLog()) {
      ELog.i("[SocketProcessLock]constructor, name: " + name);
    }
  }

  @Override
  public final boolean release() {
    synchronized (this) {
      // Returns false when nothing is held, or when close throws, in which case server stays set.
      if (server != null) {
        try {
          server.close();
          server = null;
          return true;
        } catch (IOException ignore) {
        }
      }
      return false;
    }
  }

  @Override
  public final boolean spinLock() throws IOException {
    // Polls every 10 ms, holding this monitor only inside tryLock so that release can run, and
    // returns only once tryLock succeeds; interrupts are swallowed.
    while (true) {
      if (!tryLock()) {
        try {
          Thread.sleep(10);
        } catch (InterruptedException ignore) {
        }
      } else {
        break;
      }
    }
    return true;
  }

  @Override
  public final boolean spinLock(int timeoutMillis) throws IOException {
    long beginMills = System.currentTimeMillis();
    // The deadline is checked before each attempt, so a zero timeout still makes one tryLock if
    // the clock has not moved. Each failure adds a 10 ms sleep, so a 50 ms budget allows only
    // about six tries.
    long timeoutUntil = beginMills + timeoutMillis;
    while (true) {
      if (System.currentTimeMillis() <= timeoutUntil) {
        if (!tryLock()) {
          try {
            Thread.sleep(10);
          } catch (InterruptedException ignore) {
          }
        } else {
          return true;
        }
      } else {
        break;
      }
    }
    return false;
  }

  @Override
  public final boolean tryLock() throws IOException {
    synchronized (this) {
      // Not re-entrant: a second call on an instance that already holds the lock falls through to
      // the warning and returns false.
      if (server == null) {
        try {
          server = new LocalServerSocket(name);
          return true;
        } catch (IOException ex) {
          String message = ex.getMessage();
          // A name already bound elsewhere is matched by its message text and counts as a failed
          // attempt; any other IOException propagates.
          if (message != null && message.contains("Address already in use")) {
            return false;
          } else {
            throw ex;
          }
        }
      }
      Log.w(TAG, "tryLock but has locked");
      return false;
    }
  }

  @Override
  public boolean tryLockAutoRelease(int timeoutMillis) throws IOException {
    if (tryLock()) {
      // The timer thread calls release after timeoutMillis; if the lock was already released by
      // hand, that call just returns false.
      Timer timer = new Timer();
      timer.schedule(new TimerTask() {
        @Override
        public void run() {
          release();
        }
      }, timeoutMillis);
      return true;
    } else {
      return false;
    }
  }
}
