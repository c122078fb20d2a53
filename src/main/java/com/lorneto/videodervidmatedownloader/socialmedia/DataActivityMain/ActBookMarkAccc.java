/*
 * Shows a title and a one-line empty message for the chosen tab, with the view built in code.
 */
package com.lorneto.videodervidmatedownloader.socialmedia.DataActivityMain;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Bookmarks and history; opens on the tab that the "settab" extra names, 0 Bookmark and 1 History.
 */
public class ActBookMarkAccc extends AppCompatActivity {
    private final String[] tabs = {"Bookmark", "History"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any value other than 1, including a missing extra, selects Bookmark; for example, 2
        // shows "No bookmark yet".
        String tab = tabs[getIntent().getIntExtra("settab", 0) == 1 ? 1 : 0];
        setTitle(tab);
        TextView empty = new TextView(this);
        empty.setText("No " + tab.toLowerCase() + " yet");
        setContentView(empty);
    }
}
