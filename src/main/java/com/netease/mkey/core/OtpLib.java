/*
 * Produces six-digit time-based one-time codes from a hex seed and lets the user pull the next
 * code early, up to a limit. Three timestamps drive this: timeRefreshed, timeRefreshedTo and
 * timeUsed. init loads them from the EkeyDb, and every change is written back to it. Codes are
 * computed at the later of server time and timeRefreshedTo, so pushing timeRefreshedTo one
 * interval ahead moves the shown code one step forward. init must run before getOtpAndUse or
 * refreshOtp, because both write through sEkeyDb.
 */
package com.netease.mkey.core;

import android.util.Log;

import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.mkey.core.IOtpLib;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.util.Utils;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OtpLib implements IOtpLib {
    
    /**
     * Server second of the most recent successful refreshOtp; progress is counted from its
     * interval.
     */
    private long timeRefreshed;

    /**
     * Server second the code window has been advanced to; while it is ahead of the clock, codes
     * are computed at this time instead.
     */
    private long timeRefreshedTo;
    
    /**
     * Effective time of the last code handed out by getOtpAndUse; compared per interval to tell
     * whether the code about to be shown is already spent.
     */
    private long timeUsed;
    
    /**
     * Maximum number of intervals timeRefreshedTo may run ahead of server time; zero or less turns
     * refreshOtp into a no-op returning false.
     */
    private int refreshLimit = 0;
    
    /**
     * Equal to STEP_SECONDS, so one refresh step moves the generated code by exactly one counter
     * step.
     */
    private int refreshInterval = 30;
    
    private EkeyDb sEkeyDb;
    
    private static OtpLib sInstance;
    
    
    private OtpLib() {
        
    }
    
    public static OtpLib getInstance() {
        
        if (sInstance == null) {
            synchronized (OtpLib.class) {
                if (sInstance == null) {
                    sInstance = new OtpLib();
                }
            }
        }
        
        return sInstance;
    }

    private static final int STEP_SECONDS = 30;

    private static final int DIGITS_MOD = 1000000;

    /**
     * The key's one-time code for the given server time (seconds): TOTP (RFC 6238) over HMAC-SHA1
     * of the key's seed, 30 s steps, six digits. The serial names the key whose seed is given.
     */
    private static int getOtp(long time, long id, byte[] key) {
        try {
            // The counter is the number of whole 30-second steps, written big-endian into 8 bytes;
            // for example, time 95 gives step 3.
            byte[] counter = ByteBuffer.allocate(8).putLong(time / STEP_SECONDS).array();
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "RAW"));
            byte[] hash = mac.doFinal(counter);
            // The low 4 bits of the last byte pick an offset from 0 to 15; with a 20-byte SHA-1
            // MAC, offset+3 is at most 18 and stays in bounds.
            int offset = hash[hash.length - 1] & 0xf;
            // Masking the first byte with 0x7f clears the sign bit, so the 31-bit value is
            // non-negative before the modulo.
            int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                    | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
            return binary % DIGITS_MOD;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
    
    @Override
    public long getCurrentProgress(long timeOffset) {
        
        final long serverNow = getServerTime(timeOffset);
        
        // The refreshed window lies in an earlier interval than now, so no early refresh is active
        // and progress is just the seconds into the current interval.
        if (timeRefreshedTo / refreshInterval < serverNow / refreshInterval) {
            return serverNow % refreshInterval;
        }
        else {
            // Counts whole intervals from the last refresh's interval up to now, plus seconds into
            // the current one; for example, timeRefreshed 40, now 70 and interval 30 give
            // 30*(2-1)+10 = 40.
            return refreshInterval
                    * (serverNow / refreshInterval - timeRefreshed / refreshInterval)
                    + serverNow % refreshInterval;
        }
    }

    @Override
    public long getMaxProgress(long timeOffset) {
        
        final long serverNow = getServerTime(timeOffset);
        
        if (timeRefreshedTo / refreshInterval < serverNow / refreshInterval) {
            return refreshInterval;
        }
        else {
            // Spans every interval from the last refresh through the one holding timeRefreshedTo;
            // with timeRefreshed 40 and timeRefreshedTo 100 this is (3-1+1)*30 = 90.
            return (timeRefreshedTo / refreshInterval - timeRefreshed / refreshInterval + 1) * refreshInterval;
        }
    }
    
    @Override
    public String getOtpAndUse(long timeOffset, String masterId, String key) {
        
        final long serverNow = getServerTime(timeOffset);
        
        // Both now and the advanced window fall in or before the interval already used, so the
        // code would repeat; refreshOtp may still decline when refreshLimit is zero.
        if (serverNow / refreshInterval <= timeUsed / refreshInterval
            && timeRefreshedTo / refreshInterval <= timeUsed / refreshInterval
            /* refresh before generating otp if the current one was already used */) {
            refreshOtp(timeOffset);
        }
        
        final String result = getOtpString(timeOffset, masterId, key);
        // Records the same effective time getOtpString used, the later of timeRefreshedTo and now.
        timeUsed = (timeRefreshedTo > serverNow) ? timeRefreshedTo : serverNow;
        sEkeyDb.setTimeUsed(timeUsed);
        
        // Advances again after use so the next display shows a fresh code, subject to
        // refreshLimit.
        refreshOtp(timeOffset);
        
        return result;
    }

    @Override
    public String getOtpString(long timeOffset, String masterId, String key) {

        final long now = getServerTime(timeOffset);
        final long now2 = (timeRefreshedTo > now) ? timeRefreshedTo : now;
        String result;
        try {
            // masterId must parse as a long and key must be valid hex; any failure, parse errors
            // included, is logged and yields null instead of an exception.
            result = String.format(Locale.ENGLISH, "%06d", getOtp(now2, Long.parseLong(masterId), Utils.unhexlify(key)));
        } catch (Exception ex) {
            Log.e("dream", "exception:" + ex.getMessage());
            result = null;
        }

        return result;
    }
    
    @Override
    public int getOtpValue(long now, long masterId, byte[] key) {
        
        // Unlike the other getters, this one takes server time directly rather than an offset.
        final long currentTime = (timeRefreshedTo > now) ? timeRefreshedTo : now;
        
        int result = 0;
        try {
            result = getOtp(currentTime, masterId, key);
        } catch (UnsatisfiedLinkError error) {
            result = getOtp(currentTime, masterId, key);
        } catch (Exception ex) {
            result = 0;
            ex.printStackTrace();
        }

        return result;
    }
    
    @Override
    public int getRefreshLimit() {
        return refreshLimit;
    }

    @Override
    public long getServerTime(long timeOffset) {
        // Server time in seconds is the device clock's seconds minus the offset.
        return System.currentTimeMillis() / 1000 - timeOffset;
    }

    @Override
    public long getServerTimeMS(long timeOffset) {
        // The offset is held in seconds, so it is scaled by 1000 here.
        return System.currentTimeMillis() - timeOffset * 1000;
    }
    
    @Override
    public long getServerTimeMS(long now, long timeOffset) {
        return now - timeOffset * 1000;
    }

    @Override
    public long getServerTimeOffset(long timeOffset) {
        return System.currentTimeMillis() / 1000 - timeOffset;
    }
    
    public void init(EkeyDb db) {
        sEkeyDb = db;
        timeRefreshedTo = sEkeyDb.getTimeRefreshedTo();
        timeRefreshed = sEkeyDb.getTimeRefreshed();
        timeUsed = sEkeyDb.getTimeUsed();
        
        // Without a stored config, refreshLimit keeps its current value, which is 0 on a fresh
        // instance, so refreshing stays off.
        DataStructure.Configuration.OtpConfig config = sEkeyDb.getOtpConfig();
        if (config != null) {
            refreshLimit = config.refreshLimit;
        }
    }

    @Override
    public boolean refreshOtp(long timeOffset) {
        if (refreshLimit <= 0) {
            return false;
        }
        
        final long serverNow = getServerTime(timeOffset);
        
        // The advanced window has already expired, so a new one starts one interval past now.
        if (timeRefreshedTo <= serverNow) {
            timeRefreshed = serverNow;
            timeRefreshedTo = serverNow + refreshInterval;
            sEkeyDb.setTimeRefreshedTo(timeRefreshedTo);
            sEkeyDb.setTimeRefreshed(timeRefreshed);
            // Listeners are notified so they can redraw the code and progress.
            EventbusUtil.post(new OtpRefreshEvent());
            Logging.d("refresh success 1");
            return true;
        } 
        
        // Another step is allowed only while the intervals already ahead stay below refreshLimit;
        // for example, with limit 2, now 70 and timeRefreshedTo 100, 3-2=1 moves it to 130, and
        // the next call fails because 4-2=2.
        if (timeRefreshedTo / refreshInterval - serverNow / refreshInterval
            < refreshLimit) {
            timeRefreshed = serverNow;
            timeRefreshedTo += refreshInterval;
            sEkeyDb.setTimeRefreshedTo(timeRefreshedTo);
            sEkeyDb.setTimeRefreshed(timeRefreshed);
            EventbusUtil.post(new OtpRefreshEvent());
            Logging.d("refresh success 2");
            return true;
        }
        
        Logging.d("refresh fail");
        return false;
    }
    
    @Override
    public void setRefreshLimit(int refreshLimit){
        // Negative values are ignored; zero is accepted and disables refreshing.
        if(refreshLimit<0) {
            return;
        }
        this.refreshLimit=refreshLimit;
    }

}
