/*
 * Immutable pair of a product and a quantity, one line of the cart as adapters show it.
 */
package com.example.sachin.drtaj.Model;

/**
 * One cart line: a product and its quantity.
 */
public class CartItem {

    private final Saleable product;
    private final int quantity;

    public CartItem(Saleable product, int quantity) {
        this.product = product;
        this.quantity = quantity;
    }

    public Saleable getProduct() {
        return product;
    }

    public int getQuantity() {
        return quantity;
    }
}
