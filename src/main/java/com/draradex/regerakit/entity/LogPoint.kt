/*
 * Serializable record of one operation log entry: the gateway serial number, connection and device
 * details, the command sent with its timing and outcome, and app and phone information. The nested
 * annotation classes group the string constants meant for several fields, and equality rests only
 * on gatewaySn.
 */
package com.draradex.regerakit.entity

import java.io.Serializable

/**
 * Only gatewaySn is in the primary constructor, so the generated copy, toString and componentN
 * cover just that field.
 */
data class LogPoint(
    var gatewaySn: String //网关序列号
): Serializable {
    var id: Int = 0                     //id
    var connectionName: String = ""     //连接名称
    @CommunicationModeType
    var communicationMode: String = CommunicationModeType.AP //通信方式
    /**
     * With SOURCE retention this marker is gone at runtime, and nothing here restricts the field
     * to the constants below.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class CommunicationModeType {
        companion object {
            const val AP = "AP"             // AP
            /**
             * The stored text is the Chinese value, not the name AT, so comparisons must use the
             * constant.
             */
            const val AT = "蓝牙"           // AT
        }
    }
    var childDeviceSensor: String = ""  //子设备型号
    @FunctionNameType
    var functionName: String = FunctionNameType.CONFIG //功能名称
    @Retention(AnnotationRetention.SOURCE)
    annotation class FunctionNameType {
        companion object {
            const val CONFIG = "配置指令"           //配置指令
            const val REMOTE_DEBUG = "远程调试工具" //远程调试工具
            const val DEBUG = "自定义调试工具"      //自定义调试工具
        }
    }
    var orderName: String = ""          //指令名称
    @OrderType
    var orderType: String = OrderType.READ  //指令类型,读取/设置/自定义
    @Retention(AnnotationRetention.SOURCE)
    annotation class OrderType {
        companion object {
            const val READ = "读取"           //读取
            const val WRITE = "设置"          //设置
            const val DEBUG = "自定义"        //自定义
        }
    }
    var orderContent: String = ""       //指令内容
    var requestTime: Long = 0           //请求时间
    var responseTime: Long = 0          //响应时间
    var costMillis: Long = 0            //请求耗时
    @OrderStatusType
    var orderStatus: String = OrderStatusType.SUCCESS //指令状态,成功/失败
    @Retention(AnnotationRetention.SOURCE)
    annotation class OrderStatusType {
        companion object {
            const val SUCCESS = "成功"        //成功
            const val FAIL = "失败"           //失败
        }
    }

    @ErrorReasonType
    var errorReason: String = ErrorReasonType.ERROR0 //失败原因
    @Retention(AnnotationRetention.SOURCE)
    annotation class ErrorReasonType {
        companion object {
            const val ERROR0 = ""
            const val ERROR1 = "连接断开"      //连接断开
            const val ERROR2 = "异常返回"      //异常返回
        }
    }
    var collectorModel: String = ""     //采集器型号
    var operateTime: Long = 0           //操作时间
    var appName: String = ""            //App名称
    var appVersion: String = ""         //版本号
    var phoneBrand: String= ""          //手机品牌
    var phoneModel: String= ""          //手机机型
    var phoneSystemVersion: String= ""  //手机系统版本
    var uid : String = ""               //app账号对应的uid
    var country: String= ""             //用户所属国家

    /**
     * Two entries with the same gatewaySn are equal even if id, times or status differ, so sets
     * and map keys keep only one per gateway.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogPoint) return false
        return this.gatewaySn == other.gatewaySn
    }

    /**
     * Hashes only gatewaySn to stay consistent with equals.
     */
    override fun hashCode() = gatewaySn.hashCode()
}
