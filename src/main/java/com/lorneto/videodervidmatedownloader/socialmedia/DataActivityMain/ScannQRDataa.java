package com.lorneto.videodervidmatedownloader.socialmedia.DataActivityMain;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A plain screen that shows its label.
 */
public class ScannQRDataa extends AppCompatActivity {
}
