package com.draradex.sensor.presenter.read;

/**
 * View side of the sensor read. onError means the read failed: the logger did not answer, or
 * answered with something unusable. onFail makes the caller check the Wi-Fi again.
 */
public interface IRead {
    void onPrepare();

    void onSuccess(String sensor);

    void onError();

    void onFail();

    void onComplete();
}
