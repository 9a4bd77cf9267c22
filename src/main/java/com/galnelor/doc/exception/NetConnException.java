/*
 * Unchecked exception that can be built with or without a message, so throwers need not declare
 * it.
 */
package com.galnelor.doc.exception;

public class NetConnException extends RuntimeException {
    public NetConnException() {
    }

    public NetConnException(String message) {
        super(message);
    }
}
