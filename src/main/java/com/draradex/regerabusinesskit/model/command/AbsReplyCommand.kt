/*
 * Base for parsed replies that hold the raw bytes. Both list helpers return an empty list unless a
 * subclass overrides toString with non-empty text, because the default toString returns an empty
 * string.
 */
package com.draradex.regerabusinesskit.model.command

import com.draradex.regerakit.util.splitStringToArray

abstract class AbsReplyCommand(val bytes: ByteArray) {

    protected open fun getPseudoByteList(command: String): ArrayList<String>{
        return ArrayList<String>().apply {
            if (toString().isNotEmpty()){
                addAll(command.splitStringToArray())
            }
        }
    }

    open fun getValueArray(valueField: String): ArrayList<String>{
        return ArrayList<String>().apply {
            if (toString().isNotEmpty()){
                addAll(valueField.splitStringToArray(4))
            }
        }
    }

    open override fun toString(): String{
        return ""
    }
}
