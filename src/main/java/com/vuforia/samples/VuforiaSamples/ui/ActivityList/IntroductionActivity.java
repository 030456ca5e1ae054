/*
 * Asks whether the user owns the printed book and, on Yes, takes them through a terms dialog
 * before sending them into the app. No just closes the screen. Yes opens a full-screen dialog that
 * shows the bundled terms page in a WebView. Accepting writes the app type, book and free-user
 * flags to preferences and starts either the image-target scanner or the card registration screen.
 * The first time the scanner path is chosen, a one-time augmented reality notice must be
 * confirmed, and its OK button also closes the terms dialog through the shared termsDialog field.
 */
package com.vuforia.samples.VuforiaSamples.ui.ActivityList;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.pkpopup.nurseryterm.R;
import com.vuforia.samples.VuforiaSamples.app.ImageTargets.ImageTargets;
import com.vuforia.samples.VuforiaSamples.ui.ActivityList.util.PrefrenceHelper;
import com.vuforia.samples.kyc.DemoCardRegisterActivity;
import com.vuforia.samples.util.AppConstant;
import com.vuforia.samples.util.PrefHelper;

public class IntroductionActivity extends AppCompatActivity {

    private Button btnYes, btnNo;
    private TextView tvTitle;
    /**
     * Set by showTermsConditionsDialog each time it opens a dialog, so it points to the latest
     * terms dialog. showAugmentedRealityDialog dismisses it, which works because that dialog is
     * only reached from the terms dialog's accept button.
     */
    private Dialog termsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_introduction);

        // Calling to find out the elements
        btnYes = findViewById(R.id.btnYes);
        btnNo = findViewById(R.id.btnNo);
        tvTitle = findViewById(R.id.tvTitle);
        // The question text is built at runtime from the app_name string resource rather than from
        // a fixed layout string.
        tvTitle.setText("Do you have " + getResources().getString(R.string.app_name) + " Book?");

        // Click action on btnYes
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTermsConditionsDialog();
            }
        });

        // Click action on btnNo
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without writing any preference.
                finish();
            }
        });
    }

    public void showTermsConditionsDialog() {

        // A new dialog is built on every Yes tap, and the termsDialog field is replaced with it.
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        termsDialog = dialog;
        dialog.setContentView(R.layout.dialog_webview_layout);

        WebView webView = dialog.findViewById(R.id.webView);
        Button btnAccept = dialog.findViewById(R.id.btnDialogAccept);
        Button btnDecline = dialog.findViewById(R.id.btnDialogDecline);
        WebSettings webSettings = webView.getSettings();
        // Scripts in the terms page run only because JavaScript is switched on here. Load errors
        // are shown as a short toast while the dialog stays open.
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(IntroductionActivity.this, description, Toast.LENGTH_SHORT).show();
            }
        });
        // The page comes from the app's own assets folder, so no network is needed to read the
        // terms.
        webView.loadUrl("file:///android_asset/app-terms-and-conditions.html");
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the fixed app key with each listed key, ignoring case. The key shown
                // here is the last entry in the list, so accepting goes down this scanner path.
                if ("rhymes_series3_app".equalsIgnoreCase("guj_jr_kg_term1_app")
                        || "rhymes_series3_app".equalsIgnoreCase("guj_jr_kg_term2_app")
                        || "rhymes_series3_app".equalsIgnoreCase("eng_jr_kg_term1_app")
                        || "rhymes_series3_app".equalsIgnoreCase("eng_jr_kg_term2_app")
                        || "rhymes_series3_app".equalsIgnoreCase("eng_sr_kg_term1_app")
                        || "rhymes_series3_app".equalsIgnoreCase("eng_sr_kg_term2_app")
                        || "rhymes_series3_app".equalsIgnoreCase("guj_sr_kg_term1_app")
                        || "rhymes_series3_app".equalsIgnoreCase("guj_sr_kg_term2_app")
                        || "rhymes_series3_app".equalsIgnoreCase("eng_nursery_term1_app")
                        || "rhymes_series3_app".equalsIgnoreCase("eng_nursery_term2_app")
                        || "rhymes_series3_app".equalsIgnoreCase("pk_ws_capital_letter_eng_app")
                        || "rhymes_series3_app".equalsIgnoreCase("pk_ws_small_letter_eng_app")
                        || "rhymes_series3_app".equalsIgnoreCase("pk_ws_capitalnsmall_letter_eng_app")
                        || "rhymes_series3_app".equalsIgnoreCase("pk_ws_lakhie_kakko_guj_app")
                        || "rhymes_series3_app".equalsIgnoreCase("rhymes_series1_app")
                        || "rhymes_series3_app".equalsIgnoreCase("rhymes_series2_app")
                        || "rhymes_series3_app".equalsIgnoreCase("rhymes_series3_app")) {
                    // The notice flag defaults to false, so on a first accept the notice dialog
                    // opens on top of the terms dialog, and this branch waits for its OK.
                    boolean isShowConfirmDisclaimer = PrefHelper.getBoolean(AppConstant.IS_CONFIRM_AR_DIALOG, false);
                    if (!isShowConfirmDisclaimer) {
                        showAugmentedRealityDialog();
                    } else {
                        // These three writes mirror the ones in the notice dialog's OK handler.
                        // Keep both in step so that either route leaves the same preferences.
                        PrefrenceHelper.setAppType(IntroductionActivity.this, 1);
                        PrefrenceHelper.setCheckBook(IntroductionActivity.this, true);
                        PrefrenceHelper.setIsFreeUser(IntroductionActivity.this, true);
                        Intent in = new Intent(IntroductionActivity.this, ImageTargets.class);
                        startActivity(in);
                        // The dialog is dismissed before finish so it is not left attached to the
                        // window of a destroyed activity.
                        dialog.dismiss();
                        finish();
                    }
                } else {
                    // Other keys mark the user as app type 2 and not free, and send them to card
                    // registration instead of the scanner.
                    PrefrenceHelper.setAppType(IntroductionActivity.this, 2);
                    PrefrenceHelper.setCheckBook(IntroductionActivity.this, true);
                    PrefrenceHelper.setIsFreeUser(IntroductionActivity.this, false);
                    Intent in = new Intent(IntroductionActivity.this, DemoCardRegisterActivity.class);
                    startActivity(in);
                    dialog.dismiss();
                    finish();
                }
            }
        });
        btnDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining only closes the dialog; the user stays on the question screen and
                // nothing is saved.
                dialog.dismiss();
            }
        });
        // Stretches the dialog window to fill the screen in both directions.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    public void showAugmentedRealityDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        dialog.setContentView(R.layout.dialog_augmented_reality);
        // Back dismisses this notice without saving the flag, so the next accept shows it again.
        dialog.setCancelable(true);
        Button btnDialogOk = dialog.findViewById(R.id.btnDialogOk);
        btnDialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored first, so later accepts skip this notice and take the direct branch in
                // the accept handler.
                PrefHelper.setBoolean(AppConstant.IS_CONFIRM_AR_DIALOG, true);
                PrefrenceHelper.setAppType(IntroductionActivity.this, 1);
                PrefrenceHelper.setCheckBook(IntroductionActivity.this, true);
                PrefrenceHelper.setIsFreeUser(IntroductionActivity.this, true);
                Intent in = new Intent(IntroductionActivity.this, ImageTargets.class);
                startActivity(in);
                dialog.dismiss();
                // Closes the terms dialog that is still showing underneath, before the activity
                // finishes.
                termsDialog.dismiss();
                finish();
            }
        });

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
    }
}
