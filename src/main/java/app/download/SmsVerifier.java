/*
 * Starts an SMS verification screen for a numeric event code and routes that screen's result back
 * to the caller's callback. startVerify parses the event and builds a VerifyLauncher for code 3003
 * only. It registers the callback in a static map under the launcher's hashCode and runs the
 * launcher, which sends the same hash to the activity as the :verify extra. onVerifyResult is
 * later called with the returned Intent, reads that key back, calls the matching callback once and
 * removes it.
 */
package app.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alipay.face.ui.SMSVerifyActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class SmsVerifier
{
    /**
     * Keyed by launcher hashCode so each result finds the callback of the launch that produced it.
     */
    public static final HashMap<Integer, VerifyCallback> pendingCallbacks = new HashMap<>();

    public static boolean startVerify(Context context, String event, String phone, String zimId, VerifyCallback callback)
    {
        int n;
        try
        {
            // A non-numeric event becomes -1 and the method returns false without registering
            // anything; a literal "-1" is handled the same way.
            n = Integer.parseInt(event);
        }
        catch (NumberFormatException e)
        {
            Log.w("Code", "code=" + event);
            n = -1;
        }

        boolean ok = false;
        if (n != -1)
        {
            Runnable starter = null;
            // Only 3003 yields a launcher; any other number leaves starter null and the result
            // false.
            switch (n)
            {
            case 3003:
                starter = new VerifyLauncher(context, event, phone, zimId);
                break;
            }
            if (starter != null)
            {
                try
                {
                    // Stored before run so the key already exists by the time the activity carries
                    // it back.
                    pendingCallbacks.put(starter.hashCode(), callback);
                    // If the weak context was collected, run starts nothing, yet ok still becomes
                    // true and the entry stays in the map.
                    starter.run();
                    ok = true;
                }
                catch (Exception e)
                {
                    // On failure the entry is dropped so no callback is left under a key no
                    // activity will return.
                    pendingCallbacks.remove(starter.hashCode());
                    e.printStackTrace();
                }
            }
        }
        return ok;
    }

    public static void onVerifyResult(Intent data, int code)
    {
        // A missing extra reads as 0, which then looks up key 0.
        int    verify  = data.getIntExtra(":verify", 0);
        data.getStringExtra(":code");
        // RESULT_OK maps to one fixed status string and any other code to the other; the raw code
        // is passed on as well.
        String status  = (code == Activity.RESULT_OK) ? "Z5120" : "VerifyError|";
        VerifyCallback callback = pendingCallbacks.get(verify);
        if (callback != null)
        {
            // The status string goes into the parameter named zimId, and the error text is always
            // empty here.
            callback.onResult(status, code, "");
            // Removed after the call so each registration is answered at most once; a repeated
            // result reaches the error branch.
            pendingCallbacks.remove(verify);
        }
        else
        {
            Log.e("Code", "Invalid verify result!");
        }
    }

    public interface VerifyCallback
    {
        void onResult(String zimId, int verifyCode, String error);
    }

    public static final class VerifyLauncher implements Runnable
    {
        public String code;
        public String phone;
        public String zimId;
        /**
         * Held weakly so a pending launcher does not keep the caller's Context alive.
         */
        public WeakReference<Context> contextRef;

        public VerifyLauncher(Context context, String code, String phone, String zimId)
        {
            this.contextRef = new WeakReference<>(context);
            this.code = code;
            this.phone = phone;
            this.zimId = zimId;
        }

        @Override
        public final void run()
        {
            Context context = contextRef.get();
            if (context != null)
            {
                Intent intent = new Intent(context, SMSVerifyActivity.class);
                intent.putExtra(":code", code);
                intent.putExtra(":phone", phone);
                intent.putExtra(":zimid", zimId);
                // The launcher's own hashCode is the key startVerify stored the callback under,
                // linking the activity's result back to it.
                intent.putExtra(":verify", hashCode());
                context.startActivity(intent);
            }
        }
    }
}
