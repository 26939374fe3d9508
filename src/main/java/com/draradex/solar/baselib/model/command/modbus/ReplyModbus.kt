package com.draradex.solar.baselib.model.command.modbus

/**
 * A Modbus RTU reply from its hex text: slave, function, then for reads the byte count and
 * [valueField], for writes the echoed address part; the CRC ends it.
 */
class ReplyModbus(hex: String) : AbsModbus() {

    var valueField: String = ""
        private set
    private val body: String

    init {
        slaveAddress = hex.substring(0, 2)
        functionCode = hex.substring(2, 4)
        body = hex.substring(4, hex.length - 4)
        crc = hex.substring(hex.length - 4)
        if (isRead()) {
            valueField = body.substring(2)
        }
    }

    fun isRead(): Boolean = functionCode == "03" || functionCode == "04"

    /** True when the CRC matches and the function is not an exception reply. */
    fun isValid(): Boolean {
        val expected = crc
        setCRC()
        val computed = crc
        crc = expected
        return expected.equals(computed, true) && functionCode.toInt(16) < 0x80
    }

    override fun getScopeOfCRC(): String = "$slaveAddress$functionCode$body"
}
