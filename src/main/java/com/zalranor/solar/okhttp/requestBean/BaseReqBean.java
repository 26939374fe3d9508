/*
 * Empty base type for request bodies; it declares no fields or methods.
 */
package com.zalranor.solar.okhttp.requestBean;

public class BaseReqBean {
}
