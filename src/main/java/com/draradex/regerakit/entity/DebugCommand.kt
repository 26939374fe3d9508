/*
 * Holds one logged debug command and formats it for display: text containing "no" becomes "no
 * data", odd-length text is returned as is, and other text is rebuilt from its split pieces,
 * space-separated unless it contains "APN" or a comma; comma text also loses a leading "0".
 */
package com.draradex.regerakit.entity

import com.draradex.regerakit.util.splitStringToArray

data class DebugCommand(
    val isSend: Boolean, //true:发送  false:接受
    val time:String,
    val command: String
) {
    fun commandContainSpaces(): String {
        if(command.replace(" ","").contains("no")){
            return "no data"
        }

        if(command.length % 2 !=0){
            return command
        }
        val stringBuilder = StringBuilder()
        command.splitStringToArray().forEach {
            stringBuilder.append(it)
            if(!command.contains("APN") && !command.contains(",")){
                stringBuilder.append(" ")
            }
        }
        var str = stringBuilder.toString()
        if(command.contains(",") && str.startsWith("0")){
            str = str.substring(1,str.length)
        }
        return str
    }
}
