/*
 * Sends a batch of DataPoints in one request through the inherited helpers. When sendRquest
 * reports failure, it serializes the whole array to a new ".epaydc" file in the DataCollect disk
 * cache directory, in the same DataPoint[] form that DiskDataSendTask reads back.
 */
package com.netease.epay.sdk.base.datacoll;

import android.text.TextUtils;

import com.netease.epay.sdk.base.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * 直接发送数据点数据，发送失败时写入磁盘缓存
 */
public class RamDataSendTask extends DataSendTask<DataPoint> {

    private void writeData2Disk(DataPoint[] dataPoints) {
        ObjectOutputStream out = null;
        try {
            String diskCacheDir = DataCollect.getDiskCacheDir();
            if (diskCacheDir == null) {
                return;
            }
            File file = new File(diskCacheDir);

            if (!file.exists()) {
                file.mkdirs();
            }
            // The timestamp is appended directly to the directory string, so the file lands inside
            // the directory only when getDiskCacheDir ends with a separator. Two writes in the
            // same millisecond produce the same name.
            diskCacheDir = diskCacheDir + System.currentTimeMillis() + ".epaydc";

            FileOutputStream fileOutputStream = new FileOutputStream(diskCacheDir);

            out = new ObjectOutputStream(fileOutputStream);
            out.writeObject(dataPoints);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.e("RamDataSendTask:DataPoints writeData2Disk failed!!!");
        } finally {
            if (null != out) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected String doInBackground(DataPoint[] dataPoints) {
        String rquest = dataPoints2request(dataPoints);
        // An empty request is neither sent nor written to disk, so those points are dropped.
        if (!TextUtils.isEmpty(rquest)) {
            if (!sendRquest(rquest)) {
                writeData2Disk(dataPoints);
            }
        }
        return null;
    }
}
