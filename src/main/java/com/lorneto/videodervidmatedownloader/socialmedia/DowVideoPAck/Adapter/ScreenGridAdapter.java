/*
 * Shows each name in the given list as a text row using the platform's simple_list_item_1 layout;
 * the adapter adds no behaviour of its own.
 */
package com.lorneto.videodervidmatedownloader.socialmedia.DowVideoPAck.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * One tile a name on the home screen's grid, in the order given.
 */
public class ScreenGridAdapter extends ArrayAdapter<String> {
    public ScreenGridAdapter(Context context, ArrayList<String> names) {
        super(context, android.R.layout.simple_list_item_1, names);
    }
}
