/*
 * Records a startup timing chain as an ordered list of stages, and uploads it as one perf log.
 * Modules collect in moduleList while a stage is current. Starting the next stage, or finishing,
 * ends the last stage and moves the pending modules into it. Modules still open at a stage
 * boundary are ended and restarted in the new stage under a "[split]" prefix. The checker decides
 * whether commonUpload may send, and both finish paths call checker.setInvalid() after uploading.
 */
package com.netease.cloudmusic.lcp

import android.util.Log
import com.alibaba.fastjson.JSONArray
import com.netease.cloudmusic.reactnative.utils.DebugLogUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * 开机链路工具类
 *
 */
class LogChainImpl(private var checker: DefaultChainChecker, realStartTime: Long = 0) : Cloneable {
    /**
     * Stage计数器
     */
    private var stageCounter: Int = 0
    /**
     * Module计数器
     */
    private var moduleCounter: Int = 0

    /**
     * 只打主进程的日志
     */
    private var onlyReportMainProcess: Boolean = false
    /**
     * Stage列表队列
     */
    private var stageList: MutableList<Stage> = mutableListOf()

    /**
     * 进入前台的开始时间
     */
    private var foregroundStartTime = -1L

    /**
     * Module列表队列
     */
    private var moduleList: MutableList<Module> = mutableListOf()

    /**
     * 数据来源
     */
    private var dataSource = ""

    /**
     * 数据类型
     */
    private var dataType = ""

    /**
     * AB test entries, joined with commas into "abTestData" at upload; every access shown locks on
     * the list itself.
     */
    private val abTestDataList = mutableListOf<String>()

    /**
     * Copied verbatim into every uploaded log map after the standard keys, so an extra with the
     * same key as a standard entry replaces it.
     */
    private var extras = ConcurrentHashMap<String, String>()

    /**
     * Set once when the object is built and sent as "coldBootSeq" by both upload paths; a clone
     * keeps the same value.
     */
    private val coldBootSeq = System.currentTimeMillis()

    /**
     * Returns the live concurrent map itself, not a copy.
     */
    fun getExtras(): Map<String, String> = extras

    /**
     * Start time applied only to the first stage created by addStage(name, type); stays 0 unless
     * the constructor gets a positive value.
     */
    private var realStartTime: Long = 0

    /*================================================ public ================================================*/

    var logConfig = LogConfig(sampleName = "PerfMonitor", type = "default", dataSource = "dataSource",
            dataType = "dataType", dataBody = "data")

    /**
     * A zero or negative argument leaves the field at 0, so the first stage is built without an
     * explicit start time.
     */
    init {
        if (realStartTime > 0) {
            this.realStartTime = realStartTime
        }
    }

    fun setChecker(checker: DefaultChainChecker) {
        this.checker = checker
    }

    fun setOnlyReportMainProcess(onlyReportMainProcess: Boolean) {
        this.onlyReportMainProcess = onlyReportMainProcess
    }

    /**
     * 追加AB实验数据
     */
    fun appendChainABTestData(abTestData: String) {
        synchronized(abTestDataList) {
            abTestDataList.add(abTestData)
        }
    }

    /**
     * The stage takes the current counter as seq; if a stage exists, endLastStage first closes it
     * and hands it the pending modules.
     */
    fun addStage(stage: Stage) {
        stage.seq = stageCounter
        if (stageList.isEmpty()) {
            stageList.add(stage)
            stageCounter++
        } else {
            endLastStage()
            stageList.add(stage)
            stageCounter++
        }
    }

    /**
     * Only the first stage can take realStartTime; later stages are created without a start time
     * after endLastStage closes the previous one.
     */
    fun addStage(name: String, type: String) {
        if (stageList.isEmpty()) {
            if (realStartTime > 0) {
                stageList.add(Stage(name = name, seq = stageCounter++, startTime = realStartTime, type = type))
            } else {
                stageList.add(Stage(name = name, seq = stageCounter++, type = type))
            }
        } else {
            endLastStage()
            stageList.add(Stage(name = name, seq = stageCounter++, type = type))
        }
    }

    /**
     * The seq passed here is overwritten by addStage(Stage) with the same counter value.
     */
    fun addStage(name: String, type: String, startTime: Long) {
        addStage(Stage(name = name, seq = stageCounter, startTime = startTime, type = type))
    }

    /**
     * Resets realDuring and sets the foreground start on every stage and on each module already
     * attached to a stage; modules still pending in moduleList are untouched. With no stages
     * nothing changes, and the field stays -1.
     */
    fun setStageForeground(foregroundStartTime: Long) {
        if (!stageList.isEmpty()) {
            // map is used only for its side effects; the resulting lists are discarded.
            stageList.map {
                it.realDuring = 0
                it.module.map { module ->
                    module.realDuring = 0
                    module.foregroundStartTime = foregroundStartTime
                }
                it.foregroundStartTime = foregroundStartTime
            }
            this.foregroundStartTime = foregroundStartTime
        }
    }

    /**
     * Also clears pending modules and resets their counter.
     */
    fun removeAllStages() {
        stageList.clear()
        stageCounter = 0
        cleanModule()
    }

    fun removeStage(name: String, type: String) {
        val size = stageList.size
        try {
            stageList.removeAll { it.name == name && it.type == type }
        } catch (ex: IllegalArgumentException) {

        }
        // Lowers the counter by the number removed: for example, 5 stages with 2 matches leaves it
        // at 3. Remaining stages keep their old seq values.
        stageCounter -= size - stageList.size
    }

    /**
     * 添加Module节点(解析Module）
     */
    fun addModule(module: Module) {
        DebugLogUtils.log("RNStartUpDelegateDefault", "LogChainImpl -- addModule: ${module.name}, seq = $moduleCounter >>>")
        // Stores a copy that takes the next module seq, so the caller's seq is ignored and the
        // caller's object is not kept.
        val logModule = Module(module.during, module.name, moduleCounter++, module.startTime, module.endTime, module.type, module.elapsedTime)
        moduleList.add(logModule)
    }

    /**
     * 添加一个 Module，开始时间接续上一个已结束的 Module
     */
    fun addContinuousModule(name: String, endTime: Long) {
        DebugLogUtils.log("RNStartUpDelegateDefault", "LogChainImpl -- addModule: $name, seq = $moduleCounter >>>")
        // Start falls back in order: the end of the last ended pending module, then the last
        // stage's start, then endTime itself, which gives 0 duration. For example, a last end of
        // 1200 and an endTime of 1500 gives during 300.
        val start = moduleList.findLast { it.isEnd() }?.endTime ?: stageList.lastOrNull()?.startTime
                ?: endTime
        val logModule = Module(name = name, seq = moduleCounter++, during = endTime - start, startTime = start, endTime = endTime)
        moduleList.add(logModule)
    }

    fun addModule(name: String) {
        DebugLogUtils.log("RNStartUpDelegateDefault", "LogChainImpl -- addModule: $name, seq = $moduleCounter >>>")
        moduleList.add(Module(name = name, seq = moduleCounter++))
    }

    fun addModule(name: String, startTime: Long) {
        addModule(Module(name = name, startTime = startTime))
    }

    /**
     * Checks only modules pending for the current stage, not those already moved into stages.
     */
    fun moduleExists(name: String): Boolean {
        moduleList.forEach {
            if (it.name == name) {
                return true
            }
        }
        return false
    }

    fun markChainDataSource(dataSource: String) {
        this.dataSource = dataSource
    }

    fun markChainDataType(dataType: String) {
        this.dataType = dataType
    }

    /**
     * 是否是有效的上报数据链(封装底层）
     */
    fun available() = checker.isValid()

    /**
     * 清空链路的所有数据
     */
    fun clean() {
        // foregroundStartTime, realStartTime, logConfig and the checker are not reset here.
        stageCounter = 0
        dataSource = ""
        dataType = ""
        synchronized(abTestDataList) {
            abTestDataList.clear()
        }
        stageList.clear()
        extras.clear()
        cleanModule()
    }

    fun cleanModule() {
        moduleCounter = 0
        moduleList.clear()
    }

    /**
     * Copies the module list, stage list and extras map, so the clone can add or remove entries
     * without affecting this chain. The Stage and Module objects, the AB test list and the checker
     * remain shared.
     */
    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return (super.clone() as LogChainImpl).apply {
            moduleList = moduleList.toMutableList()
            stageList = stageList.toMutableList()
            extras = ConcurrentHashMap(extras)
        }
    }

    fun commonUpload() {
        // Sends only while the checker reports valid and at least one stage exists; any exception
        // while building or sending is logged and dropped.
        if (checker.isValid() && stageList.isNotEmpty()) {
            DebugLogUtils.log("RNStartUpDelegateDefault", "LogChainImpl -- upload stage = $stageList")
            val logMap: HashMap<String, Any> = hashMapOf()
            try {
                addLogMap(logMap)
                // A null sample rate means every event is sampled (1.0).
                val sample = logConfig.sampleRate ?: 1.0
                logPerf(logConfig.sampleName, logConfig.mspm, logMap, logConfig.type, sample)
            } catch (e: Exception) {
                Log.w("coldBoot", "upload error >>> ${e.message}")
            }
        } else {
            DebugLogUtils.log("RNStartUpDelegateDefault", "LogChainImpl -- [invalid] not upload")
        }
    }

    fun endModule(name: String) {
        endModule(name, null)
    }

    /**
     * Ends every open module that matches, so duplicates all close. If nothing matched and endTime
     * is given, a new ended module is added via addContinuousModule; with a null endTime an
     * unmatched name is ignored.
     */
    fun endModule(name: String, endTime: Long?) {
        var success = false
        moduleList.forEach { module ->
            if (!module.isEnd()) {
                if (module.name == name) {
                    success = true
                    module.end(endTime, foregroundStartTime)
                } else if (module.name.endsWith(name) && module.name.removeSuffix(name).replace("".getSplitName(), "").isEmpty()) {
                    success = true
                    module.end(endTime, foregroundStartTime)
                } else {
                    // Acts like continue: skips to the next module.
                    return@forEach
                }
                DebugLogUtils.log("RNStartUpDelegateDefault", "LogChainImpl -- endModule: ${module.name}, seq = ${module.seq}, duration: ${module.during}ms <<<")
                // Stores the chain time so far, as getElapsedTime reports it when the module ends.
                module.elapsedTime = getElapsedTime()
            }
        }
        if (!success && endTime != null) {
            addContinuousModule(name, endTime)
        }
    }

    fun endStage() {
        endStage(null)
    }

    fun endStage(endTime: Long?) {
        endLastStage(endTime)
    }

    fun finish() {
        finishWithAction(null)
    }

    /**
     * Drops modules that never ended and attaches the rest to the last stage without ending it. If
     * that stage's end is before its start, its duration becomes the sum of its module durations:
     * start 1000 with modules of 200 and 300 gives during 500 and end 1500.
     */
    fun finishUnexpected(action: (() -> Unit)?) {
        trim()
        if (stageList.isNotEmpty()) {
            val lastStage = stageList.last()
            if (lastStage.endTime < lastStage.startTime) {
                val during = lastStage.module.sumOf { it.during }
                lastStage.during = during
                lastStage.endTime = lastStage.startTime + during
            }
        }
        val elapsedTime = getElapsedTime()
        // The result only selects a debug log line here.
        if (checker.checkTimeout(elapsedTime)) {
            DebugLogUtils.log("RNStartUpDelegateDefault", "LogChainImpl -- judge invalid when finish >>> [timeout: $elapsedTime]")
        }
        // The action runs after timing is settled and before upload, so extras it adds are still
        // sent.
        if (action != null) {
            action()
        }
        commonUpload()
        checker.setInvalid()
    }

    /**
     * Ends the last stage and attaches the pending modules as they are; unlike endLastStage,
     * modules still open are not ended. moduleCounter is not reset.
     */
    fun finishWithAction(action: (() -> Unit)?) {
        if (stageList.isNotEmpty()) {
            stageList.last().end(null, foregroundStartTime)
            stageList.last().setModuleList(moduleList)
            moduleList.clear()
        }
        val elapsedTime = getElapsedTime()
        if (checker.checkTimeout(elapsedTime)) {
            DebugLogUtils.log("RNStartUpDelegateDefault", "LogChainImpl -- judge invalid when finish >>> [timeout: $elapsedTime]")
        }
        if (action != null) {
            action()
        }
        commonUpload()
        checker.setInvalid()
    }

    /**
     * 获取第一个Stage开始到最后一个Stage结束的时间差，最后一个Stage未结束时以当前时间计算
     */
    fun getElapsedTime(): Long {
        // For example, a first stage starting at 1000 with a last stage ending at 4000 gives 3000;
        // if the last stage's end is below 1000, the current time is used instead.
        return if (stageList.isEmpty()) {
            0L
        } else {
            val startTime = stageList.first().startTime
            var endTime = stageList.last().endTime
            if (endTime < startTime) {
                endTime = System.currentTimeMillis()
            }
            endTime - startTime
        }
    }

    /**
     * 获取log日志
     */
    fun getLog(): String {
        return "stage = $stageList"
    }

    /**
     * Sends caller-built JSON under a fixed sample name and type, with the same metadata as
     * commonUpload but without total or stage_size, and without asking the checker.
     */
    fun logStageModulePerf(jsonArray: JSONArray) {
        try {
            val logMap: HashMap<String, Any> = hashMapOf()
            logMap[logConfig.dataSource] = dataSource
            logMap[logConfig.dataType] = dataType
            logMap["coldBootSeq"] = coldBootSeq
            logMap[logConfig.dataBody] = jsonArray.toJSONString()
            synchronized(abTestDataList) {
                logMap["abTestData"] = abTestDataList.joinToString(",")
            }
            for (entity in extras) {
                logMap[entity.key] = entity.value
            }
            val sample = logConfig.sampleRate ?: 1.0
            logPerf("PerfMonitor.ColdBootModule", logConfig.mspm, logMap, "coldBootModule", sample)
        } catch (e: Exception) {
            Log.w("coldBoot", "upload error >>> ${e.message}")
        }
    }

    fun putExtra(key: String, value: String) {
        extras[key] = value
    }

    fun addPage(name: String) {
        checker.addPage(name)
    }

    /*================================================ inner ================================================*/

    private fun addLogMap(logMap: HashMap<String, Any>) {
        // 添加上报总时间
        logMap["total"] =
                if (stageList.size == 1) {
                    // With one stage, total is its own duration; otherwise it is the span from the
                    // first stage's start to the last stage's end.
                    stageList.last().during
                } else {
                    stageList.last().endTime - stageList.first().startTime
                }

        // 添加stage列表长度
        logMap["stage_size"] = stageList.size
        logMap[logConfig.dataSource] = dataSource
        logMap[logConfig.dataType] = dataType
        logMap["coldBootSeq"] = coldBootSeq
        // The stage list serialized by fastjson, with the modules attached to each stage.
        logMap[logConfig.dataBody] = JSONArray(stageList.toMutableList<Any>()).toJSONString()
        synchronized(abTestDataList) {
            logMap["abTestData"] = abTestDataList.joinToString(",")
        }
        for (entity in extras) {
            logMap[entity.key] = entity.value
        }
    }

    /**
     * 根据Stage队列最后一个元素获取结束时间，
     * 如果module还未停止也会结束
     */
    private fun endLastStage(endTime: Long? = null) {
        if (stageList.isEmpty()) {
            return
        }
        stageList.last()?.let {
            it.end(endTime, foregroundStartTime)
        }
        // Open modules are ended at the stage boundary, and their names are kept for restarting.
        val notClosedModuleNames = mutableListOf<String>()
        moduleList.forEach {
            if (!it.isEnd()) {
                it.end(null, foregroundStartTime)
                it.elapsedTime = getElapsedTime()
                notClosedModuleNames.add(it.name)
            }
        }
        stageList.last().setModuleList(moduleList)
        cleanModule()
        // Each open module restarts in the emptied moduleList as "[split]name" with a fresh seq,
        // so "init" becomes "[split]init" and endModule("init") can still close it. Blank names
        // are not restarted.
        notClosedModuleNames.forEach {
            if (it.isNotBlank()) {
                addModule(it.getSplitName())
                DebugLogUtils.log("RNStartUpDelegateDefault", "LogChainImpl -- addNotClosedModule: last stage: ${stageList.last().name}")
            }
        }
    }

    /**
     * Prefix marking modules restarted across a stage boundary.
     */
    private fun String.getSplitName() = "[split]$this"

    /**
     * Adds up Long values; finishUnexpected uses it for module durations.
     */
    private fun <T> Iterable<T>.sumOf(selector: (T) -> Long): Long {
        var sum: Long = 0L
        for (element in this) {
            sum += selector(element)
        }
        return sum
    }

    /**
     * Removes and logs modules that never ended, then gives the rest to the last stage; with no
     * stages, the ended modules stay pending.
     */
    private fun trim() {
        val iterator = moduleList.iterator()
        while (iterator.hasNext()) {
            val module = iterator.next()
            if (!module.isEnd()) {
                iterator.remove()
                DebugLogUtils.log("LogChain", "module [${module.name}] is still not closed")
            }
        }
        if (stageList.isNotEmpty()) {
            stageList.last().setModuleList(moduleList)
            moduleList.clear()
        }
    }

}
