/*
 * Shows the timing layout as a fragment and turns seven of its cards into buttons that each open a
 * Book fragment for one city. Every click builds a fresh Book and hands it the city name in an
 * argument Bundle under the key "pid". It then swaps the Book into container_body through a
 * back-stack transaction, so Back returns to this screen.
 */
package com.example.sachin.drtaj;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class Timings extends Fragment {
    LinearLayout navigationView;
    NonScrollListView mDrawerList_Left;
    NonScrollListView mDrawerList_Left2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment for options-menu callbacks; without it the host activity never
        // calls onPrepareOptionsMenu here.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.timing, container, false);
        // Each card is looked up by id in the inflated root; an id missing from the timing layout
        // makes findViewById return null and the following setOnClickListener throw.
        CardView palwalCard= (CardView) rootView.findViewById(R.id.ucardid1);
        palwalCard.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Fragment home = new Book();
                Bundle bundle = new Bundle();
                // Book receives the city text, here "Palwal", under the key "pid", the same key
                // every card uses.
                bundle.putString("pid", "Palwal");
                FragmentManager FM = getFragmentManager();
                // Arguments are attached before the commit so they are already present when the
                // transaction creates Book.
                home.setArguments(bundle);
                // This entry is pushed with a null name while the other six use "Booknow"; all
                // return here on Back, but a popBackStack by the name "Booknow" will not match
                // this one.
                FM.beginTransaction().replace(R.id.container_body, home).addToBackStack(null).commit();
            }

        });
         // From here each card repeats the Palwal handler, differing only in the city string and
         // in the back-stack name "Booknow".
         CardView delhiCard= (CardView) rootView.findViewById(R.id.ucardid3);
        delhiCard.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Fragment home = new Book();
                Bundle bundle = new Bundle();
                bundle.putString("pid", "Delhi");
                FragmentManager FM = getFragmentManager();
                home.setArguments(bundle);
                FM.beginTransaction().replace(R.id.container_body, home).addToBackStack("Booknow").commit();
            }

        });
        CardView mathuraCard= (CardView) rootView.findViewById(R.id.ucardid5);
        mathuraCard.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Fragment home = new Book();
                Bundle bundle = new Bundle();
                bundle.putString("pid", "Mathura");
                FragmentManager FM = getFragmentManager();
                home.setArguments(bundle);
                FM.beginTransaction().replace(R.id.container_body, home).addToBackStack("Booknow").commit();
            }

        });
     CardView agraCard= (CardView) rootView.findViewById(R.id.ucardid6);
        agraCard.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Fragment home = new Book();
                Bundle bundle = new Bundle();
                bundle.putString("pid", "Agra");
                FragmentManager FM = getFragmentManager();
                home.setArguments(bundle);
                FM.beginTransaction().replace(R.id.container_body, home).addToBackStack("Booknow").commit();
            }

        });
        CardView aligarhCard= (CardView) rootView.findViewById(R.id.ucardid7);
        aligarhCard.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Fragment home = new Book();
                Bundle bundle = new Bundle();
                bundle.putString("pid", "Aligarh");
                FragmentManager FM = getFragmentManager();
                home.setArguments(bundle);
                FM.beginTransaction().replace(R.id.container_body, home).addToBackStack("Booknow").commit();
            }

        });
        CardView kosiCard= (CardView) rootView.findViewById(R.id.ucardid8);
        kosiCard.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Fragment home = new Book();
                Bundle bundle = new Bundle();
                bundle.putString("pid", "Kosi");
                FragmentManager FM = getFragmentManager();
                home.setArguments(bundle);
                FM.beginTransaction().replace(R.id.container_body, home).addToBackStack("Booknow").commit();
            }

        });
        CardView firozabadCard= (CardView) rootView.findViewById(R.id.ucardid9);
        firozabadCard.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Fragment home = new Book();
                Bundle bundle = new Bundle();
                bundle.putString("pid", "Firozabad");
                FragmentManager FM = getFragmentManager();
                home.setArguments(bundle);
                FM.beginTransaction().replace(R.id.container_body, home).addToBackStack("Booknow").commit();
            }

        });
        // All seven listeners call getFragmentManager() at click time, so a click must arrive while
        // the fragment is still attached.
        return rootView;
    }



    /**
     * Only forwards to the superclass; no attach-time setup is done here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    /**
     * Only forwards to the superclass.
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }
}
