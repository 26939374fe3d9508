/*
 * Reads an Item's register range over a socket and turns the hex reply into display text, which it
 * stores on the item and reports through the callback. getValue sends a function "03" read, and a
 * failed reply becomes a Status: -3 for a short reply, -1 for a transport failure, or the device's
 * own code. handleItemValueReply chooses the parser by start address. Version registers 0x1216 and
 * 0x1217 start a two-read chain through 0x1062, 0x1215 is the MCU version, and any other address
 * is parsed by valueType and parserRule. The version fields hold the first half of the version
 * between the two reads.
 */
package com.draradex.localmode.invt.model;

import android.content.Context;
import android.util.SparseArray;

import com.draradex.localmode.invt.R;
import com.draradex.localmode.invt.bean.Item;
import com.draradex.localmode.invt.bean.Register;
import com.draradex.localmode.invt.bean.Status;
import com.draradex.localmode.invt.bean.command.ReplyReadCommand;
import com.draradex.localmode.invt.bean.command.SendCommand;
import com.draradex.localmode.invt.constant.StatusConsts;
import com.draradex.localmode.invt.model.socket.SocketTask;
import com.draradex.localmode.invt.model.socket.TaskCallback;
import com.draradex.localmode.invt.presenter.read.ReadItemValueContract;
import com.draradex.localmode.invt.util.HexadecimalUtil;
import com.draradex.localmode.invt.util.StringUtils;
import com.draradex.localmode.invt.util.TextUtil;

public final class ReadItemValueModel {

    /**
     * Reply status code that marks a successful read.
     */
    private static final String SUCCESS = "01";

    private Context context;
    private ReadItemValueContract.IReadItemValueModel modelCallback;

    public ReadItemValueModel(Context context, ReadItemValueContract.IReadItemValueModel modelCallback) {
        this.context = context;
        this.modelCallback = modelCallback;
    }

    /**
     * Set by the first version read and used when the 0x1062 reply arrives.
     */
    private String versionValueHex0;
    private String versionValueHex1;
    /**
     * The item's own register, saved so it can be restored after the 0x1062 read.
     */
    private Register versionRegister;

    /**
     * get the value by socket command
     */
    public void getValue(String loggerSN, final Item item) {
        // Without a callback or a register it returns without sending anything.
        if (modelCallback == null) {
            return;
        }
        Register register = item.getRegister();
        if (register == null) {
            return;
        }
        String[] commands = new String[1];
        SendCommand request = new SendCommand.Builder(
                loggerSN, "03", register.getStartAddress(),
                register.getEndAddress()).build();
        commands[0] = request.toString();
        SocketTask socketTask = new SocketTask(new TaskCallback() {
            @Override
            public void requestSuccess(String[] datas) {
                // A reply shorter than 34 elements is reported as status -3.
                if (datas.length < 34) {
                    Status status = new Status(
                            -3, StatusConsts.getStatusMessage(
                            context, -3));
                    modelCallback.getItemValueError(status);
                } else {
                    ReplyReadCommand response = new ReplyReadCommand(datas);
                    // On a failed status, the value field holds the device error code; for
                    // example, "0002" becomes code 2, and its message is looked up.
                    if (!SUCCESS.equals(response.getStatusCode())) {
                        String code = response.getValue();
                        int statusCode = HexadecimalUtil
                                .hexadecimalToDecimalismUnsigned(code);
                        Status status = new Status(statusCode,
                                StatusConsts.getStatusMessage(
                                        context, statusCode));
                        modelCallback.getItemValueError(status);
                    } else {
                        handleItemValueReply(loggerSN, item, response);
                    }
                }
            }

            @Override
            public void requestFail() {
                // A transport failure is reported as status -1.
                Status status = new Status(
                        -1, StatusConsts.getStatusMessage(
                        context, -1));
                modelCallback.getItemValueError(status);
            }
        });
        socketTask.execute(commands);
    }

    private void handleItemValueReply(String loggerSN, Item item,
                                      ReplyReadCommand response) {
        // The parser is chosen by register address first; valueType matters only in the default
        // branch.
        int startAddress = item.getRegister().getStartAddress();
        String viewValue;
        switch (startAddress) {
            // first part of the version; the rest is read from 0x1062
            case 0x1216:
            // No result is reported yet. The item is switched to register 0x1062 and read again,
            // so the callback fires once, after the second reply; then it gets its register back.
            case 0x1217:
                versionValueHex0 = response.getValue();
                versionRegister = item.getRegister();
                Register register = new Register(0x1062, 0x1062);
                item.setRegister(register);
                // If this second read fails, getItemValueError fires and the item stays on
                // register 0x1062.
                getValue(loggerSN, item);
                return;
            case 0x1062:
                versionValueHex1 = response.getValue();
                viewValue = getVersionInfoViewValue();
                // The item gets its own register back, so the next read starts the chain again.
                if (versionRegister != null) item.setRegister(versionRegister);
                break;
            case 0x1215:
                viewValue = getMCUVersion(response.getValue());
                break;
            default:
                viewValue = parsing(item, response.getValue());
                break;
        }
        item.setViewValue(viewValue);
        modelCallback.getItemValueSuccess(item);
    }

    /**
     * Joins the two version replies into "V" + major + "." + minor + "." + patch. If the splits
     * give "01","02" and "00","03", the result is V1.02.03.
     */
    private String getVersionInfoViewValue() {
        String[] valueArray0 = TextUtil.split(versionValueHex0, 2);
        String[] valueArray1 = TextUtil.split(versionValueHex1, 2);
        if (TextUtil.isEmpty(valueArray0) || TextUtil.isEmpty(valueArray1)) {
            return "";
        }
        String value0 = valueArray0[0];
        // Only the first piece loses a leading "0"; the other pieces keep their zeros.
        String zero = value0.substring(0, 1);
        if ("0".equals(zero)) {
            value0 = value0.substring(1, 2);
        }
        return "V" + value0 + "." + valueArray0[1] + "." + valueArray1[1];
    }

    /**
     * Builds the MCU version from one reply; the pieces "0A","05" give VA.05.
     */
    private String getMCUVersion(String value) {
        String[] valueArray = TextUtil.split(value, 2);
        if (TextUtil.isEmpty(valueArray)) {
            return "";
        }
        String value0 = valueArray[0];
        String zero = value0.substring(0, 1);
        if ("0".equals(zero)) {
            value0 = value0.substring(1, 2);
        }
        return "V" + value0 + "." + valueArray[1];
    }

    /**
     * Parsing data
     */
    private String parsing(Item item, String hex) {
        String value = null;
        // An unknown valueType returns null, and setViewValue stores that as "".
        switch (item.getValueType()) {
            // normal
            case 0:
                value = parsingNormalValue(item, hex);
                break;
            // option
            case 1:
                value = parsingOptionValue(item, hex);
                break;
            // time
            case 2:
                value = parsingTimeValue(hex);
                break;
        }
        return value;
    }

    /**
     * Parsing Normal value
     */
    private String parsingNormalValue(Item item, String hex) {
        String value = null;
        double ratio;
        // Rule 0 decodes the hex as text, and the integer rules scale the value by the ratio and
        // format it; any other rule returns null.
        switch (item.getParserRule()) {
            // string
            case 0:
                value = HexadecimalUtil.convertHexToString(hex);
                break;
            // unsigned
            case 1:
            case 3:
                int unsigned = HexadecimalUtil
                        .hexadecimalToDecimalismUnsigned(hex);
                ratio = item.getRatio();
                // With ratio 1.0 the pattern is "0", so raw 250 shows as "250"; a fractional ratio
                // such as 0.1 gets a pattern from StringUtils that keeps decimals.
                value = StringUtils.getNumberDecimalFormat(getPattern(ratio)).format(StringUtils.multiply(unsigned, ratio));
                break;
            // signed
            case 2:
            case 4:
                int signed = HexadecimalUtil.hexadecimalToDecimalismSigned(hex);
                ratio = item.getRatio();
                value = StringUtils.getNumberDecimalFormat(getPattern(ratio)).format(StringUtils.multiply(signed, ratio));
                break;
            default:
                break;
        }
        return value;
    }

    private String getPattern(double ratio) {
        // Math.rint equals the ratio only when the ratio is a whole number, and then the output
        // has no decimals.
        return ratio == Math.rint(ratio) ? "0" : StringUtils.getNumberDecimalFormat4Keep(ratio);
    }

    /**
     * Parsing Option value
     */
    private String parsingOptionValue(Item item, String hex) {
        SparseArray<String> options = item.getOptions();
        // With no options or no register there is no label, so the method returns null.
        if (TextUtil.isEmpty(options)) {
            return null;
        }
        Register register = item.getRegister();
        if (register == null) {
            return null;
        }
        // For 0x1401 and 0x1402 only, a value with no label shows the no_action string instead of
        // nothing.
        if (register.getStartAddress() == 0x1401
                || register.getStartAddress() == 0x1402) {
            int key = HexadecimalUtil
                    .hexadecimalToDecimalismUnsigned(hex);
            String value = options.get(key);
            return TextUtil.isEmpty(value) ? context
                    .getString(R.string.no_action) : value;
        }
        // For other registers, an unmatched value returns null and is shown as "".
        return options.get(HexadecimalUtil
                .hexadecimalToDecimalismUnsigned(hex));
    }

    /**
     * Parsing Time value
     */
    private String parsingTimeValue(String hex) {
        String[] hexArray = TextUtil.split(hex, 2);
        if (TextUtil.isEmpty(hexArray)) {
            return null;
        }
        // Only exactly eight pieces are accepted: year (plus 2000), month, day, one skipped piece,
        // hour, minute, second and one unused piece. For example, "0A" gives year 2010 and "0E"
        // gives hour 14.
        if (hexArray.length == 8) {
            int year = HexadecimalUtil
                    .hexadecimalToDecimalismUnsigned(hexArray[0]);
            year += 2000;
            int month = HexadecimalUtil
                    .hexadecimalToDecimalismUnsigned(hexArray[1]);
            int day = HexadecimalUtil
                    .hexadecimalToDecimalismUnsigned(hexArray[2]);
            int hour = HexadecimalUtil
                    .hexadecimalToDecimalismUnsigned(hexArray[4]);
            int minute = HexadecimalUtil
                    .hexadecimalToDecimalismUnsigned(hexArray[5]);
            int seconds = HexadecimalUtil
                    .hexadecimalToDecimalismUnsigned(hexArray[6]);
            // Date and time are separated by a tab and each field is zero-padded to two digits.
            return year + "-" + zeroFill(month) + "-" + zeroFill(day) + "\t"
                    + zeroFill(hour) + ":" + zeroFill(minute) + ":"
                    + zeroFill(seconds);
        }
        return null;
    }

    private String zeroFill(int value) {
        // Pads single digits only: 7 becomes "07" and 12 stays "12".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

}
