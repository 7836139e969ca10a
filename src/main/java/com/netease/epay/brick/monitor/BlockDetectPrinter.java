/*
 * Hooks the main Looper's message logging so that the line printed before each message dispatch
 * arms the block monitor and the line printed after it disarms it. Every line is then passed on to
 * whichever Printer was installed before. start() reads the Looper's current logger by reflection,
 * saves it and installs the single shared instance. stop() puts the saved logger back, but only
 * while this instance is still the installed one.
 */
package com.netease.epay.brick.monitor;

import android.os.Looper;
import android.util.Printer;

/**
 * 自定义Printer,提供消息打印,Hooking字符串解析,Looper主线程日志打印控制
 */
public class BlockDetectPrinter implements Printer {

    //开始分发消息
    private static final String START = ">>>>> Dispatching";
    //消息分发结束
    private static final String END = "<<<<< Finished";
    //表示原的Printer
    private Printer mOriginPrinter;
    //单例
    private static final BlockDetectPrinter instance = new BlockDetectPrinter();

    @Override
    public void println(String s) {
        // The Looper prints these two prefixes around every message it dispatches, so each
        // dispatch produces one start and one finish call.
        if (s.startsWith(START)) {
            BlockMonitor.getInstance().startMonitor();
        }
        if (s.startsWith(END)) {
            BlockMonitor.getInstance().removeMonitor();
        }
        // Forwarding keeps an earlier logger working; when none was set, the text is dropped after
        // the monitor sees it.
        if (mOriginPrinter != null) {
            mOriginPrinter.println(s);
        }
    }

    /**
     * 设置MessageLogging 日志钩子
     */
    public void start() {
        //握着主线程的Looper Printer
        Printer looperPrinter = (Printer) ReflectHelper.reflectField(Looper.getMainLooper(), "mLogging");
        //如果!=当前的,说明已经是原的了
        if (!equals(looperPrinter)) {
            // equals is not overridden, so it compares identity. The guard keeps a second start()
            // from saving this instance as its own origin, which would make println call itself
            // without end.
            mOriginPrinter = looperPrinter;
            // 将当前类的引用set进原的MessageLogging日志调用接口 ，使用hook的方法控制日志打印的过程;
            // 然后（在println调用开始和结束时）选择是否开启监控时间逻辑
            Looper.getMainLooper().setMessageLogging(this);
        }
    }

    public void stop() {
        // Restores only while this instance is installed, so a logger set by other code after
        // start() is not replaced.
        if (equals((Printer) ReflectHelper.reflectField(Looper.getMainLooper(), "mLogging"))) {
            //停止hook，不要自己顶替了原生的Printer
            Looper.getMainLooper().setMessageLogging(mOriginPrinter);
        }
    }


    public static BlockDetectPrinter getInstance() {
        return instance;
    }

}
