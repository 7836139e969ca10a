/*
 * Turns a finished download's outcome into a result on the target's job context and hands it to
 * the host. DownloadState2 starts idle, and calling init marks it failed with an error code.
 * notifyResult reads that state to choose success or a coded failure, then calls the host as a
 * DownloadResultListener.
 */
package app.download;

public final class DownloadDispatcher
{
    public DownloadHost   host;
    public DownloadState2 state;
    public ByteCounter    counter;

    /**
     * Written to the job only on success; failures take the state's error code instead.
     */
    public int  statusCode = 10;
    public long bytesDone  = 0L;
    
    public DownloadDispatcher(DownloadHost host)
    {
        state = new DownloadState2();
        counter = new ByteCounter();
        this.host = host;
    }

    public final void notifyResult(FileTarget dt)
    {
        // With no host, nothing is recorded or reported, so the job is left untouched.
        if (host != null)
        {
            JobContext job = dt.task;
            // idle stays true unless init was called, so an untouched state counts as success.
            if (state.idle)
            {
                job.success = true;
                dt.targetFile.getAbsolutePath();
                job.code = statusCode;
                job.message = "下载成功";
            }
            else
            {
                job.success = false;
                int code = state.errorCode;
                job.code = code;

                JobContext.ResultCounter stats = job.stats;
                // Each failure bumps exactly one of the two counters on the job's stats, chosen by
                // the resumable flag.
                if (state.resumable) stats.resumable++;
                else                 stats.nonResumable++;

                String message;
                // Codes -18 and -15 share one message; any code not listed, positive ones
                // included, gets the generic failure text.
                switch (code)
                {
                case -21:          message = "手机剩余空间不足";         break;
                case -18: case -15: message = "文件校验失败";            break;
                case -12:          message = "网络错误";                 break;
                case -11:          message = "文件读写错误";             break;
                case -10:          message = "url错误";                  break;
                default:           message = "下载失败";
                }
                job.message = message;
            }

            ((DownloadResultListener) host).onResult(job);
        }
    }

    // 下载进度状态
    public static final class DownloadState2
    {
        public String  url;
        public boolean idle = true;
        public boolean resumable;
        public int     errorCode;
        public int     retryCount;

        /**
         * Marks the state failed and stores code, retries and URL, returning this for chaining;
         * resumable is not set here.
         */
        public final DownloadState2 init(int code, int retries, String url)
        {
            this.idle = false;
            this.errorCode = code;
            this.retryCount = retries;
            this.url = url;
            return this;
        }
    }
}
