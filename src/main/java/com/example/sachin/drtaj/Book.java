/*
 * Fragment that inflates the booking layout and shows the string passed as its "pid" argument in
 * the place label.
 */
package com.example.sachin.drtaj;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Booking screen for the place named by the "pid" argument.
 */
public class Book extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.book, container, false);
        TextView place = (TextView) rootView.findViewById(R.id.place);
        // Needs arguments holding "pid" before it is shown, because getArguments() is null
        // otherwise and this line would throw; AppTest opens it this way from each Timings card.
        place.setText(getArguments().getString("pid"));
        return rootView;
    }
}
