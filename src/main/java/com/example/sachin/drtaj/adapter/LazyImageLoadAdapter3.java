/*
 * Binds CartItem lines to rows showing name, unit price, quantity and line total. Row count and
 * items come from cartItems, not from the list given to the constructor. cartItems starts empty
 * and is replaced wholesale by updateCartItems, so nothing shows until that is called. getView
 * reuses row views through a ViewHolder kept in each view's tag, and reads the current Cart from
 * CartHelper to price each line.
 */
package com.example.sachin.drtaj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.sachin.drtaj.Model.Cart;
import com.example.sachin.drtaj.Model.CartItem;
import com.example.sachin.drtaj.R;
import com.example.sachin.drtaj.helper.CartHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LazyImageLoadAdapter3 extends ArrayAdapter<CartItem> {
    /**
     * Empty until updateCartItems runs, so getCount returns 0 before then.
     */
    private List<CartItem> cartItems = Collections.emptyList();
    LayoutInflater vi;
    int Resource;
    /**
     * Shared by all getView calls and overwritten on each one; it only ever holds the holder of
     * the row being bound.
     */
    ViewHolder holder;
    ArrayList<CartItem> actorList;
/**
 * objects goes to ArrayAdapter and actorList, but the overridden getCount and getItem read
 * cartItems instead.
 */
public LazyImageLoadAdapter3(Context context, int resource, ArrayList<CartItem> objects) {
        super(context, resource, objects);
        vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resource = resource;
        actorList = objects;
        }
public int getCount() { return cartItems.size(); }

public CartItem getItem(int position) { return cartItems.get(position); }

/**
 * Row ids are just positions, so they change when items are removed or reordered.
 */
public long getItemId(int position) { return position; }

public void updateCartItems(List<CartItem> cartItems) {
        // Stores the caller's list itself, so later changes to it appear on the next redraw;
        // notifyDataSetChanged makes the list view call getCount and getView again.
        this.cartItems = cartItems;
        notifyDataSetChanged();
        }

@Override
public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
       TextView tvName;
       TextView tvUnitPrice;
       TextView tvQuantity;
       TextView tvPrice;

        // Only a fresh inflate does the four findViewById lookups; the holder in the tag lets a
        // recycled row skip them.
        if(v == null){
        v = vi.inflate(Resource, null);
        tvName = (TextView) v.findViewById(R.id.tvCartItemName);
            tvUnitPrice = (TextView) v.findViewById(R.id.tvCartItemUnitPrice);
            tvQuantity = (TextView) v.findViewById(R.id.tvCartItemQuantity);
            tvPrice = (TextView) v.findViewById(R.id.tvCartItemPrice);
            holder = new ViewHolder(tvName, tvUnitPrice, tvQuantity, tvPrice);
            v.setTag(holder);

        }
        else{
        holder =(ViewHolder) v.getTag();
             tvName = holder.tvCartItemName;
             tvUnitPrice = holder.tvCartItemUnitPrice;
             tvQuantity = holder.tvCartItemQuantity;
             tvPrice = holder.tvCartItemPrice;
        }
                               System.out.println("saassasas");
        /* Get the current cart */
        Cart cart = CartHelper.getCart();
        /* Get the current cart line */
        CartItem cartItem = getItem(position);
  System.out.println("sasasasasa"+getItem(position));
        /* Populate the cart line view */


            tvName.setText(cartItem.getProduct().getName());
            // Rounds half up to two places for display, e.g. a unit price of 12.345 shows as
            // "Rs12.35".
            tvUnitPrice.setText("Rs" + cartItem.getProduct().getPrice().setScale(2, BigDecimal.ROUND_HALF_UP));
            tvQuantity.setText(String.valueOf(cartItem.getQuantity()));
            // The line total comes from the cart rather than from this item, rounded to two places
            // the same way.
            tvPrice.setText("Rs" + cart.getCost(cartItem.getProduct()).setScale(2, BigDecimal.ROUND_HALF_UP));



        return v;
        }



    /**
     * Immutable cache of one row's four text views.
     */
    private static class ViewHolder {
        public final TextView tvCartItemName;
        public final TextView tvCartItemUnitPrice;
        public final TextView tvCartItemQuantity;
        public final TextView tvCartItemPrice;

        public ViewHolder(TextView tvCartItemName, TextView tvCartItemUnitPrice,
                          TextView tvCartItemQuantity, TextView tvCartItemPrice) {
            this.tvCartItemName = tvCartItemName;
            this.tvCartItemUnitPrice = tvCartItemUnitPrice;
            this.tvCartItemQuantity = tvCartItemQuantity;
            this.tvCartItemPrice = tvCartItemPrice;
        }
    }
}
