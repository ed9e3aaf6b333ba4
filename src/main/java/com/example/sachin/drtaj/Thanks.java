/*
 * Confirms a completed order as an activity. It empties the local cart by product id. It then
 * shows the order id and amount from the launching Intent, the current time and a fixed
 * payment-method label.
 */
package com.example.sachin.drtaj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.example.sachin.drtaj.Model.Mycart;
import com.example.sachin.drtaj.helper.DatabaseManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Thanks extends Activity {

	DatabaseManager db;
	
	
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        
			setContentView(R.layout.activity_thanks);

			DatabaseManager db = new DatabaseManager(getApplicationContext());
			  
	           

            List<Mycart> contacts = db.getAllContacts();

            // Each cart row is deleted by product id, so any later cart screen starts empty.
            for (Mycart cn : contacts){
            	db.deleteone(cn.getPID());
            }
			
			
			final Intent intent = getIntent();
			
			// Both extras are read as strings; getStringExtra returns null when a key is missing
			// or holds another type, such as a double.
			String orderid = intent.getStringExtra("transaction_id");
			String total = intent.getStringExtra("amount");

			// Same pattern as the fragment version: day, month, year and 24-hour time from the
			// device clock.
			DateFormat sdf = new SimpleDateFormat("dd MM yyyy HH:mm");
			Date date = new Date();
			String mydate = sdf.format(date);
			
			
			TextView tv1 = (TextView) findViewById(R.id.rderid);
			tv1.setText(orderid);

			TextView tv2 = (TextView) findViewById(R.id.datetime);
			tv2.setText(mydate);
			

			TextView tv3 = (TextView) findViewById(R.id.method);
			tv3.setText("PayU Money (App)");

			TextView tv4 = (TextView) findViewById(R.id.total);
			tv4.setText(total);
		
	 }
}
