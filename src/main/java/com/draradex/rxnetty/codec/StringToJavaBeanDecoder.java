/*
 * A one-shot Netty 3 pipeline handler that turns an incoming message into text, logs it, has a
 * subclass parse it into a bean, and reports either the bean or the failure to a
 * NettyResponseListener. After the first decoded message or the first exception event, it removes
 * itself from the pipeline, so each instance serves a single reply. Subclasses supply only
 * parseToJavaBean.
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

public abstract class StringToJavaBeanDecoder<T> extends StringDecoder {

    NettyResponseListener<T> nettyResponseListener;

    public StringToJavaBeanDecoder(NettyResponseListener<T> nettyResponseListener) {
        this.nettyResponseListener = nettyResponseListener;
    }

    protected abstract T parseToJavaBean(String json) throws Exception;

    @Override
    protected Object decode(ChannelHandlerContext ctx, Channel channel, Object msg) throws Exception {
        String obj = (String) super.decode(ctx, channel, msg);
        Logger.d(obj);
        try {
            T javaBean = parseToJavaBean(obj);
            nettyResponseListener.onSuccessNettyThread(javaBean);
        } catch (Exception e) {
            nettyResponseListener.onExceptionNettyThread(e);
        } finally {

            // Removal sits in finally, so the handler leaves the pipeline whether parsing
            // succeeded or failed; the decoded string is still returned to later handlers.
            channel.getPipeline().remove(this);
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
                // On a timeout, the idle-state handler is removed if present and the event is not
                // passed on; any other cause is forwarded to later handlers before the listener is
                // told.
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
                nettyResponseListener.onExceptionNettyThread(((DefaultExceptionEvent) e).getCause());
            } finally {
                Channel channel = ctx.getChannel();
                // The finally block detaches this handler even if forwarding or the listener
                // throws, so no second exception event reaches it.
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
