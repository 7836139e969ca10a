/*
 * Bridges the device's sensors to a remote service over a web socket. A list message or a single
 * command message is parsed with fastjson, and each entry registers this listener with
 * SensorManager at a sampling period that is clamped on Android 12 and later. Each registration
 * stores a per-type HmSensorLocalData holding the send period and the timing state.
 * onSensorChanged throttles events per type, negates gyroscope X and Y when the display is rotated
 * 180 or 270 degrees, and sends the values as a "sensor" message; when the config switch is 1 it
 * also batches the sent samples into Countly events. mLocalDataMap is the shared state:
 * registration fills it, unregistration and stopAllSensors empty it, and events for types absent
 * from it are dropped.
 */
package com.privilin.hmcp.business.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.privilin.hmcp.beans.ReportInfo;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.business.sensor.bean.HmSensorLocalData;
import com.privilin.hmcp.business.sensor.bean.report.HmSensorAccuracyReportInfo;
import com.privilin.hmcp.business.sensor.bean.report.HmSensorActionListReportInfo;
import com.privilin.hmcp.business.sensor.bean.report.HmSensorActionReportInfo;
import com.privilin.hmcp.business.sensor.bean.report.HmSensorDataReportInfo;
import com.privilin.hmcp.business.sensor.bean.ws.HmSensorBaseMsg;
import com.privilin.hmcp.business.sensor.bean.ws.HmSensorReceivedMsg;
import com.privilin.hmcp.business.sensor.bean.ws.HmSensorSendMsg;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One listener instance serves every registered sensor type, so per-type state is always looked up
 * by event.sensor.getType().
 */
public class HmSensorManager implements SensorEventListener {

    private final String TAG = HmSensorManager.class.getSimpleName();
    private final String SENSOR_ORIGIN_DATA_MSG_KEY = "sensor";
    private final String SENSOR_GET_SENSOR_LIST_MSG_KEY = "getSensorList";

    /**
     * Keyed by sensor type. An entry exists from a successful registration until unregisterSensor
     * or stopAllSensors removes it.
     */
    private final Map<Integer, HmSensorLocalData> mLocalDataMap = new HashMap<>();
    private SensorManager mSensorManager;
    private WindowManager mWindowManager = null;
    private IWebSocket mWebSocketManager;
    private IHmSensorStatusListener mIHmSensorStatusListener;

    /**
     * If either argument is null the constructor returns early and leaves all three managers null.
     * Later calls then skip registration, rotation correction and sending instead of throwing.
     */
    private HmSensorManager(Context context, IWebSocket webSocketManager) {
        if (null == context || null == webSocketManager) {
            LogUtils.e(TAG, "HmSensorManager init failed : Context is" + context + ",IWebSocket is " + webSocketManager);
            return;
        }
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.mWebSocketManager = webSocketManager;
    }

    public static HmSensorManager newInstance(Context context, IWebSocket webSocketManager) {
        return new HmSensorManager(context, webSocketManager);
    }

    public void setSensorStatusListener(IHmSensorStatusListener iHmSensorStatusListener) {
        mIHmSensorStatusListener = iHmSensorStatusListener;
    }

    private HmSensorBaseMsg newMsgInstance(String wsAction) {
        // Every outgoing envelope carries the action name plus the cloud id and access key held
        // statically by CountlyUtil.
        return new HmSensorBaseMsg<>(wsAction, CountlyUtil.mCloudID, CountlyUtil.mAccessKey);
    }

    /**
     * The listener receives a JSON string such as {"sensorType":4}; with no listener set, nothing
     * happens.
     */
    private void onFailedProcess(int type) {
        if (mIHmSensorStatusListener == null) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("sensorType", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIHmSensorStatusListener.onSensorFailure(object.toString());
    }

    /**
     * On Android 12 and later the GAME, NORMAL and UI constants pass unchanged, and any other
     * value not above the configured minimum is raised to that minimum, SENSOR_DELAY_FASTEST
     * included. Below Android 12 every value passes through, negative ones too.
     */
    private int processSamplingPeriodUs(int samplingPeriodUs) {
        // Android 12及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // 非GAME || NORMAL || UI || samplingPeriodUs > 配置的最小频率
            if (!(samplingPeriodUs == SensorManager.SENSOR_DELAY_GAME
                    || samplingPeriodUs == SensorManager.SENSOR_DELAY_NORMAL
                    || samplingPeriodUs == SensorManager.SENSOR_DELAY_UI
                    || samplingPeriodUs > getSensorSampleMin())) {
                // Example with a configured minimum of 20000: a request of 5000 returns 20000,
                // while a request of 30000 is returned as is.
                return getSensorSampleMin();
            }
        }
        return samplingPeriodUs;
    }

    private int getSensorSampleMin() {
        return HmSensorConfig.getInstance().getSensorSamplingMinUs();
    }

    private boolean isSensorDataReport() {
        // Data batching and the 13296 reports happen only when the config switch equals exactly 1.
        return HmSensorConfig.getInstance().getSensorCountlySwitch() == 1;
    }

    /**
     * 注册传感器监听
     *
     * @param from LIST 首次获取列表时注册,即SDK初始化时注册;SINGLE:APP端延迟注册某些传感器
     **/
    private void processSensorInternal(HmSensorReceivedMsg receivedMsg, @SourceFrom int from) {
        // Null entries from a sensor list end here without any report.
        if (null == receivedMsg) {
            return;
        }
        int sensorType = receivedMsg.sensorType;
        int sendPeriodMs = receivedMsg.sendPeriodMs;
        // The period is clamped before it is reported or registered, so the 13290, 13291 and 13292
        // reports show the effective value.
        int samplingPeriodUs = processSamplingPeriodUs(receivedMsg.samplingPeriodUs);

        LogUtils.d(TAG, "start processSensorInternal,sensorType is " + sensorType + ",samplingPeriodUs is " + samplingPeriodUs + ",sendPeriodMs is " + sendPeriodMs);

        //ap:开始调用注册指定传感器接口,收到对应消息,上报13290
        reportImmediately("13290", new HmSensorActionReportInfo(sensorType, samplingPeriodUs, sendPeriodMs));
        // 13290 is reported even when no SensorManager was obtained.
        if (null == mSensorManager) {
            return;
        }
        Sensor sensor = mSensorManager.getDefaultSensor(sensorType);
        //传感器不支持
        if (null == sensor) {
            LogUtils.e(TAG, "sensorType is " + sensorType + ",getDefaultSensor failed!");
            onFailedProcess(sensorType);
            //ap:注册指定传感器失败,sensor为空,上报13292
            reportImmediately("13292", new HmSensorActionReportInfo(sensorType, samplingPeriodUs, sendPeriodMs));
            return;
        }
        // A negative period, which the clamp lets through below Android 12, stops here with no
        // registration and neither a success nor a failure report.
        if (samplingPeriodUs < 0) {
            return;
        }
        LogUtils.d(TAG, "sensorType =" + sensorType + " register succeed!");

        HmSensorLocalData sensorData = new HmSensorLocalData(sendPeriodMs, new HmSensorDataReportInfo());
        // This replaces any earlier entry for the type, so a repeated registration discards that
        // type's pending batch and timing state.
        mLocalDataMap.put(sensorType, sensorData);

        //先注销,避免重复注册
        mSensorManager.unregisterListener(this, sensor);
        //开启传感器监听
        mSensorManager.registerListener(this, sensor, samplingPeriodUs);
        //ap:注册指定传感器成功,上报 13291
        reportImmediately("13291", new HmSensorActionReportInfo(sensorType, samplingPeriodUs, sendPeriodMs, from));
    }

    /**
     * 发送传感器数据到服务器
     */
    private void sendSensorData(HmSensorSendMsg sensorPackMsg) {
        // The payload is wrapped in a "sensor" action envelope and serialized with fastjson.
        final HmSensorBaseMsg<HmSensorSendMsg> baseMsg = newMsgInstance(SENSOR_ORIGIN_DATA_MSG_KEY);
        baseMsg.data = sensorPackMsg;
        sendWsMsg(JSON.toJSONString(baseMsg));
    }

    /**
     * 发送ws消息
     */
    private void sendWsMsg(String payFetchMessageStr) {
        // With no socket the message is silently dropped.
        if (mWebSocketManager != null) {
            mWebSocketManager.sendTextMessage(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER, payFetchMessageStr);
        }
    }

    /**
     * 屏幕旋转180或270度时,陀螺仪数据的X、Y轴取反
     *
     * @param sensorType SensorEvent.values 数据依赖的传感器类型
     * @param values     SensorEvent.values
     */
    private void correctData(int sensorType, float[] values) {
        // The correction edits the event's own array in place, so the same negated values are
        // later cloned into the report batch.
        if (!needCorrect(sensorType)) {
            return;
        }
        if (mWindowManager == null) {
            return;
        }

        // Rotation is read on every sent sample, so a display turn takes effect without
        // re-registration. For example, ROTATION_270 turns gyroscope values [0.1, -0.2, 0.3] into
        // [-0.1, 0.2, 0.3].
        int rotate = mWindowManager.getDefaultDisplay().getRotation();
        switch (rotate) {
            case Surface.ROTATION_180:
            case Surface.ROTATION_270: {
                if (sensorType == Sensor.TYPE_GYROSCOPE) {
                    minusData(0, values);
                    minusData(1, values);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 否需要校准数据
     */
    private boolean needCorrect(int sensorType) {
        return sensorType == Sensor.TYPE_GYROSCOPE;
    }


    /**
     * 数组值取反
     */
    private void minusData(int idx, float[] values) {
        // Arrays too short to hold the index are left untouched.
        if (idx <= values.length - 1) {
            values[idx] = -values[idx];
        }
    }

    /**
     * 获取指定传感器列表 : 由AP端发起,连接CE后获取指定传感器列表
     */
    public void sendToGetSensorList() {
        LogUtils.d(TAG, "getSensorList from screen_ws");
        HmSensorBaseMsg msg = newMsgInstance(SENSOR_GET_SENSOR_LIST_MSG_KEY);
        msg.data = "";
        // The mid is "A" followed by the current epoch milliseconds, so two calls within the same
        // millisecond share an id.
        msg.mid = "A" + System.currentTimeMillis();
        sendWsMsg(JSON.toJSONString(msg));
    }

    /**
     * 接收ws消息,处理指定传感器列表:收到ce消息并初始化ap端获取指定传感器
     */
    public void processSensorList(String msgContent) {
        LogUtils.d(TAG, "start processSensorList : " + msgContent);
        if (TextUtils.isEmpty(msgContent)) {
            return;
        }

        HmSensorBaseMsg<List<HmSensorReceivedMsg>> sensorMsg = null;
        try {
            // A parse failure is logged and then handled like an empty message.
            sensorMsg = JSON.parseObject(msgContent, new TypeReference<HmSensorBaseMsg<List<HmSensorReceivedMsg>>>() {
            });
        } catch (Exception e) {
            LogUtils.e(TAG, "parse json exception : " + e);
        }
        if (sensorMsg == null || sensorMsg.data == null) {
            return;
        }

        HmSensorActionListReportInfo reportInfo = new HmSensorActionListReportInfo();
        List<HmSensorActionReportInfo> infoList = new ArrayList<>();

        //遍历传感器列表
        List<HmSensorReceivedMsg> receivedMsgList = sensorMsg.data;
        // Entries are registered in list order. A type listed twice is registered twice, and the
        // later entry's periods win.
        for (int i = 0; i < receivedMsgList.size(); i++) {
            //分发指定传感器进行处理
            HmSensorReceivedMsg sensorReceivedMsg = receivedMsgList.get(i);
            processSensorInternal(sensorReceivedMsg, SourceFrom.LIST);

            if (sensorReceivedMsg != null) {
                // The summary list records the raw sampling period rather than the clamped one.
                // 13297 is reported after the loop even if some registrations failed.
                infoList.add(new HmSensorActionReportInfo(sensorReceivedMsg.sensorType, sensorReceivedMsg.samplingPeriodUs, sensorReceivedMsg.sendPeriodMs));
            }
        }

        reportInfo.sensors.addAll(infoList);
        //ap:注册传感器到ce成功,上报13297
        reportImmediately("13297", reportInfo);
    }

    /**
     * 解析 sensor 的端游的消息队列
     */
    public void processSensorSingle(String msgContent) {
        LogUtils.d(TAG, "start processSensorSingle : " + msgContent);
        if (TextUtils.isEmpty(msgContent)) {
            return;
        }
        HmSensorBaseMsg<HmSensorReceivedMsg> baseMsg = null;
        try {
            baseMsg = JSON.parseObject(msgContent, new TypeReference<HmSensorBaseMsg<HmSensorReceivedMsg>>() {
            });
        } catch (Exception e) {
            LogUtils.e(TAG, "processSensorSingle : parse json exception : " + e);
        }
        if (baseMsg == null || baseMsg.data == null) {
            LogUtils.e(TAG, "processSensorSingle content is empty!");
            return;
        }

        //CMD == 1 : 注册
        if (baseMsg.data.cmd == 1) {
            //分发指定传感器进行处理
            processSensorInternal(baseMsg.data, SourceFrom.SINGLE);
        } else {
            //注销传感器 : cmd != 1
            int sensorType = baseMsg.data.sensorType;
            // Any cmd other than 1 means unregister. 13293 is reported first, even for a type that
            // was never registered.
            reportImmediately("13293", new HmSensorActionReportInfo(sensorType));
            unregisterSensor(sensorType);
        }
    }

    private void unregisterSensor(int sensorType) {
        LogUtils.d(TAG, "unregister the sensor which type is " + sensorType);

        // The default sensor is looked up because unregisterListener takes a Sensor. The map entry
        // is removed even when the manager is null.
        if (null != mSensorManager) {
            //获取指定传感器 , 防止未注册就注销会造成异常
            Sensor sensor = mSensorManager.getDefaultSensor(sensorType);
            if (sensor != null) {
                mSensorManager.unregisterListener(this, sensor);
            }
        }
        mLocalDataMap.remove(sensorType);
    }

    /**
     * 停止所有的传感器监听
     */
    public void stopAllSensors() {
        LogUtils.d(TAG, "stop all the sensors");

        if (null != mSensorManager) {
            // A single call detaches this listener from all sensors at once.
            mSensorManager.unregisterListener(this);
        }

        // One 13293 report is made per tracked type. The map is cleared only after the loop, so
        // the key set is not modified while it is being iterated.
        for (int sensorType : mLocalDataMap.keySet()) {
            reportImmediately("13293", new HmSensorActionReportInfo(sensorType));
        }
        mLocalDataMap.clear();
    }


    /**
     * 传感器精度变化时的回调
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        //ap:传感器精度变化,上报13298
        reportImmediately("13298", new HmSensorAccuracyReportInfo(sensor.getType(), accuracy));
    }

    /**
     * 当传感器数据发生变化时的回调
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events for types without a map entry, such as ones arriving after unregistration, are
        // dropped.
        int sensorType = event.sensor.getType();
        HmSensorLocalData sensorData = mLocalDataMap.get(sensorType);
        //如果没注册也收到回调说明有BUG
        if (sensorData == null) {
            LogUtils.e(TAG, "eventType=" + sensorType + " has not been registered!");
            return;
        }

        int sendPeriodMs = sensorData.sendPeriodMs;
        long currentTime = System.currentTimeMillis();
        HmSensorDataReportInfo reportInfo = sensorData.report;

        // The first event only starts the clock. For example, with sendPeriodMs 100 and a first
        // event at t=1000, an event at 1050 is skipped, while one at 1100 is sent and moves the
        // stamp to 1100. With a send period of zero or less, every event is sent.
        if (sensorData.timeStamp == 0) {
            sensorData.timeStamp = currentTime;
        }

        //设置发送周期，触发回调数据时，根据发送周期计算是否满足条件，满足时才发送
        if (currentTime - sensorData.timeStamp >= sendPeriodMs) {
            sensorData.timeStamp = currentTime;
            // Correction is applied only to events that are actually sent.
            correctData(sensorType, event.values);
            //发送
            sendSensorData(new HmSensorSendMsg(sensorType, event.accuracy, event.values));

            if (isSensorDataReport() && reportInfo != null) {
                reportInfo.type = sensorType;
                List<HmSensorDataReportInfo.InnerData> dataInfoList = reportInfo.data;
                if (dataInfoList != null) {
                    HmSensorDataReportInfo.InnerData dataInfo = new HmSensorDataReportInfo.InnerData();
                    dataInfo.timestamp = currentTime;
                    // Values are cloned so that later events cannot alter a stored sample.
                    dataInfo.value = event.values.clone();
                    dataInfoList.add(dataInfo);
                }
            }
        }

        //传感器回调信息上报计算
        if (isSensorDataReport()) {
            //首次数据处理,量级为ms级别 , 和当前时间有一定差值即可
            if (sensorData.reportTimeStamp == 0) {
                sensorData.reportTimeStamp = currentTime;
            }

            // The report has its own clock, so a batch holds only the samples sent within one
            // interval. For example, an interval of 5000 ms with a send period of 100 ms gives
            // about 50 samples per 13296 report, and the batch is then cleared.
            if (currentTime - sensorData.reportTimeStamp >= HmSensorConfig.getInstance().getCountlyDataIntervalMs()) {
                sensorData.reportTimeStamp = currentTime;
                //传感器回调信息:上报 13296
                reportImmediately("13296", reportInfo);
                sensorData.report.data.clear();
            }
        }
    }

    /**
     * A null info is ignored. Otherwise it is serialized with fastjson and recorded as a Countly
     * event under the given id.
     */
    public void reportImmediately(String event, ReportInfo reportInfo) {
        if (reportInfo == null) {
            return;
        }
        String jsonContent = JSON.toJSONString(reportInfo);
        LogUtils.d(TAG, "jsonContent reportImmediately " + event);
        CountlyUtil.recordEvent(event, jsonContent);
    }

    /**
     * Marks where a registration came from: LIST from processSensorList, SINGLE from
     * processSensorSingle. The value is carried only in the 13291 report.
     */
    public @interface SourceFrom {
        int LIST = 0;
        int SINGLE = 1;
    }
}
