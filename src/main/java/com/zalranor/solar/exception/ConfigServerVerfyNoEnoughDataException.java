/*
 * Checked exception with no message, fields or constructors of its own.
 */
package com.zalranor.solar.exception;

public class ConfigServerVerfyNoEnoughDataException extends Exception{
}
