package com.lorneto.videodervidmatedownloader;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A plain screen that shows its label.
 */
public class pinterestUrl extends AppCompatActivity {
}
