package com.draradex.sensor.presenter.read;

/**
 * View side of the sensor read. onFail means the logger could not be reached (the caller checks
 * the Wi-Fi again); onError means it answered with something unusable.
 */
public interface IRead {
    void onPrepare();

    void onSuccess(String sensor);

    void onError();

    void onFail();

    void onComplete();
}
