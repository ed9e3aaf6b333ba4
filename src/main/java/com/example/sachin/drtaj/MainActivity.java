/*
 * Launcher activity whose container_body holds one fragment at a time. It starts with Timings, and
 * the options menu replaces the fragment with Timings, Newcart or Profile.
 */
package com.example.sachin.drtaj;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Launcher; shows Timings in container_body, and its menu swaps Timings, the cart or Profile in.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the previous fragment itself, so adding
        // Timings again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container_body, new Timings()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment fragment;
        switch (item.getItemId()) {
            case R.id.action_timings: fragment = new Timings(); break;
            case R.id.action_cart: fragment = new Newcart(); break;
            case R.id.action_profile: fragment = new Profile(); break;
            default: return super.onOptionsItemSelected(item);
        }
        // Menu switches replace without addToBackStack, so Back does not step through earlier menu
        // choices; Newcart's button does add to the back stack.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_body, fragment).commit();
        return true;
    }
}
