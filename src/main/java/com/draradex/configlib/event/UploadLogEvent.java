/*
 * Carries the result of a log upload: a key, a time value and whether the upload succeeded. All
 * three are set in the constructor and can be changed through the setters afterwards.
 */
package com.draradex.configlib.event;

public class UploadLogEvent {
    private long dateTime;
    private boolean isSuccess;
    private String key;

    public UploadLogEvent(String key, long dateTime, boolean isSuccess) {
        this.key = key;
        this.dateTime = dateTime;
        this.isSuccess = isSuccess;
    }

    public long getDateTime() {
        return dateTime;
    }

    public String getKey() {
        return key;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
