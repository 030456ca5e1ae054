/*
 * Plays one YouTube video full screen, taking its id from the TopicName extra. The
 * YouTubePlayerView is initialized asynchronously. On success the video is loaded with minimal
 * controls if an id is present; on failure the activity closes. A separate method builds an
 * interstitial ad, chooses its ad unit by comparing the fixed app key with a list of keys, and
 * shows the ad as soon as it finishes loading.
 */
package com.vuforia.samples.VuforiaSamples.ui.ActivityList;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.pkpopup.nurseryterm.R;

import java.util.ArrayList;

public class PlayYouTubeActivity extends YouTubeBaseActivity {

    private InterstitialAd mInterstitialAd;
    private String videoId;
    private YouTubePlayerView youTubePlayerView;
    private ArrayList<String> list = new ArrayList<String>();
    private String strTopicName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_play_you_tube);
        // With no intent, only a toast is shown. strTopicName stays empty and the player later
        // skips loading.
        if (getIntent() != null) {
            strTopicName = getIntent().getExtras().getString("TopicName");
        } else {
            Toast.makeText(this, "Not valid topic url", Toast.LENGTH_SHORT).show();
        }
        youTubePlayerView = findViewById(R.id.player);
        // Lets the player view take part in saving and restoring instance state.
        youTubePlayerView.setSaveEnabled(true);

        // initiate youtube player
        youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY",
                new YouTubePlayer.OnInitializedListener() {

                    // Runs later, once the player service is ready, not during the initialize call
                    // itself.
                    @Override
                    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                                        YouTubePlayer player, boolean wasRestored) {

                        // TextUtils.isEmpty covers both null and empty ids, so no load is tried
                        // without one. The state listener is still attached either way.
                        if (!TextUtils.isEmpty(strTopicName)) {
                            player.loadVideo(strTopicName);
                            // Switches straight to full screen with the minimal control style
                            // before starting playback.
                            player.setFullscreen(true);
                            player.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
                            player.play();
                        }

                        // Hooking player state change listener
                        player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {

                            // All six callbacks are empty, so starts, ends, ads and errors leave
                            // the activity as it is.
                            @Override
                            public void onVideoStarted() {
                            }

                            @Override
                            public void onVideoEnded() {
                            }

                            @Override
                            public void onLoading() {
                            }

                            @Override
                            public void onLoaded(String videoId) {
                            }

                            @Override
                            public void onError(YouTubePlayer.ErrorReason reason) {
                            }

                            @Override
                            public void onAdStarted() {
                            }
                        });
                    }

                    @Override
                    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                                        YouTubeInitializationResult result) {
                        // When the player cannot initialize, the screen just closes without
                        // telling the user why.
                        finish();
                    }
                });
    }

    private void showInterstitial() {

        // A new ad object is made on each call, replacing any earlier one.
        mInterstitialAd = new InterstitialAd(this);
        // The first key that equals the fixed app key, ignoring case, picks the ad unit. The key
        // shown here equals none of them, so no branch in this chain runs.
        if ("rhymes_series3_app".equalsIgnoreCase("guj_jr_kg_term1_app")) {

            mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_1");
        } else if ("rhymes_series3_app".equalsIgnoreCase("guj_jr_kg_term2_app")) {
            mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_2");

        } else if ("rhymes_series3_app".equalsIgnoreCase("eng_jr_kg_term1_app")) {
            mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_3");
        } else if ("rhymes_series3_app".equalsIgnoreCase("eng_jr_kg_term2_app")) {
            mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_4");
        } else if ("rhymes_series3_app".equalsIgnoreCase("eng_sr_kg_term1_app")) {
            mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_5");
        } else if ("rhymes_series3_app".equalsIgnoreCase("eng_sr_kg_term2_app")) {
            mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_6");
        } else if ("rhymes_series3_app".equalsIgnoreCase("guj_sr_kg_term1_app")) {
            mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_7");
        } else if ("rhymes_series3_app".equalsIgnoreCase("guj_sr_kg_term2_app")) {
            mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_8");
        } else if ("rhymes_series3_app".equalsIgnoreCase("eng_nursery_term1_app")) {
            mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_9");
        } else if ("rhymes_series3_app".equalsIgnoreCase("eng_nursery_term2_app")) {
            mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_10");
        } else if ("rhymes_series3_app".equalsIgnoreCase("pk_ws_capital_letter_eng_app")) {
            mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID_10");
        } else if ("rhymes_series3_app".equalsIgnoreCase("pk_ws_small_letter_eng_app")) {
            // For these three keys the SDK is initialized with the given id instead of setting an
            // ad unit on the ad object.
            MobileAds.initialize(this, "YOUR_AD_UNIT_ID_11");
        } else if ("rhymes_series3_app".equalsIgnoreCase("pk_ws_capitalnsmall_letter_eng_app")) {
            MobileAds.initialize(this, "YOUR_AD_UNIT_ID_12");
        } else if ("rhymes_series3_app".equalsIgnoreCase("pk_ws_lakhie_kakko_guj_app")) {
            MobileAds.initialize(this, "YOUR_AD_UNIT_ID_13");
        }

        // The listener is attached before loadAd so that the loaded callback cannot be missed.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Shows the ad over the activity as soon as it has loaded.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load only reaches the base listener; nothing is shown and no retry is
                // made.
                super.onAdFailedToLoad(errorCode);
            }
        });

        // A default request with no extra targeting. Loading is asynchronous and ends in one of
        // the two callbacks above.
        AdRequest ad = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(ad);

    }

}
