/*
 * Cart screen that loads every stored row from DatabaseManager, sums quantity times price into the
 * total label, and lists the rows through Newcart1. The fragment passes itself to the adapter,
 * which calls changetext to refresh the total after a row changes. The shop button opens TakeAway
 * on the back stack.
 */
package com.example.sachin.drtaj;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.example.sachin.drtaj.Model.Mycart;
import com.example.sachin.drtaj.adapter.Newcart1;
import com.example.sachin.drtaj.helper.DatabaseManager;

import java.util.ArrayList;

/**
 * Cart screen: the stored rows through Newcart1, their total, and a button on to TakeAway.
 */
public class Newcart extends Fragment {

    /**
     * Set in onCreateView. changetext must not run before that, or this is still null.
     */
    TextView total;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.newcart, container, false);
        total = (TextView) rootView.findViewById(R.id.total);

        // Copied into a fresh list that both the total loop and the adapter use.
        ArrayList<Mycart> contacts = new ArrayList<Mycart>(new DatabaseManager(getActivity()).getAllContacts());
        int vtot = 0;
        for (Mycart cn : contacts) {
            String price = "0";
            // A null or empty price counts as 0, so such a row adds nothing to the total.
            if (cn.getprice() != null && !cn.getprice().isEmpty()) {
                price = cn.getprice();
            }
            // Integer arithmetic, so a quantity or price that is not a whole number, such as
            // "12.5", throws NumberFormatException. Example from AppTest: 50*1 + 20*2 + 50*1 =
            // 140.
            vtot = vtot + (Integer.valueOf(cn.getqty()) * Integer.valueOf(price));
        }
        changetext(String.valueOf(vtot));

        ListView listview = (ListView) rootView.findViewById(R.id.products_listview);
        // Passing this lets the adapter call changetext, as the plus and minus checks in AppTest
        // rely on.
        listview.setAdapter(new Newcart1(getActivity(), R.layout.newcart1, contacts, this));

        Button btn1 = (Button) rootView.findViewById(R.id.shopbtn);
        btn1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // addToBackStack lets Back return from TakeAway to this cart.
                getFragmentManager().beginTransaction().replace(R.id.container_body, new TakeAway()).addToBackStack(null).commit();
            }
        });
        return rootView;
    }

    public void changetext(String text) {
        total.setText(text);
    }
}
