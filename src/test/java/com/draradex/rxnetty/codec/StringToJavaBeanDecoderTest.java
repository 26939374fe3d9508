/*
 * Tests StringToJavaBeanDecoder in a DecoderEmbedder, with a subclass that parses each reply as an
 * integer. The first reply removes the decoder whether it parses or not. A SocketTimeoutException
 * reaching the pipeline is passed to the listener and removes both the decoder and the handler
 * named "udpIdleStateHandler". Successes and failures go into one list, so each test reads the
 * first outcome in arrival order.
 */
package com.draradex.rxnetty.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.draradex.rxnetty.responselistener.NettyResponseListener;

import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.handler.codec.embedder.DecoderEmbedder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringToJavaBeanDecoderTest {

    private final List<Object> outcomes = new ArrayList<>();

    private DecoderEmbedder<Object> embedder() {
        return new DecoderEmbedder<>(new StringToJavaBeanDecoder<Integer>(new NettyResponseListener<Integer>() {
            @Override
            public void onSuccessNettyThread(Integer result) {
                outcomes.add(result);
            }

            @Override
            public void onExceptionNettyThread(Throwable throwable) {
                outcomes.add(throwable);
            }
        }) {
            @Override
            protected Integer parseToJavaBean(String json) {
                // There is no trim here, so any surrounding whitespace or line ending makes
                // Integer.valueOf throw NumberFormatException.
                return Integer.valueOf(json);
            }
        });
    }

    @Test
    public void oneReplyEndsTheDecoderEvenWhenItFailsToParse() {
        DecoderEmbedder<Object> embedder = embedder();

        // "busy" is not a number, so this one reply takes the failure path.
        embedder.offer(ChannelBuffers.copiedBuffer("busy", StandardCharsets.UTF_8));

        assertTrue(outcomes.get(0) instanceof NumberFormatException);
        assertNull(embedder.getPipeline().get(StringToJavaBeanDecoder.class));
        // The raw text still travels on through the pipeline, so poll returns "busy" even after
        // the failed parse.
        assertEquals("busy", embedder.poll());
    }

    @Test
    public void timeoutRemovesTheIdleHandlerAndIsReported() {
        DecoderEmbedder<Object> embedder = embedder();
        // Added first under the name that the decoder removes on a timeout; the assertion below
        // checks only that this name is gone.
        embedder.getPipeline().addFirst("udpIdleStateHandler", new SimpleChannelUpstreamHandler());

        // Fires the exception on the channel's pipeline without any data being offered.
        Channels.fireExceptionCaught(embedder.getPipeline().getChannel(), new SocketTimeoutException());

        assertTrue(outcomes.get(0) instanceof SocketTimeoutException);
        assertNull(embedder.getPipeline().get("udpIdleStateHandler"));
        assertNull(embedder.getPipeline().get(StringToJavaBeanDecoder.class));
    }
}
