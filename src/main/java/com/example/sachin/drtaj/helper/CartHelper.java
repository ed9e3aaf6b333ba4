package com.example.sachin.drtaj.helper;

import com.example.sachin.drtaj.Model.Cart;

/**
 * Hands out the app's one shopping cart.
 */
public class CartHelper {

    private static final Cart cart = new Cart();

    public static Cart getCart() {
        return cart;
    }
}
