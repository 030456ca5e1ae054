package com.vuforia.samples.VuforiaSamples.ui.ActivityList;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.pkpopup.nurseryterm.R;

/**
 * Plays the song at the AudioURL extra with media controls and, while it plays, shows the picture
 * of the scanned page: the drawable named like the page in the imgName extra.
 */
public class VideoViewActivity extends Activity {

    private VideoView videoView;
    private ImageView imgPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        videoView = findViewById(R.id.video_view);
        imgPage = findViewById(R.id.img_page);

        String audioURL = getIntent().getExtras().getString("AudioURL");
        String imgName = getIntent().getExtras().getString("imgName");
        imgPage.setImageResource(getResources().getIdentifier(imgName, "drawable", getPackageName()));

        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoPath(audioURL);
        videoView.start();
    }
}
