/*
 * Reads serialized DataPoint arrays back from cached files on a worker thread and resends them
 * through the inherited dataPoints2request and sendRquest. doInBackground first trims the file
 * list to at most 500 entries by deleting from the front of the FileComparator order. It then pads
 * the elapsed time up to a three-second wait, and finally deserializes, sends and deletes each
 * remaining file in turn. A static isRunning flag, set in onPreExecute and cleared in
 * onPostExecute, makes a second instance cancel itself while another run is active.
 */
package com.netease.epay.sdk.base.datacoll;

import android.text.TextUtils;

import com.netease.epay.sdk.base.util.LogUtil;
import com.netease.epay.sdk.base.util.FileComparator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Arrays;

/**
 * 从磁盘中读取数据点数据并尝试发送
 * 放在子线程中进行
 */
public class DiskDataSendTask extends DataSendTask<File> {
    /**
     * Result returned by a cancelled run; onPostExecute checks for it so that a cancelled instance
     * leaves the running instance's flag alone.
     */
    private static final String CANCELED = "canceled";
    private static final int MAX_DISK_FILES_SIZE = 500;
    private static final int WAIT_DELAY = 3000;
    private static boolean isRunning = false;

    /**
     * Returns null when the file is null, missing or cannot be read as a DataPoint array; every
     * exception is printed, never thrown.
     */
    private DataPoint[] readFromFile(File file) {
        DataPoint[] dataPoints = null;
        if (file != null && file.exists()) {
            ObjectInputStream objectInputStream = null;
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                objectInputStream = new ObjectInputStream(fileInputStream);
                dataPoints = (DataPoint[]) objectInputStream.readObject();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing the ObjectInputStream also closes the file stream it wraps; the else
                // branch covers an ObjectInputStream constructor that failed after the file was
                // already opened.
                if (objectInputStream != null) {
                    try {
                        objectInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return dataPoints;
    }

    @Override
    protected String doInBackground(File... files) {
        if (isCancelled()) {
            return CANCELED;
        }
        int length = files != null ? files.length : 0;
        if (length == 0) {
            return null;
        }

        long currentTimeStamp = System.currentTimeMillis();

        // 已删除的文件不再发送，发送从第一个未删除的文件开始
        int i = 0;

        //磁盘文件过多的话，删除最过期的部分
        if (length > MAX_DISK_FILES_SIZE) {
            // With 520 files, the 20 at indexes 0 to 19 after sorting are deleted and i ends at
            // 20, so the send loop skips them.
            Arrays.sort(files, new FileComparator());
            for (; i < length - MAX_DISK_FILES_SIZE; i++) {
                files[i].delete();
                LogUtil.d("delete Expired data points file !");
            }
        }

        // Reuses currentTimeStamp as elapsed time: if trimming took 400 ms the thread sleeps 2600
        // ms, and at 3000 ms or more there is no wait.
        currentTimeStamp = System.currentTimeMillis() - currentTimeStamp;
        if (currentTimeStamp < WAIT_DELAY) {
            try {
                Thread.sleep(WAIT_DELAY - currentTimeStamp);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // An exception anywhere in the loop ends it, and the files not yet reached stay on disk
        // for a later run.
        try {
            for (; i < length; i++) {
                DataPoint[] dataPoints = readFromFile(files[i]);
                // A file that cannot be deserialized is logged and kept on disk.
                if (null == dataPoints) {
                    LogUtil.e("DiskDataSendTask:DataPoints Deserialization failed!!!");
                } else {
                    LogUtil.d("DiskDataSendTask:DataPoints Deserialization success");
                    String rquest = dataPoints2request(dataPoints);
                    if (!TextUtils.isEmpty(rquest)) {
                        // A file is deleted only after a successful send, so files whose request
                        // was empty or failed remain for the next run.
                        if (sendRquest(rquest)) {
                            /*如果发送成功，删除磁盘的文件*/
                            files[i].delete();
                            LogUtil.d("DiskDataSendTask:data points files delete success");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {

        super.onPostExecute(result);
        // A cancelled instance skips the reset, so the flag still reflects the run that made it
        // cancel.
        if (!CANCELED.equals(result)) {
            isRunning = false;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // isRunning is set to true afterwards even by an instance that cancels itself; the
        // instance still running clears it when it finishes.
        if (isRunning) {
            cancel(true);
        }
        isRunning = true;
    }
}
