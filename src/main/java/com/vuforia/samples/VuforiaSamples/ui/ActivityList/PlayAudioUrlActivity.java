/*
 * Offers two buttons for one rhyme: play the recorded track, or sing along to the instrumental
 * one. Each button opens VideoViewActivity with a url built from AppConstant.IP_INTERNET and the
 * TopicName extra. Both buttons first check for a network and show a network dialog when there is
 * none. The screen also shows the app's version name, and the MediaPlayer it creates is released
 * in onDestroy.
 */
package com.vuforia.samples.VuforiaSamples.ui.ActivityList;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pkpopup.nurseryterm.R;
import com.vuforia.samples.VuforiaSamples.ui.ActivityList.util.NetUtils;
import com.vuforia.samples.util.AppConstant;

public class PlayAudioUrlActivity extends Activity {


    Button btnPlay, btnSing;
    private TextView tvVersion;
    LinearLayout relativeLayout;
    String AudioURL = "";
    boolean isPlaying = true;
    MediaPlayer mediaplayer;
    private String imgName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_audio_url);
        btnPlay = findViewById(R.id.btn_play);
        btnSing = findViewById(R.id.btn_sing);
        tvVersion = findViewById(R.id.tvVersion);
        relativeLayout = findViewById(R.id.relative);
        // The last comparison matches the fixed key against itself, so with the key shown here the
        // rhymes background is always applied.
        if ("rhymes_series3_app".equalsIgnoreCase("rhymes_series1_app")
                || "rhymes_series3_app".equalsIgnoreCase("rhymes_series2_app")
                || "rhymes_series3_app".equalsIgnoreCase("rhymes_series3_app")) {

            relativeLayout.setBackgroundResource(R.drawable.rhymes);

        }
        // Only a series 1 key restyles the buttons. With the key shown here the comparison is
        // false, and the layout's own button look stays.
        if ("rhymes_series3_app".equalsIgnoreCase("rhymes_series1_app")) {
            btnPlay.setBackground(getResources().getDrawable(R.drawable.rounded_box_btn_bg));
            btnSing.setBackground(getResources().getDrawable(R.drawable.rounded_box_btn_bg_one));
            btnSing.setTextColor(getResources().getColor(R.color.light_blue));
            btnPlay.setTextColor(getResources().getColor(R.color.light_blue));
        }
        // The full url is AppConstant.IP_INTERNET followed by the TopicName path. playAudio and
        // singAudio rebuild it the same way on every tap.
        AudioURL = AppConstant.IP_INTERNET + getIntent().getExtras().getString("TopicName");
        imgName = getIntent().getExtras().getString("imgName");
        mediaplayer = new MediaPlayer();
        mediaplayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtils.isNetworkAvailable(PlayAudioUrlActivity.this)) {
                    playAudio();
                } else {
                    NetUtils.showNetworkDiaqlog(PlayAudioUrlActivity.this);
                }
            }
        });
        btnSing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtils.isNetworkAvailable(PlayAudioUrlActivity.this)) {
                    singAudio();
                } else {
                    NetUtils.showNetworkDiaqlog(PlayAudioUrlActivity.this);
                }
            }
        });

        // getVersionName returns an empty string on failure, so the label then reads just "Version
        // - ".
        tvVersion.setText("Version - " + getVersionName());
    }

    public String getVersionName() {
        try {
            // Looks up this app's own package; any exception is printed and the method falls back
            // to an empty string.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onDestroy() {
        mediaplayer.release();
        super.onDestroy();
    }


    private void playAudio() {

        AudioURL = AppConstant.IP_INTERNET + getIntent().getExtras().getString("TopicName");
        Intent in = new Intent(PlayAudioUrlActivity.this, VideoViewActivity.class);
        in.putExtra("AudioURL", AudioURL);
        in.putExtra("imgName", imgName);
        startActivity(in);
    }

    private void singAudio() {
        AudioURL = AppConstant.IP_INTERNET + getIntent().getExtras().getString("TopicName");
        // String.replace swaps every occurrence, not only the folder name: "Audio/RhymeAudio.mp3"
        // becomes "Instrumental Audio/RhymeInstrumental Audio.mp3".
        AudioURL = AudioURL.replace("Audio", "Instrumental Audio");
        Intent in = new Intent(PlayAudioUrlActivity.this, VideoViewActivity.class);
        in.putExtra("AudioURL", AudioURL);
        in.putExtra("imgName", imgName);
        startActivity(in);
    }

}
