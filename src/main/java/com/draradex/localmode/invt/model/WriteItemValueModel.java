/*
 * Writes a value to a register range on a logger and reports only whether the write worked.
 * writeValue builds a function "10" command carrying the value and runs it on a SocketTask. When
 * the reply arrives, it must have at least 35 elements and status "01" for setItemValueSuccess. A
 * short reply gives Status -3, and a rejected write or transport failure gives Status -1.
 */
package com.draradex.localmode.invt.model;

import android.content.Context;

import com.draradex.localmode.invt.bean.Status;
import com.draradex.localmode.invt.bean.command.ReplyWriteCommand;
import com.draradex.localmode.invt.bean.command.SendCommand;
import com.draradex.localmode.invt.constant.StatusConsts;
import com.draradex.localmode.invt.model.socket.SocketTask;
import com.draradex.localmode.invt.model.socket.TaskCallback;
import com.draradex.localmode.invt.presenter.write.WriteItemValueContract;

public class WriteItemValueModel {

    private Context context;

    public WriteItemValueModel(Context context, WriteItemValueContract.IWriteItemValueModel modelCallback) {
        this.context = context;
        this.modelCallback = modelCallback;
    }

    /**
     * Declared after the constructor but set there, so it is fixed for the life of the model.
     */
    private WriteItemValueContract.IWriteItemValueModel modelCallback;

    public void writeValue(String loggerSN, int startAddress, int endAddress, String value) {
        // The command is sent even when the callback is null; the null check runs only when the
        // reply arrives, so such a write reports nothing.
        String[] commands = new String[1];
        SendCommand request = new SendCommand.Builder(loggerSN, "10", startAddress, endAddress)
                .value(value)
                .build();
        commands[0] = request.toString();
        SocketTask socketTask = new SocketTask(new TaskCallback() {
            @Override
            public void requestSuccess(String[] datas) {
                if (modelCallback == null) {
                    return;
                }
                // A write reply needs 35 elements, one more than the 34 a read reply needs.
                if (datas.length < 35) {
                    Status status = new Status(-3, StatusConsts.getStatusMessage(context, -3));
                    modelCallback.setItemValueError(status);
                } else {
                    ReplyWriteCommand response = new ReplyWriteCommand(datas);
                    // The device's status code is not read here; any code other than "01" becomes
                    // -1, the same as a transport failure.
                    if (!"01".equals(response.getStatusCode())) {
                        Status status = new Status(-1, StatusConsts.getStatusMessage(context, -1));
                        modelCallback.setItemValueError(status);
                    } else {
                        modelCallback.setItemValueSuccess();
                    }
                }
            }

            @Override
            public void requestFail() {
                if (modelCallback == null) {
                    return;
                }
                Status status = new Status(-1, StatusConsts.getStatusMessage(context, -1));
                modelCallback.setItemValueError(status);
            }
        });
        socketTask.execute(commands);
    }
}
