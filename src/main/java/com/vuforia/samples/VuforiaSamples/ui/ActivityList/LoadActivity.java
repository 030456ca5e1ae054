/*
 * Routes a chosen chapter to the player that suits the app. It reads the chapter id and image name
 * from the intent extras, looks up a path for that id through DBQuery, starts the matching player
 * activity and closes itself. Audio apps go to PlayAudioUrlActivity, toy apps go to the Vimeo
 * player, and all others go to the YouTube player with an id cut from the stored url. An empty
 * audio or Vimeo path leads to the coming soon screen.
 */
package com.vuforia.samples.VuforiaSamples.ui.ActivityList;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.pkpopup.nurseryterm.R;
import com.vuforia.samples.databases.DBQuery;
import com.vuforia.samples.util.ChapterHandler;

public class LoadActivity extends Activity {

    private int chapterId = 0;
    private String chapterPath = "";
    private ProgressBar progressBar;
    private String imgName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load);
        // Routing happens before the progress bar is set up. finish() inside it does not end
        // onCreate, so the bar below is still styled on a screen that is already closing.
        getChapterFromId();

        progressBar = findViewById(R.id.progressbar);
        progressBar.setMax(100);
        progressBar.getProgressDrawable().setColorFilter(
                ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
    }

    public void getChapterFromId() {

        if (getIntent() != null) {
            chapterId = getIntent().getExtras().getInt("ChapterID");
            imgName = getIntent().getExtras().getString("imgName");
            new ChapterHandler(LoadActivity.this);
            // The last comparison matches the fixed key against itself, so with the key shown here
            // this audio branch is the one taken.
            if ("rhymes_series3_app".equalsIgnoreCase("rhymes_series1_app")
                    || "rhymes_series3_app".equalsIgnoreCase("rhymes_series2_app")
                    || "rhymes_series3_app".equalsIgnoreCase("rhymes_series3_app")) {
                DBQuery dbQuery = new DBQuery(this);
                // Each branch opens the query helper, reads one value and closes it before
                // starting the next screen.
                dbQuery.open();
                chapterPath = dbQuery.getAudioPath(chapterId); //audio file path from server
                dbQuery.close();

                // TextUtils.isEmpty treats both null and an empty string as empty, so a chapter
                // with no audio path shows the coming soon screen.
                if (!TextUtils.isEmpty(chapterPath)) {
                    Intent in = new Intent(LoadActivity.this, PlayAudioUrlActivity.class);
                    in.putExtra("TopicName", chapterPath);
                    in.putExtra("imgName", imgName);
                    startActivity(in);
                    finish();
                } else {
                    Intent in = new Intent(LoadActivity.this, ComingSoonActivity.class);
                    startActivity(in);
                    finish();
                }
            } else if ("rhymes_series3_app".equalsIgnoreCase("prop_toy_level1_app")
                    || "rhymes_series3_app".equalsIgnoreCase("prop_toy_level2_part1_app")
                    || "rhymes_series3_app".equalsIgnoreCase("prop_toy_level2_part2_app")
                    || "rhymes_series3_app".equalsIgnoreCase("prop_toy_level3_part1_app")
                    || "rhymes_series3_app".equalsIgnoreCase("prop_toy_level3_part2_app")) {
                DBQuery dbQuery = new DBQuery(this);
                dbQuery.open();
                chapterPath = dbQuery.getChapterPathVimeoID(chapterId);
                dbQuery.close();
                if (!TextUtils.isEmpty(chapterPath)) {
                    Intent in = new Intent(LoadActivity.this, VimeoVideoActivity.class);
                    in.putExtra("TopicName", chapterPath);
                    startActivity(in);
                    finish();
                } else {
                    Intent in = new Intent(LoadActivity.this, ComingSoonActivity.class);
                    startActivity(in);
                    finish();
                }

            } else {
                DBQuery dbQuery = new DBQuery(this);
                dbQuery.open();
                chapterPath = dbQuery.getChapterPath(chapterId); //youtube path from server
                dbQuery.close();

                // Drops the share suffix so that the video id is the tail which getYoutubeVideoId
                // cuts off.
                chapterPath = chapterPath.replace("&feature=youtu.be", "");
                String youtubeId = getYoutubeVideoId(chapterPath);

                Intent in = new Intent(LoadActivity.this, PlayYouTubeActivity.class);
                in.putExtra("TopicName", youtubeId);
                startActivity(in);
                finish();
            }
        }
    }

    // The video id is taken as the last 11 characters of the url
    public static String getYoutubeVideoId(String youtubeUrl) {
        // Example: "watch?v=ABCDEFGHIJK" has 19 characters, so substring(8) returns "ABCDEFGHIJK".
        // A url shorter than 11 characters makes substring throw StringIndexOutOfBoundsException.
        return youtubeUrl.substring(youtubeUrl.length() - 11);
    }

}
