/*
 * The activation calls back into this activity through both activationComplete methods, and the
 * array form is joined with spaces and handled like a single answer.
 */
package com.vuforia.samples.kyc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.pkpopup.nurseryterm.R;
import com.selmeria.registration.ActivationService;
import com.selmeria.registration.ContentActivation;
import com.selmeria.registration.CustomExceptions;
import com.selmeria.registration.IdealLicense;
import com.vuforia.samples.VuforiaSamples.app.ImageTargets.ImageTargets;

/**
 * Registers a scratch card for a user who is not free. Register checks the entered code against
 * the licence database and shows each answer; a valid card's licence is stored, and then image
 * targets open.
 */
public class DemoCardRegisterActivity extends AppCompatActivity implements ActivationService {

    private EditText etCardCode;
    private ContentActivation contentActivation;
    /**
     * Never reset, so once one insert has started, every later "Valid" from any code entered on
     * this screen is only shown.
     */
    private boolean isInserting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_card_register);
        // Opens the licence database before any click, because the activation is given
        // IdealLicense.database; recreating the activity closes and reopens it.
        IdealLicense.initialization(this, "");

        etCardCode = (EditText) findViewById(R.id.etCardCode);
        findViewById(R.id.btnRegister).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces around the code are dropped before the length check.
                String code = etCardCode.getText().toString().trim();
                // ContentActivation reads all 20 characters of a code.
                if (code.length() != 20) {
                    Toast.makeText(DemoCardRegisterActivity.this, "Enter the 20-character card code",
                            Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    // Each click replaces the previous ContentActivation, and the insert in
                    // activationComplete uses this field, so the licence stored belongs to the
                    // most recent code.
                    contentActivation = new ContentActivation(DemoCardRegisterActivity.this, code,
                            IdealLicense.database, DemoCardRegisterActivity.this);
                    contentActivation.conversionToPlainText();
                } catch (CustomExceptions e) {
                    Toast.makeText(DemoCardRegisterActivity.this, e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void activationComplete(String result) {
        Toast.makeText(this, result, Toast.LENGTH_LONG).show();
        if ("Valid".equals(result) && !isInserting) {
            // Storing the licence answers "Valid" again, so it is started only once.
            isInserting = true;
            contentActivation.insertActivatedLicenceInfo(contentActivation.getPlaintext());
        } else if ("ALL".equals(result)) {
            startActivity(new Intent(this, ImageTargets.class));
            finish();
        }
    }

    @Override
    public void activationComplete(String[] result) {
        // A one-element array such as {"ALL"} joins to "ALL" and is handled like the string form;
        // a longer array acts only if its joined text matches exactly.
        activationComplete(TextUtils.join(" ", result));
    }
}
