/*
 * Unchecked exception for a product missing from the shopping cart. The no-argument constructor
 * uses the default message, and the other constructor uses the caller's text.
 */
package com.example.sachin.drtaj.exception;

public class ProductNotFoundException extends RuntimeException {

    private static final long serialVersionUID = 43L;

    private static final String DEFAULT_MESSAGE = "Product is not found in the shopping cart.";

    public ProductNotFoundException() {
        super(DEFAULT_MESSAGE);
    }

    public ProductNotFoundException(String message) {
        super(message);
    }
}
