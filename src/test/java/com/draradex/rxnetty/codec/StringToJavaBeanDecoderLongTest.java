/*
 * Tests a StringToJavaBeanDecoderLong subclass, run in a DecoderEmbedder, that parses each reply
 * as an integer. A failed parse is reported while the decoder stays in the pipeline; a successful
 * one reports the value and removes the decoder. One fixed text is reported as a timeout instead
 * of being parsed. The listener stores results and errors in two lists that each test reads after
 * offering text.
 */
package com.draradex.rxnetty.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.draradex.rxnetty.responselistener.NettyResponseListener;

import org.jboss.netty.buffer.ChannelBuffers;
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
public class StringToJavaBeanDecoderLongTest {

    /**
     * Filled by the listener callbacks. JUnit makes a new instance for each test method, so both
     * lists start empty in every test.
     */
    private final List<Object> results = new ArrayList<>();
    private final List<Throwable> errors = new ArrayList<>();

    private final NettyResponseListener<Integer> listener = new NettyResponseListener<Integer>() {
        @Override
        public void onSuccessNettyThread(Integer result) {
            results.add(result);
        }

        @Override
        public void onExceptionNettyThread(Throwable throwable) {
            errors.add(throwable);
        }
    };

    private DecoderEmbedder<Object> embedder() {
        // trim() lets "42\r\n" parse as 42; without it the line ending makes Integer.valueOf
        // throw.
        return new DecoderEmbedder<>(new StringToJavaBeanDecoderLong<Integer>(listener) {
            @Override
            protected Integer parseToJavaBean(String json) {
                return Integer.valueOf(json.trim());
            }
        });
    }

    private static void offer(DecoderEmbedder<Object> embedder, String text) {
        embedder.offer(ChannelBuffers.copiedBuffer(text, StandardCharsets.UTF_8));
    }

    @Test
    public void keepsParsingAfterAFailureAndLeavesOnSuccess() {
        DecoderEmbedder<Object> embedder = embedder();

        offer(embedder, "+ok");
        // "+ok" fails to parse, yet the decoder is still found by its class in the pipeline.
        assertNotNull(embedder.getPipeline().get(StringToJavaBeanDecoderLong.class));
        offer(embedder, "42\r\n");

        // The one error comes from "+ok". The later "42\r\n" parses, so the listener sees one
        // failure, then 42, and the decoder is gone.
        assertEquals(1, errors.size());
        assertTrue(errors.get(0) instanceof NumberFormatException);
        assertEquals(42, results.get(0));
        assertNull(embedder.getPipeline().get(StringToJavaBeanDecoderLong.class));
    }

    @Test
    public void echoOfTheDiscoveryCommandIsATimeout() {
        DecoderEmbedder<Object> embedder = embedder();

        // This text is reported as a SocketTimeoutException rather than a parse failure. It ends
        // the decoder without any result.
        offer(embedder, "HF-A11ASSISTHREAD");

        assertTrue(errors.get(0) instanceof SocketTimeoutException);
        assertTrue(results.isEmpty());
        assertNull(embedder.getPipeline().get(StringToJavaBeanDecoderLong.class));
    }
}
