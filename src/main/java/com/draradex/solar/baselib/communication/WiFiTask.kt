package com.draradex.solar.baselib.communication

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket

/**
 * Holds one shared socket. Every receive releases it, so each exchange needs a new connect.
 */
object	WiFiTask{

    var host = com.draradex.configlib.socket.DeviceAddress.host

    var port = com.draradex.configlib.socket.DeviceAddress.tcpPort

    var connectTimeout = 5000
    var readTimeout = 5000
    private var mSocket:Socket?=null

    /**
     * 连接设备，可以通过回调判断是否连上设备
     */
    fun connect(listener: IAPConnect?){
        try {
            if (mSocket == null){
                mSocket = Socket()
            }
            // If the socket is already connected, it is left as is and the listener gets no
            // callback.
            if (mSocket != null && !mSocket!!.isConnected){
                val inetSocketAddress = InetSocketAddress(host,port)
                // Blocks for up to connectTimeout milliseconds, so it must run off the main
                // thread.
                mSocket?.connect(inetSocketAddress,connectTimeout)
                listener?.connected()
            }
        }catch (e:Exception){
            mSocket = null
            listener?.connectFailed()
        }
    }
    private var mOutputStream: OutputStream? =null
    /**
     * 发送命令
     */
    fun send(bytes:ByteArray,listener:IAPSend?){
        try {
            // With no socket, nothing is written and sendFailed fires.
            mOutputStream = mSocket?.getOutputStream() ?: throw IOException("Not connected")
            mOutputStream?.write(bytes)
            mOutputStream?.flush()
            listener?.sendSuccess(bytes)
        }catch (e:IOException){
            listener?.sendFailed(bytes)
        }
    }
    private var mInputStream: InputStream? = null

    /**
     * 接受命令，读完后断开连接
     */
    fun receive(listener:IAPReceiver?){
        try {
            // A device that never replies ends the read after readTimeout with replyFailed.
            mSocket?.soTimeout = readTimeout
            mInputStream = mSocket?.getInputStream()
            val bytes = mutableListOf<Byte>()
            val buffer = ByteArray(1)
            do {
                // Blocks for the first byte, then keeps reading while available() reports
                // buffered bytes or the logger frame is not yet complete.
                if (mInputStream?.read(buffer) == -1){
                    break
                }
                bytes.add(buffer[0])
            }while (mInputStream?.available()!!>0 || isFramePending(bytes))
            val results = ByteArray(bytes.size)
            bytes.forEachIndexed { index, byte ->
                results[index] = byte
            }
            listener?.replySuccess(results)
        }catch (e:Exception){
            listener?.replyFailed()
        }finally {
            // Runs on success and failure alike, closing the socket after every reply.
            release()
        }
    }

    /**
     * A logger frame (A5 | length, 2 bytes low first | …) is 13 bytes plus its length; until all of
     * it has come, the reply goes on even when the rest is still on the way.
     */
    private fun isFramePending(bytes: List<Byte>): Boolean = bytes[0] == 0xA5.toByte() &&
            (bytes.size < 3 || bytes.size < 13 + (bytes[1].toInt() and 0xFF) + ((bytes[2].toInt() and 0xFF) shl 8))

    /**
     * 断开连接
     */
    fun release(){
        mOutputStream?.close()
        mOutputStream = null
        mInputStream?.close()
        mInputStream = null
        mSocket?.close()
        mSocket =null
    }

    interface IAPConnect{
        fun connected()
        fun connectFailed()
    }

    interface IAPSend{
        fun sendSuccess(bytes:ByteArray)
        fun sendFailed(bytes:ByteArray)
    }

    interface IAPReceiver{
        fun replySuccess(bytes:ByteArray)
        fun replyFailed()
    }


}
