/*
 * Builds the settings screen in code: a vertical layout holding a switch bound to the auto-play
 * flag in Settings, and a text row that opens Policy. The switch first shows the stored value and
 * then writes every later change straight back.
 */
package com.lorneto.videodervidmatedownloader.socialmedia.DataActivityMain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorneto.videodervidmatedownloader.Policy;
import com.lorneto.videodervidmatedownloader.socialmedia.AllMediaCllass.Settings;

public class SettingActivity extends AppCompatActivity {
    Switch autoPlayNext;
    TextView privacyPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels (density 2.0 gives 32 px) for the page margin and the policy
        // row's vertical padding.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        autoPlayNext = new Switch(this);
        autoPlayNext.setText("Auto play next video");
        // The stored value is set before the listener is attached, so loading it does not write it
        // back.
        autoPlayNext.setChecked(Settings.isautoplaynextvideo());
        autoPlayNext.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                Settings.setautoplaynextvideo(checked);
            }
        });

        privacyPolicy = new TextView(this);
        privacyPolicy.setText("Privacy policy");
        privacyPolicy.setPadding(0, padding, 0, padding);
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a new Policy screen on each tap; this screen stays underneath.
                startActivity(new Intent(SettingActivity.this, Policy.class));
            }
        });

        layout.addView(autoPlayNext);
        layout.addView(privacyPolicy);
        setContentView(layout);
    }
}
