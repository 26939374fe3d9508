/*
 * Reads one register range from a logger and hands the result to the callback as an unsigned
 * integer. It builds a function "03" read command and runs it on a SocketTask. When the reply
 * arrives, it must have at least 34 elements and status "01"; if so, its hex value is converted,
 * and otherwise the error callback fires.
 */
package com.draradex.localmode.invt.model;

import com.draradex.localmode.invt.bean.Register;
import com.draradex.localmode.invt.bean.command.ReplyReadCommand;
import com.draradex.localmode.invt.bean.command.SendCommand;
import com.draradex.localmode.invt.model.socket.SocketTask;
import com.draradex.localmode.invt.model.socket.TaskCallback;
import com.draradex.localmode.invt.presenter.precondition.PreconditionContract;
import com.draradex.localmode.invt.util.HexadecimalUtil;

public class PreconditionModel {

    public void getValue(String loggerSN, Register register, final PreconditionContract.IPreconditionModel modelCallback) {
        // With no callback or no register it returns without sending, so no callback ever fires.
        if (modelCallback == null || register == null) {
            return;
        }
        String[] commands = new String[1];
        SendCommand request = new SendCommand.Builder(
                loggerSN, "03", register.getStartAddress(), register.getEndAddress()).build();
        commands[0] = request.toString();
        SocketTask socketTask = new SocketTask(new TaskCallback() {
            @Override
            public void requestSuccess(String[] datas) {
                // Fewer than 34 elements is treated as an incomplete reply.
                if (datas.length < 34) {
                    modelCallback.getPreconditionValueError();
                } else {
                    ReplyReadCommand response = new ReplyReadCommand(datas);
                    // Any status other than "01" gives the same error, with no code or detail
                    // passed on.
                    if (!"01".equals(response.getStatusCode())) {
                        modelCallback.getPreconditionValueError();
                    } else {
                        String value = response.getValue();
                        modelCallback.getPreconditionValueSuccess(HexadecimalUtil.hexadecimalToDecimalismUnsigned(value));
                    }
                }
            }

            @Override
            public void requestFail() {
                modelCallback.getPreconditionValueError();
            }
        });
        socketTask.execute(commands);
    }
}
