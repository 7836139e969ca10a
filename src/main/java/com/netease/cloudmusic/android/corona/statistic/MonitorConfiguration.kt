/*
 * Holds the processor and upload interceptor used for statistics. The Builder collects them, and
 * the constructor copies each one once. Later changes to a builder therefore don't reach a
 * configuration already built, and either value stays null if it was never set.
 */
package com.netease.cloudmusic.android.corona.statistic

class MonitorConfiguration constructor(builder: Builder) {

    /**
     * When this is null, the stub builds and uploads nothing.
     */
    val processor: StatisticProcessor? = builder.getProcessor()

    val interceptor: UploadInterceptor? = builder.getUploadInterceptor()

    class Builder {

        private var processor: StatisticProcessor? = null

        private var uploadInterceptor: UploadInterceptor? = null

        fun getProcessor(): StatisticProcessor? {
            return processor
        }

        fun getUploadInterceptor(): UploadInterceptor? {
            return uploadInterceptor
        }

        fun setProcessor(processor: StatisticProcessor): Builder {
            this.processor = processor
            return this
        }

        fun setUploadInterceptor(uploadInterceptor: UploadInterceptor): Builder {
            this.uploadInterceptor = uploadInterceptor
            return this
        }

    }

}
