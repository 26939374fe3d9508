package com.zalranor.solar.rxjava.transformer;

import com.zalranor.solar.exception.ConfigServerVerfyNoEnoughDataException;
import com.zalranor.solar.exception.RetryableApiException;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * Polls the server check of a logger setup: while the server has no newer data yet
 * (ConfigServerVerfyNoEnoughDataException) or the network failed, the check is run again after
 * intervalSeconds, at most retryCount times; then the last error passes on.
 */
public class LoggerStatusCheckTransformer<T> implements Observable.Transformer<T, T> {
    private final int retryCount;
    private final int intervalSeconds;

    public LoggerStatusCheckTransformer() {
        this(6, 5);
    }

    public LoggerStatusCheckTransformer(int retryCount, int intervalSeconds) {
        this.retryCount = retryCount;
        this.intervalSeconds = intervalSeconds;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.retryWhen(errors -> errors.flatMap(new Func1<Throwable, Observable<?>>() {
            private int tries;

            @Override
            public Observable<?> call(Throwable e) {
                boolean retryable = e instanceof ConfigServerVerfyNoEnoughDataException || e instanceof RetryableApiException;
                if (retryable && ++tries <= retryCount) {
                    return Observable.timer(intervalSeconds, TimeUnit.SECONDS);
                }
                return Observable.error(e);
            }
        }));
    }
}
