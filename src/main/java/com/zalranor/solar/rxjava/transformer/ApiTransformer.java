/*
 * Supplies the Observable.Transformer that REST calls compose: the request runs on the IO
 * scheduler, failed answers and errors are mapped to the app's exception types, and results arrive
 * on the main thread. Three public overloads accept either activity base class and all lead to one
 * private transformer built on a plain Context. Every error, including the one raised for a
 * success=false answer, passes through toApiError before the optional toast.
 */
package com.zalranor.solar.rxjava.transformer;

import android.content.Context;
import android.widget.Toast;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalranor.solar.R;
import com.zalranor.solar.base.AbstractAppCompatActivity;
import com.zalranor.solar.exception.ApiException;
import com.zalranor.solar.exception.RetryableApiException;
import com.zalranor.solar.exception.TokenInvalideException;
import com.zalranor.solar.help.ServerErrorHelper;
import com.zalranor.solar.okhttp.retBean.BaseRetBean;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The common tail of every REST call: the request runs on the IO scheduler and answers on the main
 * thread; a server error (HTTP error or success=false) becomes an ApiException whose message is
 * ServerErrorHelper's text for the error code (401 → TokenInvalideException), a network failure a
 * RetryableApiException. With showErrorToast the message is also shown to the user.
 */
public class ApiTransformer {

    public static <T> Observable.Transformer<T, T> apiTransformer(AbstractActivity ctx) {
        // This overload always shows the error toast.
        return apiTransformer(ctx, true);
    }

    public static <T> Observable.Transformer<T, T> apiTransformer(AbstractActivity ctx, boolean showErrorToast) {
        return transformer(ctx, showErrorToast);
    }

    public static <T> Observable.Transformer<T, T> apiTransformer(AbstractAppCompatActivity ctx, boolean showErrorToast) {
        return transformer(ctx, showErrorToast);
    }

    private static <T> Observable.Transformer<T, T> transformer(final Context ctx, final boolean showErrorToast) {
        // Order matters: subscribeOn only sets where the request runs, while observeOn placed
        // before doOnError keeps the toast on the main thread, which Toast needs.
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .flatMap(t -> {
                    // Only a BaseRetBean whose success flag is explicitly false fails here; other
                    // types, and answers without the flag, pass through unchanged.
                    if (t instanceof BaseRetBean && !((BaseRetBean) t).isSuccess()) {
                        return Observable.<T>error(new ApiException(
                                ServerErrorHelper.parseServerErrorCode(ctx, ((BaseRetBean) t).getCode())));
                    }
                    return Observable.just(t);
                })
                .onErrorResumeNext(e -> Observable.<T>error(toApiError(ctx, e)))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                    // No toast appears when the context is null or the error carries no message.
                    if (showErrorToast && ctx != null && e.getMessage() != null) {
                        Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    static Throwable toApiError(Context ctx, Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            String code = null;
            try {
                // body.string() consumes the error body, so it can be read only once.
                okhttp3.ResponseBody body = httpException.response() == null ? null : httpException.response().errorBody();
                if (body != null) {
                    JsonObject json = JsonParser.parseString(body.string()).getAsJsonObject();
                    // For example, the body {"code":"X"} gives code "X". A body that is not a JSON
                    // object, or a code that is not a primitive, throws and falls back to the
                    // generic text.
                    code = json.has("code") ? json.get("code").getAsString() : null;
                }
            } catch (Exception ignored) {
                // no JSON error body: the generic text
            }
            String message = ServerErrorHelper.parseServerErrorCode(ctx, code);
            // On a 401, the exception type depends only on the HTTP status, but its message still
            // comes from the body's code.
            if (httpException.code() == 401) {
                return new TokenInvalideException(message);
            }
            return new ApiException(message);
        }
        // Network failures become retryable with a fixed text; the two exclusions leave those app
        // types as they are if they are IOExceptions.
        if (e instanceof IOException && !(e instanceof RetryableApiException) && !(e instanceof TokenInvalideException)) {
            // Falls back to the application context, so the string can still be resolved when the
            // caller passed none.
            Context context = ctx != null ? ctx : com.zalranor.solar.MainApplication.getAppContext();
            return new RetryableApiException(context.getString(R.string.commonsubscriber_9));
        }
        // Errors of any other kind reach the subscriber unchanged.
        return e;
    }
}
