/*
 * ArrayAdapter that shows each Mycart as a row with its name, size, quantity and price. It
 * recycles the view it is given and inflates the layout passed to the constructor only when there
 * is none.
 */
package com.example.sachin.drtaj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.sachin.drtaj.Model.Mycart;
import com.example.sachin.drtaj.R;

import java.util.ArrayList;

/**
 * Order review rows: name, size, quantity and price of each cart row.
 */
public class Review extends ArrayAdapter<Mycart> {

    /**
     * Inflater and layout id kept from the constructor for use in getView.
     */
    LayoutInflater vi;
    int Resource;

    public Review(Context context, int resource, ArrayList<Mycart> objects) {
        super(context, resource, objects);
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // A recycled row is reused as is, and all four fields are overwritten below, so stale text
        // does not carry over.
        if (v == null) {
            // Inflated with a null parent, so layout parameters in the row's root are not applied
            // against the list.
            v = vi.inflate(Resource, null);
        }
        // The getters return strings, so quantity and price are set as text exactly as stored,
        // with no formatting.
        Mycart item = getItem(position);
        ((TextView) v.findViewById(R.id.name)).setText(item.getName());
        ((TextView) v.findViewById(R.id.size)).setText(item.getsize());
        ((TextView) v.findViewById(R.id.qty)).setText(item.getqty());
        ((TextView) v.findViewById(R.id.price)).setText(item.getprice());
        return v;
    }
}
