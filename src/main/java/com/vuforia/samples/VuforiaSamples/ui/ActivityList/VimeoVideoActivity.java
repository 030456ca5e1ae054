package com.vuforia.samples.VuforiaSamples.ui.ActivityList;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.pkpopup.nurseryterm.R;

/**
 * Plays the Vimeo video whose id LoadActivity passes as TopicName, in Vimeo's own player page.
 */
public class VimeoVideoActivity extends Activity {

    private static final String VIMEO_PLAYER_URL = "https://player.vimeo.com/video/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vimeo_video);
        WebView webView = findViewById(R.id.web_view);
        // The player page needs JavaScript to play.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(VIMEO_PLAYER_URL + getIntent().getExtras().getString("TopicName"));
    }
}
