package com.example.sachin.drtaj.Model;

import java.math.BigDecimal;

/**
 * Interface implemented by all classes that can be placed in a cart
 */
public interface Saleable {

  /**
   * @return the item's name
   */
  public String getName();

  /**
   * @return the item's price
   */
  public BigDecimal getPrice();
}
