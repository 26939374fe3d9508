package com.draradex.sdrlocalmode.model;

/**
 * Where an item's value stands.
 */
public enum Status {
    LOADING, SUCCESS, FAILED
}
