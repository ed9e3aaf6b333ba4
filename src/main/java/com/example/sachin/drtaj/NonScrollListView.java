/*
 * ListView subclass whose only constructor passes the context on to ListView.
 */
package com.example.sachin.drtaj;

import android.content.Context;
import android.widget.ListView;

public class NonScrollListView extends ListView {

    public NonScrollListView(Context context) {
        super(context);
    }
}
