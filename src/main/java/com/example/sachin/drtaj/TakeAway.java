/*
 * Builds the checkout screen from the cart rows in the local database and sums quantity times
 * price into a whole-number total. The same loop fills one adapter list and seven parallel string
 * lists. When the total is positive, the order button posts every item and the user id as repeated
 * form fields. It reads an order id from the JSON reply. A non-empty id opens the PayU payment
 * screen with the user's stored details and the total. Signed-out users are sent to Login and the
 * host activity is finished.
 */
package com.example.sachin.drtaj;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.example.sachin.drtaj.Model.Mycart;
import com.example.sachin.drtaj.adapter.Review;
import com.example.sachin.drtaj.helper.DatabaseManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TakeAway extends Fragment{

	SharedPreferences pref;
	ArrayList<Mycart> actorsList;
	Review adapter;
	/**
	 * Parallel lists filled in the same loop, so index i in each refers to the same cart item.
	 */
	ArrayList<String> pid,pname,myprice,qty,img,size,vendorids;
	/**
	 * Array copies of the lists, made on the UI thread in onPreExecute and read on the background
	 * thread.
	 */
	String pid1[],pname1[],myprice1[],qty1[],img1[],size1[],vendorid1[];
	String strtext="";
	TextView total,tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10,tv11;
	String StrData="",itemid="",address="",product="",ordertotal="0";
	String userid="";
	/**
	 * Set once when this fragment object is created, so every order sent from this instance
	 * carries the same value.
	 */
	String transaction_id = String.valueOf(System.currentTimeMillis());
	Button btn1;
	int vtot=0;

	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);

	        setHasOptionsMenu(true);

	    }
	  @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
	            Bundle savedInstanceState) {

			View rootView = inflater.inflate(R.layout.review, container, false);

			

			actorsList = new ArrayList<Mycart>();
			pid = new ArrayList<String>();
			pname = new ArrayList<String>();
			myprice = new ArrayList<String>();
			qty = new ArrayList<String>();
			img = new ArrayList<String>();
			size = new ArrayList<String>();
			vendorids = new ArrayList<String>();
			
			
			total = (TextView) rootView.findViewById(R.id.total);
			
			pref = getActivity().getSharedPreferences("shopprefs", Context.MODE_PRIVATE);
			String myprefs = pref.getString("username", null);
			// A null or empty stored username counts as signed out: Login is started and the host
			// activity is finished.
			if(myprefs==null || myprefs.isEmpty()){
				Intent i1 = new Intent(getActivity(), Login.class);
				startActivity(i1);
				getActivity().finish();

			}
			else{
				userid = myprefs;
			}
			
			DatabaseManager db = new DatabaseManager(getActivity());
  
           

            List<Mycart> contacts = db.getAllContacts();
   
            for (Mycart cn : contacts){

            	Mycart actor = new Mycart();
            	
            	String price = "0";
            	// A null or empty price counts as "0", so that item adds nothing to the total.
            	if(cn.getprice()!=null && !cn.getprice().isEmpty()){
            		price = cn.getprice();
            		
            	}
            	
            	// Both quantity and price must parse as integers; for example qty "2" and price
            	// "150" add 300 to vtot.
            	vtot = vtot + (Integer.valueOf(cn.getqty())*Integer.valueOf(price));
            	
            	
            	
            	actor.setPID(cn.getPID());
            	pid.add(cn.getPID());
            	
            	actor.setName(cn.getName());
            	pname.add(cn.getName());

            	actor.setimg(cn.getimg());
            	img.add(cn.getimg());
            	
            	actor.setprice(cn.getprice());
            	myprice.add(cn.getprice());
            	
            	actor.setsize(cn.getsize());
            	size.add(cn.getsize());
            	
            	actor.setqty(cn.getqty());
            	qty.add(cn.getqty());

            	actor.setvendorid(cn.getvendorid());
            	vendorids.add(cn.getvendorid());
            	
            	actorsList.add(actor);
            }

            total.setText(String.valueOf(vtot));
            // Kept as a string as well, while the integer vtot is what gets sent to the payment
            // screen.
            ordertotal = String.valueOf(vtot);
            
            
            ListView listview = (ListView) rootView.findViewById(R.id.products_listview);
            // The adapter shows the rebuilt Mycart copies, not the database objects themselves.
            adapter = new Review(rootView.getContext(), R.layout.review1, actorsList);
        	listview.setAdapter(adapter);
        	
        
        	btn1 = (Button) rootView.findViewById(R.id.shopbtn);
        	
        	// With an empty cart or a zero total the button gets no listener, so tapping it does
        	// nothing.
        	if(vtot>0){
        		btn1.setOnClickListener(new View.OnClickListener() {
    				
    				@Override
    				public void onClick(View v) {

    					new JSONAsyncTask().execute("https://shop.example/api/sendorder.php");
    					
    				}
    			});
        	}
			 
			
		 
			
            		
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
	    

	    class JSONAsyncTask extends AsyncTask<String, Void, String> {

	    	ProgressDialog dialog;

	    	@Override
	    	protected void onPreExecute() {
	    		super.onPreExecute();
	    		dialog = new ProgressDialog(getActivity());
	    		
	    	
	    		// Snapshot the lists before doInBackground indexes them; all seven have the same
	    		// length, so pid1's length bounds every array.
	    		pid1 = pid.toArray(new String[pid.size()]);
				pname1 = pname.toArray(new String[pname.size()]);
				img1 = img.toArray(new String[img.size()]);
				myprice1 = myprice.toArray(new String[myprice.size()]);
				qty1 = qty.toArray(new String[qty.size()]);
				size1 = size.toArray(new String[size.size()]);
				vendorid1 = vendorids.toArray(new String[vendorids.size()]);

	    	}

	    	@Override
	    	protected String doInBackground(String... urls) {
	    		try {
	    			HttpPost httppost = new HttpPost(urls[0]);
	    			HttpClient httpclient = new DefaultHttpClient();
	    			
	    			List<NameValuePair> params = new ArrayList<NameValuePair>();
	    			
	    			
	    			
	    			params.add(new BasicNameValuePair("userid", userid));

	    			// Each item adds seven keys ending in "[]", one per attribute, so the form
	    			// carries parallel arrays in item order.
	    			for(int i = 0; i < pid1.length; i++)
					{
	    				params.add(new BasicNameValuePair("pid[]", pid1[i]));
	    				params.add(new BasicNameValuePair("pname[]", pname1[i]));
	    				params.add(new BasicNameValuePair("img[]", img1[i]));
	    				params.add(new BasicNameValuePair("size[]", size1[i]));
	    				params.add(new BasicNameValuePair("qty[]", qty1[i]));
	    				params.add(new BasicNameValuePair("price[]", myprice1[i]));
	    				params.add(new BasicNameValuePair("vendorid[]", vendorid1[i]));
					}
	    			params.add(new BasicNameValuePair("transaction_id", transaction_id));
	    		      
					httppost.setEntity(new UrlEncodedFormEntity(params));
					

	    			HttpResponse response = httpclient.execute(httppost);
	    			
	    			if (response.getStatusLine().getStatusCode() == 200){
	    				
	    				HttpEntity entity = response.getEntity();
	    				
						String data = EntityUtils.toString(entity);
						JSONObject jsono = new JSONObject(data);
						// The reply must be a JSON object holding an "actors" array; any other
						// shape throws JSONException and the task returns null.
						JSONArray jarray = jsono.getJSONArray("actors");
						
						
		    			String orderid = "";
						
	    				
						// If the array has several entries the last one's orderid wins; an empty
						// array leaves orderid as "".
						for(int i=0;i<jarray.length();i++){
							JSONObject object = jarray.getJSONObject(i);

							 orderid = object.getString("orderid").trim();

						}
	    				
	    				return orderid;
	    			

	    			} else {
	    				return null;
	    			}

	    		} catch (ParseException e1) {
	    			e1.printStackTrace();
	    		} catch (IOException e) {
	    			e.printStackTrace();
	    		} catch (JSONException e) {
					e.printStackTrace();
				}

	    		// Reached after a caught parse, IO or JSON exception.
	    		return null;
	    	}

	    	

	    	@Override
	    	protected void onPostExecute(String result) {

	    		dialog.cancel();
	    		// A null result (error or non-200) or an empty order id means the payment screen
	    		// is not opened.
	    		if(result!=null && !result.isEmpty()){
	    			Intent i1 = new Intent(getActivity(), PayUMoneyActivity.class);

	    			i1.putExtra("name", pref.getString("fullname", null));
	    			i1.putExtra("email", pref.getString("email", null));
	    			// The integer total is widened to a double, so 300 is sent as 300.0.
	    			i1.putExtra("amount", (double) vtot);
	    			i1.putExtra("phone", pref.getString("mobile", null));
	    			// The server's order id goes in as "id", and the "isFromOrder" flag is set to
	    			// true.
	    			i1.putExtra("id", result);
	    			i1.putExtra("isFromOrder", true);
	    			startActivity(i1);
	    		}
	    		
	    	}

	    }
}
