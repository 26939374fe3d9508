package com.draradex.regerakit.communication

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket

/**
 * One shared socket serves every caller, so only one connection exists at a time, and each receive
 * closes it.
 */
object WiFiTask {
    private var mSocket: Socket? = null
    private var mOutputStream: OutputStream? = null
    private var mInputStream: InputStream? = null

    var host = "10.10.100.254"
    var port = 8899
    var connectTimeout = 5000
    var readTimeout = 5000

    fun connect(listener: IAPConnect?) {
        try {
            if (mSocket == null) {
                mSocket = Socket()
            }
            // Connecting is skipped when the socket is already connected, and then neither
            // callback fires.
            if (mSocket != null && !mSocket!!.isConnected) {
                val socketAddress = InetSocketAddress(host, port)
                if (mSocket != null) {
                    // Waits at most connectTimeout milliseconds; a timeout or refusal ends in
                    // connectFailed.
                    mSocket!!.connect(socketAddress, connectTimeout)
                }
                listener?.connected()
            }
        } catch (e: Exception) {
            mSocket = null
            listener?.connectFailed()
        }
    }

    fun send(bytes: ByteArray, listener: IAPSend?) {
        try {
            // The stream is fetched again on every call because release() clears it after each
            // reply.
            mOutputStream = if (mSocket != null) mSocket!!.getOutputStream() else null
            mOutputStream?.write(bytes)
            mOutputStream?.flush()
            listener?.sendSuccess(bytes)
        } catch (e: IOException) {
            listener?.sendFailed(bytes)
        }
    }

    fun receive(listener: IAPReceiver?) {
        try {
            // A device that never replies ends the read after readTimeout with replyFailed.
            mSocket?.soTimeout = readTimeout
            mInputStream = if (mSocket != null) mSocket!!.getInputStream() else null
            val replyList = arrayListOf<Byte>()
            var replyByte = ByteArray(1)
            var size: Int?
            // Read one byte at a time until the stream ends, or nothing more is available and a
            // logger frame is complete
            do {
                // The read blocks until one byte arrives or the peer closes the stream, which
                // gives -1 and ends the reply.
                if ((mInputStream?.read(replyByte) ?: -1) == -1) {
                    break
                }
                replyList.add(replyByte[0])
                size = mInputStream?.available()
            } while (size!! > 0 || isFramePending(replyList))

            replyByte = ByteArray(replyList.size) { i -> replyList[i] }
            listener?.replySuccess(replyByte)
        } catch (e: IOException) {
            listener?.replyFailed()
        } finally {
            // Every receive, successful or not, closes the connection, so the next exchange must
            // call connect() first.
            release()
        }
    }

    /**
     * A logger frame (A5 | length, 2 bytes low first | …) is 13 bytes plus its length; until all of
     * it has come, the reply goes on even when the rest is still on the way.
     */
    private fun isFramePending(bytes: List<Byte>): Boolean = bytes[0] == 0xA5.toByte() &&
            (bytes.size < 3 || bytes.size < 13 + (bytes[1].toInt() and 0xFF) + ((bytes[2].toInt() and 0xFF) shl 8))

    fun release() {
        mOutputStream?.close()
        mOutputStream = null
        mInputStream?.close()
        mInputStream = null
        mSocket?.close()
        mSocket = null
    }

    interface IAPConnect {
        fun connected()
        fun connectFailed()
    }

    interface IAPSend {
        fun sendSuccess(bytes: ByteArray)
        fun sendFailed(bytes: ByteArray)
    }

    interface IAPReceiver {
        fun replySuccess(bytes: ByteArray)
        fun replyFailed()
    }
}
