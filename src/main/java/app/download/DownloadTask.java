/*
 * Represents the files for one download item. prepareFile parses the item URL and derives a target
 * file and an MD5-named cache file in the job's store directory. isCached then checks that cache
 * file against the item's expected size and MD5. isCached reads cacheFile, so prepareFile must run
 * first.
 */
package app.download;

import android.text.TextUtils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;

public final class DownloadTask  {

    public DownloadTask(JobContext job) {
        this.job = job;
        this.progress = new ProgressTracker(job);
    }

    public URL url;
    public File targetFile;
    public File cacheFile;
    public JobContext job;
    public ProgressTracker progress;

    /**
     * 检查这个任务是否已经缓存到本地了
     */
    public final boolean isCached() {
        DownloadItem item = job.item;
        // With neither an expected size nor an MD5 there is nothing to verify against, so the item
        // is never treated as cached.
        if (0L == item.size && TextUtils.isEmpty(item.md5)) {
            return false;
        }
        if (!cacheFile.exists()) {
            return false;
        }
        // A size of 0 means no expected size is set, so the length comparison is skipped and only
        // the MD5 check remains.
        if (0 != job.item.size && job.item.size != cacheFile.length()) {
            return false;
        }
        if (!FileUtil2.checkMd5(job.item.md5, cacheFile.getAbsolutePath())) {
            return false;
        }
        return true;
    }

    /**
     * 准备文件
     */
    public final void prepareFile() throws MalformedURLException {
        // Returns early once url is set, so repeated calls keep the files derived on the first
        // call.
        if (null != url) {
            return;
        }
        String url_s = job.item.url;
        url = new URL(url_s);
        // Without an explicit name, the last segment of the URL path is used; e.g. a URL file part
        // "/res/model.zip" gives "model.zip".
        String filename = TextUtils.isEmpty(job.item.fileName)
            ? new File(url.getFile()).getName()
            : job.item.fileName;
        targetFile = new File(job.storeDir, filename);
        // The cache name is the hex MD5 of the URL string, so items with the same URL map to the
        // same cache file.
        cacheFile = new File(job.storeDir, getCacheName(job));
        if (!cacheFile.getParentFile().exists()) {
            cacheFile.getParentFile().mkdirs();
        }
        if (!cacheFile.getParentFile().canWrite()) {
            cacheFile.getParentFile().setWritable(true);
        }
    }

    private static final String getCacheName(JobContext job) {
        String url = job.item.url;
        String name = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] md5 = digest.digest(url.getBytes());
            name = FileUtil2.toHex(md5);
        } catch (Throwable t) { }
        return name;
    }
}
