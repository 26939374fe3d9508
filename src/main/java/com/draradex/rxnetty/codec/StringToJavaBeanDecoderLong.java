/*
 * Decodes incoming messages to text and parses them into beans, but stays in the pipeline until
 * one reply parses: a failed parse is reported, and the next message gets another try. Two fixed
 * command strings count as a non-answer and end the wait with a timeout report. Exception events
 * remove the idle-state handler on a timeout, forward other causes, notify the listener and then
 * detach this handler.
 */
package com.draradex.rxnetty.codec;

import com.draradex.rxnetty.responselistener.NettyResponseListener;
import com.orhanobut.logger.Logger;

import java.net.SocketTimeoutException;

import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelEvent;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.DefaultExceptionEvent;
import org.jboss.netty.handler.codec.string.StringDecoder;

public abstract class StringToJavaBeanDecoderLong<T> extends StringDecoder {

    /**
     * These are compared against whole decoded messages, and a message equal to either string is
     * not parsed.
     */
    public final String LPB_FIRST_COMMAND = "WIFIKIT-214028-READ";

    public final String A11_FIRST_COMMAND = "HF-A11ASSISTHREAD";

    NettyResponseListener<T> nettyResponseListener;

    public StringToJavaBeanDecoderLong(NettyResponseListener<T> nettyResponseListener) {
        this.nettyResponseListener = nettyResponseListener;
    }

    protected abstract T parseToJavaBean(String json) throws Exception;

    @Override
    protected Object decode(ChannelHandlerContext ctx, Channel channel, Object msg) throws Exception {
        String obj = (String) super.decode(ctx, channel, msg);
        Logger.d(obj);

        // A match reports a SocketTimeoutException and removes the handler, so the listener sees
        // the same outcome as a real timeout.
        if(obj != null && (obj.equals(A11_FIRST_COMMAND) || obj.equals(LPB_FIRST_COMMAND)))
        {
            nettyResponseListener.onExceptionNettyThread(new SocketTimeoutException());
            channel.getPipeline().remove(this);
            return obj;
        }

        try {
            T javaBean = parseToJavaBean(obj);
            nettyResponseListener.onSuccessNettyThread(javaBean);
            // Removal happens only after a successful parse and notification; if parseToJavaBean
            // or the success callback throws, the handler stays for the next message.
            channel.getPipeline().remove(this);
        } catch (Exception e) {
            nettyResponseListener.onExceptionNettyThread(e);
        }
        return obj;
    }

    @Override
    public void handleUpstream(ChannelHandlerContext ctx, ChannelEvent e) throws Exception {
        if(e instanceof DefaultExceptionEvent)
        {
            try {
                // 判断不通讯的原因是否为超时
                Throwable throwable = ((DefaultExceptionEvent) e).getCause();
                if(throwable instanceof SocketTimeoutException)
                {
                    Channel channel = ctx.getChannel();
                    if(channel.getPipeline().get("udpIdleStateHandler") != null)
                    {
                        channel.getPipeline().remove("udpIdleStateHandler");
                    }
                }
                else
                {
                    super.handleUpstream(ctx, e);
                }
                // The listener is told after the timeout cleanup or the forwarding; the finally
                // block detaches the handler even if this call throws.
                nettyResponseListener.onExceptionNettyThread(((DefaultExceptionEvent) e).getCause());
            } finally {
                Channel channel = ctx.getChannel();
                channel.getPipeline().remove(this);
            }
        }
        else
        {
            super.handleUpstream(ctx, e);
        }
    }

    public NettyResponseListener<T> getNettyResponseListener() {
        return nettyResponseListener;
    }
}
