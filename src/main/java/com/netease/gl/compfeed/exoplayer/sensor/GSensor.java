/*
 * Turns accelerometer readings into automatic portrait and landscape switching through an IGSensor
 * callback. OrientationSensorListener converts each reading into a 0–359 tilt angle, or -1, and
 * posts it to mHandler. The handler compares the angle with bands that shift by 35 degrees
 * depending on isPortrait, requests the new orientation and updates isPortrait. toggleScreen flips
 * the orientation by hand and swaps in OrientationSensorListener1, which waits until the device is
 * tilted to match and then restores the main listener. start registers the main listener and
 * records the Activity; stop and release unregister both listeners and clear it.
 */
package com.netease.gl.compfeed.exoplayer.sensor;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class GSensor {

    private static final String TAG = "GSensor";

    private static final int BILIBILI_DELTA_DEGREE = 35;
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile GSensor mInstance = null;

    /**
     * The orientation last requested. The handler, toggleScreen and OrientationSensorListener1 all
     * read and flip it, so it decides which way the next switch may go.
     */
    private boolean isPortrait = true;
    /**
     * Set by start and cleared by stop or release, which compare their argument against it before
     * unregistering.
     */
    private Activity mActivity;
    private SensorManager sensorManager;
    private Sensor sensor;
    private OrientationSensorListener listener;
    /**
     * Second registration, used only between toggleScreen and the moment the device tilt matches
     * the manually chosen orientation.
     */
    private SensorManager secondSensorManager;
    private Sensor secondSensor;
    private OrientationSensorListener1 secondListener;
    private IGSensor mIGSensor;

    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that
     * constructed GSensor and receives the angles posted by OrientationSensorListener.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(PatchProxy.proxy(new Object[]{msg},this, changeQuickRedirect,false, 33836,new Class[]{Message.class},Void.TYPE).isSupported){
                return;
            }
            if(msg.what != OrientationSensorListener.MSG_SENSOR_CHANGED) {
                return;
            }
            // Hysteresis. In portrait, delta is +35, so landscape needs 80–100 or 260–280 and
            // 100–260 changes nothing. In landscape, delta is -35, so 10–350 keeps landscape and
            // only angles above 350 or between 0 and 10 return to portrait.
            int delta = isPortrait ? BILIBILI_DELTA_DEGREE : -BILIBILI_DELTA_DEGREE;
            // Readings are dropped while the callback reports it is not handling changes. With no
            // callback set, isPortrait still follows the tilt.
            if(mIGSensor != null && !mIGSensor.isHandleOrientationChange()){
                return;
            }
            int degree = msg.arg1;
            // Requests SENSOR_LANDSCAPE, so the system chooses which landscape side from its own
            // sensor. Only the first reading in the band acts, because isPortrait is then false.
            if(degree > (45 + delta) && degree < (135 - delta)) {
                if(isPortrait) {
                    if (mIGSensor != null) {
                        mIGSensor.handleSetRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    }
                    isPortrait = false;
                }
            }
            else if(degree > (135 - delta) && degree < (225 + delta)) {
                // upside down: keep the current orientation
            }
            else if(degree > (225 + delta) && degree < (315 - delta)) {
                if(isPortrait) {
                    if (mIGSensor != null) {
                        mIGSensor.handleSetRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    }
                    isPortrait = false;
                }
            }
            else if(((degree > (315 - delta) && degree < 360)
                    || (degree > 0 && degree < (45 + delta))) && !isPortrait ) {
                if (mIGSensor != null) {
                    mIGSensor.handleSetRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                isPortrait = true;
            }
        }
    };


    /**
     * The main listener only posts angles to mHandler, while the second listener acts directly on
     * the outer fields.
     */
    private GSensor(Context context){
        sensorManager = (SensorManager) context.getSystemService(Util.d(""));
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        listener = new OrientationSensorListener(mHandler);

        secondSensorManager = (SensorManager) context.getSystemService(Util.d(""));
        secondSensor = secondSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        secondListener = new OrientationSensorListener1();
    }

    /**
     * Only the first Context is used; later calls return the existing instance whatever they pass.
     * It uses the same double-checked locking on the volatile mInstance.
     */
    public static GSensor init(Context context){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33831, new Class[]{Context.class}, GSensor.class);
        if(result.isSupported){
            return (GSensor) result.result;
        }
        if(mInstance == null) {
            synchronized (GSensor.class) {
                if(mInstance == null) {
                    mInstance = new GSensor(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Does nothing unless activity is the one given to start, so an older Activity cannot
     * unregister listeners that a newer one started.
     */
    public void release(Activity activity){
        if(PatchProxy.proxy(new Object[]{activity},this, changeQuickRedirect,false, 33834,new Class[]{Activity.class},Void.TYPE).isSupported){
            return;
        }
        if(mActivity == activity) {
            sensorManager.unregisterListener(listener);
            secondSensorManager.unregisterListener(secondListener);
            mActivity = null;
        }
    }

    /**
     * Swaps the callback without touching the sensor registrations.
     */
    public void setIGSensor(IGSensor sensorListener){
        mIGSensor = sensorListener;
    }

    /**
     * Registers only the main listener. isPortrait is not reset, so it carries the last
     * orientation across start calls.
     */
    public void start(Activity activity, IGSensor sensorListener) {
        if(PatchProxy.proxy(new Object[]{activity, sensorListener},this, changeQuickRedirect,false, 33832,new Class[]{Activity.class, IGSensor.class},Void.TYPE).isSupported){
            return;
        }
        mActivity = activity;
        mIGSensor = sensorListener;
        sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stop(Activity activity){
        if(PatchProxy.proxy(new Object[]{activity},this, changeQuickRedirect,false, 33833,new Class[]{Activity.class},Void.TYPE).isSupported){
            return;
        }
        // Unregisters when activity is the one from start or its local class name differs from it.
        // Another instance of the same Activity class leaves the listeners running.
        if(activity == mActivity || !activity.getLocalClassName().equals(mActivity.getLocalClassName())) {
            sensorManager.unregisterListener(listener);
            secondSensorManager.unregisterListener(secondListener);
            mActivity = null;
        }
    }

    /**
     * The main listener is removed so the current tilt cannot immediately undo the manual switch.
     * The second listener then restores it once the device is turned to agree.
     */
    public void toggleScreen() {
        if(PatchProxy.proxy(new Object[]{},this, changeQuickRedirect,false, 33835,new Class[]{},Void.TYPE).isSupported){
            return;
        }
        sensorManager.unregisterListener(listener);
        secondSensorManager.registerListener(secondListener, secondSensor, SensorManager.SENSOR_DELAY_NORMAL);
        if(isPortrait) {
            isPortrait = false;
            if (mIGSensor != null) {
                mIGSensor.handleSetRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        }
        else {
            isPortrait = true;
            if (mIGSensor != null) {
                mIGSensor.handleSetRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        }
    }

    /**
     * Receives ActivityInfo orientation constants to apply and, through isHandleOrientationChange,
     * decides whether automatic switching is active.
     */
    public interface IGSensor {

        public void handleSetRequestedOrientation(int requestedOrientation);

        boolean isHandleOrientationChange();
    }

    public class OrientationSensorListener implements SensorEventListener {

        public static final int ORIENTATION_UNKNOWN = -1;

        public static final int MSG_SENSOR_CHANGED = 888;

        private final static int _DATA_X = 0;
        private final static int _DATA_Y = 1;
        private final static int _DATA_Z = 2;
        private Handler rotateHandler;


        public OrientationSensorListener(Handler handler) {
            rotateHandler = handler;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if(PatchProxy.proxy(new Object[]{event},this, changeQuickRedirect,false, 33837,new Class[]{SensorEvent.class},Void.TYPE).isSupported){
                return;
            }
            float[] values = event.values;
            float X = -values[_DATA_X];
            float Y = -values[_DATA_Y];
            float Z = -values[_DATA_Z];
            // This is the squared horizontal part of gravity. The test needs it to be at least a
            // quarter of Z squared, which means the tilt is about 26.6 degrees or more from flat.
            float magnitude = X * X + Y * Y;
            int orientation = ORIENTATION_UNKNOWN;
            // the angle is only meaningful while the device is not lying flat
            if (magnitude * 4.0f >= Z * Z) {
                // 57.29578 converts radians to degrees. Example: upright, with y reading 9.8,
                // gives Y = -9.8 and atan2(9.8, 0) = 90, so the angle is 0. With x reading 9.8,
                // atan2(0, -9.8) = 180 gives -90, which wraps to 270.
                orientation = 90 - Math.round((float) Math.atan2(-Y, X) * 57.29578f);
                while (orientation >= 360)
                    orientation -= 360;
                while (orientation < 0)
                    orientation += 360;
            }

            // The angle travels as arg1, including -1 when flat, and is acted on later on the
            // handler's thread.
            if (rotateHandler != null) {
                rotateHandler.obtainMessage(MSG_SENSOR_CHANGED, orientation, 0)
                        .sendToTarget();
            }

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

    }

    /**
     * Computes the same angle, but with fixed 45/135/225/315 bounds and no hysteresis. Once the
     * tilt agrees with isPortrait (landscape bands while false, portrait band while true), it
     * re-registers the main listener and unregisters itself.
     */
    public class OrientationSensorListener1 implements SensorEventListener {

        public static final int ORIENTATION_UNKNOWN = -1;

        private final static int _DATA_X = 0;
        private final static int _DATA_Y = 1;
        private final static int _DATA_Z = 2;

        @Override
        public void onSensorChanged(SensorEvent event) {
            if(PatchProxy.proxy(new Object[]{event},this, changeQuickRedirect,false, 33838,new Class[]{SensorEvent.class},Void.TYPE).isSupported){
                return;
            }
            float[] values = event.values;
            float X = -values[_DATA_X];
            float Y = -values[_DATA_Y];
            float Z = -values[_DATA_Z];
            float magnitude = X * X + Y * Y;
            int orientation = ORIENTATION_UNKNOWN;
            // the angle is only meaningful while the device is not lying flat
            if (magnitude * 4.0f >= Z * Z) {
                orientation = 90 - Math.round((float) Math.atan2(-Y, X) * 57.29578f);
                while (orientation >= 360)
                    orientation -= 360;
                while (orientation < 0)
                    orientation += 360;
            }

            // Exact boundary angles, 0 and -1 match neither branch, so both listeners stay as they
            // are.
            if((orientation > 225 && orientation < 315) || (orientation > 45 && orientation < 135)) {
                if(!isPortrait) {
                    sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                    secondSensorManager.unregisterListener(secondListener);
                }
            }
            else if((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) {
                if(isPortrait) {
                    sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                    secondSensorManager.unregisterListener(secondListener);
                }
            }

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

    }
}
