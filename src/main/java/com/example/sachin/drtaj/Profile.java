/*
 * Shows and edits the signed-in user's profile and password, starting from values stored in the
 * "shopprefs" preferences. If no name is stored, the Login screen is opened, but the form is still
 * built and returned. The first button checks name, email and mobile, then posts them with the
 * stored username. The second button checks the three password fields, then posts them. Both
 * buttons write the same three scratch fields, which the background task copies when it is
 * created. Each task reports its outcome in a text view on the UI thread.
 */
package com.example.sachin.drtaj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class Profile extends Fragment{

	/**
	 * Opened in onCreateView; the background tasks also read "username" from it when building
	 * their requests.
	 */
	SharedPreferences pref;
	LinearLayout navigationView;
	NonScrollListView  mDrawerList_Left,mDrawerList_Left2;
	EditText ed1,ed2,ed3,ed4,ed5,ed6;
	Button btn1,btn2;
	TextView tv1,tv2;
	/**
	 * Scratch values shared by both buttons: the profile button stores name, email and mobile
	 * here, and the password button stores old, new and confirm passwords. Each task copies them
	 * into its own fields when it is constructed, so a later click does not change a task already
	 * running.
	 */
	String str1,str2,str3;


	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);

	        // Lets this fragment take part in the host activity's options menu callbacks, such as
	        // onPrepareOptionsMenu below.
	        setHasOptionsMenu(true);

	    }
	 
	 @Override
		public void onPrepareOptionsMenu(Menu menu) {
			super.onPrepareOptionsMenu(menu);

		}

	  @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
	            Bundle savedInstanceState) {

			View rootView = inflater.inflate(R.layout.profile, container, false);

			 pref = getActivity().getSharedPreferences("shopprefs", Context.MODE_PRIVATE);
				String myprefs = pref.getString("fullname", null); 
				String mypref1 = pref.getString("mobile", null);
				String mypref2 = pref.getString("email", null); 

				// A missing or empty stored name counts as not signed in and starts Login;
				// execution continues and the profile view is still returned.
				if(myprefs==null || myprefs.isEmpty() || myprefs.length()<1){
					Intent i1 = new Intent(getActivity(), Login.class);
					startActivity(i1);

				}


		  ed1 = (EditText) rootView.findViewById(R.id.edittext1);
		  ed2 = (EditText) rootView.findViewById(R.id.edittext2);
		  ed3 = (EditText) rootView.findViewById(R.id.edittext3);
		  btn1= (Button) rootView.findViewById(R.id.btn1);
		  tv1 =  (TextView) rootView.findViewById(R.id.tv5);

		  // The second field shows the stored email and the third the stored mobile, the same
		  // order the click handler checks them in.
		  ed1.setText(myprefs);
		  ed2.setText(mypref2);
		  ed3.setText(mypref1);
		
		  
		  btn1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					str1 = ed1.getText().toString();
					str2 = ed2.getText().toString();
					str3 = ed3.getText().toString();

					// Checks run in order and only the first failure is shown; for example a name
					// of "Al" (2 characters) stops here even if email and mobile are also bad.
					if(str1.length() < 4){
						tv1.setText("Enter Correct Name");
					}
					else if(str2.length() < 4 || !isValidEmail(str2)){
						tv1.setText("Enter Correct Email");

					}
					else if(str3.length() != 10 || !isNumeric(str3)){
						tv1.setText("Enter Correct Mobile No");

					}
					
					else{
						// Reached only when all three checks pass; the new task reads str1..str3
						// as it is constructed.
						new JSONAsyncTask().execute("https://shop.example/api/profile.php");
					}
				}
			});


		  ed4 = (EditText) rootView.findViewById(R.id.password1);
		  ed5 = (EditText) rootView.findViewById(R.id.password2);
		  ed6 = (EditText) rootView.findViewById(R.id.password3);
		  btn2= (Button) rootView.findViewById(R.id.btn2);
		  
		   tv2 =  (TextView) rootView.findViewById(R.id.tv6);
		  
		  btn2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					str1 = ed4.getText().toString();
					str2 = ed5.getText().toString();
					str3 = ed6.getText().toString();


					// Each of the three password fields needs at least 2 characters before the
					// match check runs.
					if(str1.length() < 2 || str2.length() < 2 || str3.length() < 2){
						tv2.setText("Enter All Field Name");
					}
					else if(!str2.equals(str3)){
						tv2.setText("Password Does Not Match");
					}
					else{
						new JSONAsyncTask2().execute("https://shop.example/api/password.php");
					}
				}
			});

		  
		  
		 
			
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
	    
	    /**
	     * Null or empty input is rejected before the Android email pattern is tried.
	     */
	    private static boolean isValidEmail(String email) {
	        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	    }
	    
	    /**
	     * True for any string Double.parseDouble accepts; a NumberFormatException makes it false.
	     */
	    public boolean isNumeric(String str) { 
	    	  boolean bool = true;
	    	  try {
	    	    Double.parseDouble(str);
	    	  } catch(NumberFormatException nfe) {
	    	    bool = false;
	    	  }
	    	  return bool;
	    }

	    
	   
	    /**
	     * Posts the profile form off the UI thread and shows the outcome in tv1.
	     */
	    class JSONAsyncTask extends AsyncTask<String, Void, Boolean> {

	    	/**
	    	 * Field initializers run when the task is created, so they take the values the click
	    	 * handler just validated.
	    	 */
	    	String fullname = str1, email = str2, mobile = str3;

	    	@Override
	    	protected void onPreExecute() {
	    		super.onPreExecute();
	    		
	    		tv1.setText("Please Wait...");

	    	}

	    	@Override
	    	protected Boolean doInBackground(String... urls) {
	    		try {
	    					    			
	    			List<NameValuePair> params = new ArrayList<NameValuePair>();
	    			params.add(new BasicNameValuePair("fullname", fullname));
	    			params.add(new BasicNameValuePair("email", email));
	    			params.add(new BasicNameValuePair("mobile", mobile));
	    			// The username comes from stored preferences, not the form; it is null if none
	    			// was stored.
	    			params.add(new BasicNameValuePair("username", pref.getString("username", null)));

	    			HttpPost httppost = new HttpPost(urls[0]);
	    			httppost.setEntity(new UrlEncodedFormEntity(params));
	    			HttpClient httpclient = new DefaultHttpClient();
	    			HttpResponse response = httpclient.execute(httppost);

	    			String result = EntityUtils.toString(response.getEntity());
	    			// A true result needs both HTTP 200 and a body exactly equal to "success"; any
	    			// other status or body gives false.
	    			if (response.getStatusLine().getStatusCode() == 200){
	    				
	    				System.out.println("saaaaaa"+result);

	    				return result.equals("success");
	    			} else {
	    				return false;
	    			}

	    		} catch (ParseException e1) {
	    			e1.printStackTrace();
	    		} catch (IOException e) {
	    			e.printStackTrace();
	    		}
	    		// Reached only after a caught ParseException or IOException, so network failures
	    		// show as "Not Updated".
	    		return false;
	    	}

	    	@Override
	    	protected void onPostExecute(Boolean result) {

	    		// Runs on the UI thread and replaces the "Please Wait..." text set in
	    		// onPreExecute.
	    		if(result==false){
	    			tv1.setText("Not Updated");
	    		}
	    		else{
	    			tv1.setText("Updated");
	    		}
	    	}

	    }
	   
	    
	    /**
	     * Posts the password change and reports in tv2; it takes the old and new password from
	     * str1 and str2 when created.
	     */
	    class JSONAsyncTask2 extends AsyncTask<String, Void, Boolean> {

	    	String oldpassword = str1, newpassword = str2;

	    	@Override
	    	protected void onPreExecute() {
	    		super.onPreExecute();
	    	
	    	}

	    	@Override
	    	protected Boolean doInBackground(String... urls) {
	    		try {
	    					    			
	    			List<NameValuePair> params = new ArrayList<NameValuePair>();
	    			params.add(new BasicNameValuePair("fullname", oldpassword));
	    			params.add(new BasicNameValuePair("email", newpassword));
	    			params.add(new BasicNameValuePair("username", pref.getString("username", null)));

	    			HttpPost httppost = new HttpPost(urls[0]);
	    			httppost.setEntity(new UrlEncodedFormEntity(params));
	    			HttpClient httpclient = new DefaultHttpClient();
	    			HttpResponse response = httpclient.execute(httppost);

	    			String result = EntityUtils.toString(response.getEntity());
	    			if (response.getStatusLine().getStatusCode() == 200){
	    				
	    				System.out.println("saaaaaa"+result);

	    				return result.equals("success");
	    			} else {
	    				return false;
	    			}

	    		} catch (ParseException e1) {
	    			e1.printStackTrace();
	    		} catch (IOException e) {
	    			e.printStackTrace();
	    		}
	    		return false;
	    	}

	    	@Override
	    	protected void onPostExecute(Boolean result) {

	    		// On failure only the old password field is cleared so it can be retyped; on
	    		// success all three fields are cleared.
	    		if(result==false){
	    			tv2.setText("Wrong Old Password");
	    			ed4.setText("");
	    		}
	    		else{
	    			tv2.setText("Updated");
	    			ed4.setText("");
	    			ed5.setText("");
	    			ed6.setText("");
	    		}
	    	}

	    }

}
