/*
 * A retryWhen handler that resubscribes to the source after a TimeoutException, at most retryCount
 * times, optionally waiting retryInterval seconds first. Each incoming error is paired with a
 * counter from 1 to retryCount+1. The pair maps to 100 for a timeout within the limit, or to -1
 * for a timeout past the limit or any other error. In the second step, 100 becomes a single
 * emission that triggers the retry, and -1 goes to the error branch.
 */
package com.draradex.configlib.rxjava.retryfun;

import com.draradex.basecomponent.activity.AbstractActivity;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class ConcurrentTimeOutRetryFun implements Func1<Observable<? extends Throwable>, Observable<?>> {

    /**
     * Defaults for the shorter constructors: no wait and a single retry.
     */
    private final int RETRY_INTERVAL=0;
    private final int RETRY_COUNT=1;
    /**
     * In seconds, because call uses TimeUnit.SECONDS; zero or less retries immediately.
     */
    protected long retryInterval;
    protected int retryCount;
    protected AbstractActivity ctx;

    public ConcurrentTimeOutRetryFun(long retryInterval, int retryCount, AbstractActivity ctx) {
        this.retryInterval=retryInterval;
        this.retryCount=retryCount;
        this.ctx=ctx;
    }
    public ConcurrentTimeOutRetryFun(int retryCount, AbstractActivity ctx) {
        this.retryInterval=RETRY_INTERVAL;
        this.retryCount=retryCount;
        this.ctx=ctx;
    }

    public ConcurrentTimeOutRetryFun(AbstractActivity ctx) {
        this.ctx=ctx;
        this.retryInterval=RETRY_INTERVAL;
        this.retryCount=RETRY_COUNT;
    }

    @Override
    public Observable<?> call(final Observable<? extends Throwable> observable) {
        // zipWith pairs the nth error with n. Example with retryCount 2: the first two timeouts
        // get 1 and 2 and retry, and a third error gets 3, which is above 2, so it gets -1. With
        // retryCount 0, range yields only 1, which is above 0, so no retry happens.
        return observable.zipWith(Observable.range(1, retryCount + 1), new Func2<Throwable, Integer, Integer>() {
            @Override
            public Integer call(Throwable throwable, Integer integer) {
                //当前重试次数超出最大重试次数，直接返回-1。
                if (integer > retryCount) {
                    return -1;
                } else if ((throwable instanceof TimeoutException)) {
                    //只捕获TimeoutException
                    return 100;
                } else {
                    //其他异常，直接返回-1.
                    return -1;
                }
            }
        }).flatMap(new Func1<Integer, Observable<? extends Long>>() {
            @Override
            public Observable<? extends Long> call(Integer integer) {
                if (integer == -1) {
                    return observable.flatMap(new Func1<Throwable, Observable<Long>>() {
                        @Override
                        public Observable<Long> call(Throwable throwable) {
                            return Observable.error(throwable);
                        }
                    });
                }
                else if (retryInterval>0){
                    // The timer's single emission after the delay is what resubscribes the source;
                    // just(1L) does the same without waiting.
                    return Observable.timer(retryInterval, TimeUnit.SECONDS);
                }
                return Observable.just(1L);
            }
        });
    }

}
