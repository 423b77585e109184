/*
 * Shows the activity_debug layout and keeps a reference to its logcat text view, which nothing
 * here fills.
 */
package ru.sybetra.smarthome.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ru.sybetra.smarthome.R;

public class DebugActivity extends AppCompatActivity {

    TextView logcatTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);

        logcatTv = findViewById(R.id.logcat);
    }
}
