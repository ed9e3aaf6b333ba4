/*
 * Holds one cart row: a numeric row id plus product id, name, image, price, size, quantity and
 * vendor id, all kept as strings. As a Saleable it exposes getName and getPrice. getPrice parses
 * the price text into a BigDecimal, while getprice returns the raw text. The other members only
 * get and set single fields.
 */
package com.example.sachin.drtaj.Model;

import java.math.BigDecimal;

public class Mycart implements Saleable {

    //private variables
    int _id;
    String _pid;
    String _name;
    String _img;
    /**
     * Kept as text; getPrice parses it on each call, so it must hold a decimal number string.
     */
    String _price;
    String _size;
    /**
     * Also text, so any caller that does arithmetic on it must parse it first.
     */
    String _qty;
    String _vendorid;

    // Empty constructor
    public Mycart(){

    }
    // constructor
    public Mycart(int id, String pid, String _name,String _img, String _price,String _size,String _qty,String vendorid){
        this._id = id;
        this._pid = pid;
        this._name = _name;
        this._img = _img;
        this._price=_price;
        this._size=_size;
        this._qty=_qty;
        this._vendorid=vendorid;
    }

    // constructor
    public Mycart(String pid, String _name,String _img, String _price,String _size,String _qty,String vendorid){
        this._pid = pid;
        this._name = _name;
        this._img = _img;
        this._price=_price;
        this._size=_size;
        this._qty=_qty;
        this._vendorid=vendorid;

    }

    // constructor
    public Mycart(String name, String img){
        this._name = name;
        this._img = img;
    }
    // getting ID
    public int getID(){
        return this._id;
    }

    // setting id
    public void setID(int id){
        this._id = id;
    }

    // getting PID
    public String getPID(){
        return this._pid;
    }

    // setting PID
    public void setPID(String id){
        this._pid = id;
    }


    // getting name
    public String getName(){
        return this._name;
    }

    // setting name
    public void setName(String name){
        this._name = name;
    }

    // getting image
    public String getimg(){
        return this._img;
    }

    // setting image
    public void setimg(String img){
        this._img = img;
    }


    // getting price
    public String getprice(){
        return this._price;
    }

    // price for the cart
    public BigDecimal getPrice(){
        // Builds a new BigDecimal from the text on every call, so "120.50" gives 120.50; an empty
        // or non-numeric string throws NumberFormatException.
        return new BigDecimal(this._price);
    }

    // setting price
    public void setprice(String price){
        this._price = price;
    }

    // getting size
    public String getsize(){
        return this._size;
    }

    // setting size
    public void setsize(String size){
        this._size = size;
    }

    // getting quantity
    public String getqty(){
        return this._qty;
    }

    // setting quantity
    public void setqty(String qty){
        this._qty = qty;
    }

    // getting vendor id
    public String getvendorid(){
        return this._vendorid;
    }

    // setting vendor id
    public void setvendorid(String vendorid){
        this._vendorid = vendorid;
    }
}
