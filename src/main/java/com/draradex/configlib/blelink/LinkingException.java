/*
 * Checked exception carrying a LinkingError code, an optional message and an optional payload of
 * any type; the one- and two-argument constructors pass null to the three-argument one for
 * whatever they omit.
 */
package com.draradex.configlib.blelink;

public class LinkingException extends Exception {
    private LinkingError error;
    private Object data;

    public LinkingException(LinkingError error) {
        this(error, null, null);
    }

    public LinkingException(LinkingError error, String msg) {
        this(error, msg, null);
    }

    public LinkingException(LinkingError error, String msg, Object data) {
        super(msg);
        this.error = error;
        this.data = data;
    }

    /**
     * A null message or null data prints as the word null.
     */
    @Override
    public String toString() {
        return "LinkingException{" +
                "error=" + error +
                ", message=" + this.getMessage() +
                ", data=" + data +
                "} ";
    }

    public Object getData() {
        return data;
    }

    public LinkingError getError() {
        return error;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
