/*
 * Unchecked exception that can be built with or without a message, so throwers need not declare
 * it.
 */
package com.galnelor.doc.exception;

public class ValidException extends RuntimeException {
    public ValidException(){
    }

    public ValidException(String message){
        super(message);
    }
}
