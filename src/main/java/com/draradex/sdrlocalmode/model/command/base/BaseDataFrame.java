package com.draradex.sdrlocalmode.model.command.base;

/**
 * The data field of a logger frame, as hex text.
 */
public abstract class BaseDataFrame {

    @Override
    public abstract String toString();
}
