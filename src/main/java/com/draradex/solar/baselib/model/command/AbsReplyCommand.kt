/*
 * Base for reply commands that hold raw reply bytes. It offers helpers that split a string into
 * chunks through ConversionUtil, four characters wide for value arrays.
 */
package com.draradex.solar.baselib.model.command

import com.draradex.solar.baselib.util.ConversionUtil

abstract class AbsReplyCommand(val bytes: ByteArray){
    /**
     * 伪16进制数组（因为数组内存放的是有符号8位整型）(如果字符串长度为0，则返回空)
     * */
    protected open fun getPseudoByteList(command: String): ArrayList<String>{
        return ArrayList<String>().apply {
            // The guard checks this object's toString, not the argument. The base toString is
            // empty, so the list stays empty unless a subclass overrides it.
            if(toString().isNotEmpty()){
                addAll(ConversionUtil.splitStringToArray(command))
            }
        }
    }

    /**
     * 4位数组 (如果字符串长度为0，则返回空)
     * */
    open fun getValueArray(valueField: String): ArrayList<String>{
        return ArrayList<String>().apply {
            if(toString().isNotEmpty()){
                addAll(ConversionUtil.splitStringToArray(valueField, 4))
            }
        }
    }

    /**
     * Subclasses must return non-empty text here for both split helpers to return anything.
     */
    override fun toString(): String = ""
}
