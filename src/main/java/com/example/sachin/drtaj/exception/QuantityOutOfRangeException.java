/*
 * Unchecked exception for an out-of-range quantity. The no-argument constructor uses the default
 * message, and the other constructor uses the caller's text.
 */
package com.example.sachin.drtaj.exception;

public class QuantityOutOfRangeException extends RuntimeException {

    private static final long serialVersionUID = 44L;

    private static final String DEFAULT_MESSAGE = "Quantity is out of range";

    public QuantityOutOfRangeException() {
        super(DEFAULT_MESSAGE);
    }

    public QuantityOutOfRangeException(String message) {
        super(message);
    }
}
