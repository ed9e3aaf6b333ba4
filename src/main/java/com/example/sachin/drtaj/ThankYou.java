/*
 * Shows the order confirmation inside a fragment after payment. It first empties the local cart by
 * deleting each stored item by product id. It then fills the view from the fragment's
 * "transaction_id" and "amount" arguments, the current device time and a fixed payment-method
 * label.
 */
package com.example.sachin.drtaj;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.sachin.drtaj.Model.Mycart;
import com.example.sachin.drtaj.helper.DatabaseManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ThankYou extends Fragment {

	DatabaseManager db;
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);

	        setHasOptionsMenu(true);

	    }
	 
	  @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
	            Bundle savedInstanceState) {

			View rootView = inflater.inflate(R.layout.thankyou, container, false);
			DatabaseManager db = new DatabaseManager(getActivity());
			  
	           

	            List<Mycart> contacts = db.getAllContacts();

	            // Each cart row is deleted by its product id, so the cart is empty once this
	            // screen has been built.
	            for (Mycart cn : contacts){
	            	db.deleteone(cn.getPID());
	            }

	        
	        

	        // The arguments must hold "transaction_id" and "amount" as strings; if no arguments
	        // were set, getArguments returns null.
	        Bundle bundle = getArguments();
			
			String orderid = bundle.getString("transaction_id");
			String total = bundle.getString("amount");

			// Day, month, four-digit year and 24-hour time, separated by spaces, taken from the
			// device clock when the view is built.
			DateFormat sdf = new SimpleDateFormat("dd MM yyyy HH:mm");
			Date date = new Date();
			String mydate = sdf.format(date);
			
			
			TextView tv1 = (TextView) rootView.findViewById(R.id.rderid);
			tv1.setText(orderid);

			TextView tv2 = (TextView) rootView.findViewById(R.id.datetime);
			tv2.setText(mydate);
			

			TextView tv3 = (TextView) rootView.findViewById(R.id.method);
			tv3.setText("Pay Your Money");

			TextView tv4 = (TextView) rootView.findViewById(R.id.total);
			tv4.setText(total);
			
            return rootView;
	 }

	  @Override
	    public void onAttach(Activity activity) {
	        super.onAttach(activity);
	       
	    }
	    /**
	     * Deatach to activity
	     */
	    @Override
	    public void onDetach() {
	        super.onDetach();
	       
	    }
}
