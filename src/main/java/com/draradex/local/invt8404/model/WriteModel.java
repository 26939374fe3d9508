/*
 * request does the exchange on a new thread while holding the WiFiTask.INSTANCE lock, so exchanges
 * that lock it run one at a time. The reply hex is captured inside that lock. It is then parsed
 * and checked on the main thread before success or error is called. A reply is accepted only if
 * its slave address is "01" and its function code equals the one sent.
 */
package com.draradex.local.invt8404.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.draradex.local.invt8404.instruction.reply.ReplyInstruction;
import com.draradex.local.invt8404.instruction.reply.business.ReplyOfReadBusinessField;
import com.draradex.local.invt8404.instruction.reply.business.ReplyOfWriteBusinessField;
import com.draradex.local.invt8404.instruction.send.SendInstruction;
import com.draradex.local.invt8404.instruction.send.business.SendReadBusinessField;
import com.draradex.local.invt8404.instruction.send.business.SendWriteBusinessField;
import com.draradex.localmodelibrary2.model.BaseModel;
import com.draradex.localmodelibrary2.presenter.BaseContract;
import com.draradex.localmodelibrary2.util.HexConversionUtil;
import com.draradex.solar.baselib.communication.WiFiTask;

/**
 * Sends one frame to the logger over TCP (WiFiTask's host and port) and hands the parsed reply to
 * the callback on the main thread.
 */
public class WriteModel extends BaseModel<SendInstruction, ReplyInstruction> {

    /**
     * Posting through the main looper makes success and error run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WriteModel(Context context, BaseContract.IBaseModelCallback<ReplyInstruction> modelCallback) {
        super(context, modelCallback);
    }

    @Override
    protected ReplyInstruction getReplyInstruction(String replyContent) {
        return new ReplyInstruction(replyContent);
    }

    @Override
    protected boolean isValidReplyInstruction(SendInstruction sendInstruction, ReplyInstruction replyInstruction) {
        // A null data field comes from a reply shorter than 30 bytes and is rejected.
        if (replyInstruction.getDataField() == null) {
            return false;
        }
        Object send = sendInstruction.getDataField().getBusinessField();
        Object reply = replyInstruction.getDataField().getBusinessField();
        // The sent business field must be a read or a write field; any other type fails the cast.
        String sendCode = send instanceof SendReadBusinessField
                ? ((SendReadBusinessField) send).getFunctionCode() : ((SendWriteBusinessField) send).getFunctionCode();
        String replySlave = reply instanceof ReplyOfReadBusinessField
                ? ((ReplyOfReadBusinessField) reply).getSlaveAddress() : ((ReplyOfWriteBusinessField) reply).getSlaveAddress();
        String replyCode = reply instanceof ReplyOfReadBusinessField
                ? ((ReplyOfReadBusinessField) reply).getFunctionCode() : ((ReplyOfWriteBusinessField) reply).getFunctionCode();
        return "01".equals(replySlave) && sendCode.equals(replyCode);
    }

    @Override
    public void request(SendInstruction sendInstruction) {
        new Thread(() -> {
            // A one-element array lets the receive callback store the reply. Because it is read
            // after receive returns, only a reply delivered before then counts.
            final String[] reply = new String[1];
            synchronized (WiFiTask.INSTANCE) {
                WiFiTask.INSTANCE.connect(null);
                WiFiTask.INSTANCE.send(sendInstruction.getBytes(), null);
                WiFiTask.INSTANCE.receive(new WiFiTask.IAPReceiver() {
                    @Override
                    public void replySuccess(byte[] bytes) {
                        reply[0] = HexConversionUtil.bytesToHex(bytes);
                    }

                    @Override
                    public void replyFailed() {
                    }
                });
            }
            mainHandler.post(() -> {
                // Both replyFailed and an empty reply end here as "no reply".
                if (reply[0] == null || reply[0].isEmpty()) {
                    error("no reply");
                    return;
                }
                ReplyInstruction replyInstruction = getReplyInstruction(reply[0]);
                if (isValidReplyInstruction(sendInstruction, replyInstruction)) {
                    success(replyInstruction);
                } else {
                    // The error text carries the whole reply hex.
                    error("invalid reply: " + reply[0]);
                }
            });
        }).start();
    }
}
