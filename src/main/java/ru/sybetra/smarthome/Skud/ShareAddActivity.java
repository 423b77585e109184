/*
 * Shows an address entry screen: it inflates the share-add layout, sets the toolbar title to the
 * enter-address string, and binds the locality, street, home, porch and flat inputs and a Next
 * button to fields for later use.
 */
package ru.sybetra.smarthome.Skud;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.material.textfield.TextInputEditText;

import ru.sybetra.smarthome.Activity.BaseActivity;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Views.Toolbar;

public class ShareAddActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextInputEditText etLocality;
    private TextInputEditText etStreet;
    private TextInputEditText etHome;
    private TextInputEditText etPorch;
    private TextInputEditText etFlat;
    private Button btnNext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_add);
        // The toolbar and fields are looked up only after setContentView, because findViewById
        // searches the layout inflated there and returns null before it.
        setupToolbar();

        etLocality = findViewById(R.id.etLocality);
        etStreet = findViewById(R.id.etStreet);
        etHome = findViewById(R.id.etHome);
        etPorch = findViewById(R.id.etPorch);
        etFlat = findViewById(R.id.etFlat);

        btnNext = findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.enter_addr));

    }
}
