/*
 * Stand-in for the PayUMoney payment service, which is a billing service and is not rebuilt here.
 * It takes no payment: it shows the amount and that no payment was made. Only a test's own call to
 * setPaid(true) makes it report a payment, and then it hands on to Thanks as a paid order would.
 */
package com.example.sachin.drtaj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class PayUMoneyActivity extends Activity {

	private static boolean paid;

	public static void setPaid(boolean value) {
		paid = value;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String amount = String.valueOf(getIntent().getDoubleExtra("amount", 0));
		if(paid){
			Intent i1 = new Intent(this, Thanks.class);
			i1.putExtra("transaction_id", getIntent().getStringExtra("id"));
			i1.putExtra("amount", amount);
			i1.putExtra("method", "PayUMoney");
			startActivity(i1);
			finish();
			return;
		}
		TextView tv1 = new TextView(this);
		tv1.setText("Amount Rs" + amount + ": no payment was made");
		setContentView(tv1);
	}
}
