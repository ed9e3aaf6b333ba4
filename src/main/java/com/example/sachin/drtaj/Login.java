/*
 * Login screen that checks both fields locally, then posts them as a form to the login URL on a
 * background task and reads the first "actors" entry of the JSON reply. The click handler and the
 * task share str1 and str2, so the task always sends the values from the latest click. Any
 * failure, whether network, HTTP status or JSON, ends as a null result and the wrong-credentials
 * message. On success the activity writes username, fullname, email and mobile to "shopprefs" and
 * finishes.
 */
package com.example.sachin.drtaj;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in against the shop and keeps the user's details in the "shopprefs" preferences.
 */
public class Login extends Activity {

	EditText ed1,ed2;
	TextView tv1;
	/**
	 * Written in onClick and read later in doInBackground and onPostExecute; the username stored
	 * on success is this field, not a value from the reply.
	 */
	String str1,str2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		ed1 = (EditText) findViewById(R.id.username);
		ed2 = (EditText) findViewById(R.id.password);
		tv1 = (TextView) findViewById(R.id.tv1);
		Button btn1 = (Button) findViewById(R.id.btn1);
		btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				str1 = ed1.getText().toString();
				str2 = ed2.getText().toString();
				// Blank input never reaches the network. ShopTest expects this message for an
				// empty password.
				if(str1.isEmpty() || str2.isEmpty()){
					tv1.setText("Enter Username and Password");
				}
				else{
					new JSONAsyncTask().execute("https://shop.example/api/login.php");
				}
			}
		});
	}

	/**
	 * Inner, non-static class, so it reaches the activity's fields and getSharedPreferences
	 * through the enclosing instance.
	 */
	class JSONAsyncTask extends AsyncTask<String, Void, JSONObject> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			tv1.setText("Please Wait...");
		}

		@Override
		protected JSONObject doInBackground(String... urls) {
			try {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("username", str1));
				params.add(new BasicNameValuePair("password", str2));

				HttpPost httppost = new HttpPost(urls[0]);
				httppost.setEntity(new UrlEncodedFormEntity(params));
				HttpClient httpclient = new DefaultHttpClient();
				HttpResponse response = httpclient.execute(httppost);

				String result = EntityUtils.toString(response.getEntity());
				// A status other than 200 skips parsing and falls through to return null.
				if (response.getStatusLine().getStatusCode() == 200){
					// Expects a body shaped like {"actors":[{...}]}. A missing key or an empty
					// array throws JSONException, which is caught below and also yields null.
					return new JSONObject(result).getJSONArray("actors").getJSONObject(0);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(JSONObject actor) {
			// Null means a wrong password, an unreachable server or a malformed reply alike, so
			// all three show the same text and the screen stays open.
			if(actor==null){
				tv1.setText("Wrong Username or Password");
				return;
			}
			SharedPreferences.Editor editor = getSharedPreferences("shopprefs", MODE_PRIVATE).edit();
			editor.putString("username", str1);
			// optString returns an empty string for an absent key, so missing profile fields are
			// stored as empty rather than failing.
			editor.putString("fullname", actor.optString("fullname"));
			editor.putString("email", actor.optString("email"));
			editor.putString("mobile", actor.optString("mobile"));
			editor.apply();
			// Finishing comes after apply(), and apply updates the in-memory preferences at once,
			// so screens shown next already see the new values.
			finish();
		}
	}
}
