/*
 * Map from product to quantity. add sets a positive quantity and getCost returns unit price times
 * quantity as a BigDecimal.
 */
package com.example.sachin.drtaj.Model;

import com.example.sachin.drtaj.exception.ProductNotFoundException;
import com.example.sachin.drtaj.exception.QuantityOutOfRangeException;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Quantities of the products in the shopping cart.
 */
public class Cart {

    /**
     * Lookups rely on the key objects' equals and hashCode.
     */
    private final Map<Saleable, Integer> cartItemMap = new HashMap<Saleable, Integer>();

    public void add(Saleable sellable, int quantity) {
        if (quantity < 1) {
            throw new QuantityOutOfRangeException();
        }
        // put overwrites, so add(x, 2) followed by add(x, 3) leaves 3, not 5.
        cartItemMap.put(sellable, quantity);
    }

    public BigDecimal getCost(Saleable sellable) {
        if (!cartItemMap.containsKey(sellable)) {
            throw new ProductNotFoundException();
        }
        // Example: a price of 12.345 with quantity 3 gives 37.035 unrounded; any rounding is left
        // to the caller.
        return sellable.getPrice().multiply(BigDecimal.valueOf(cartItemMap.get(sellable)));
    }
}
