/*
 * Plays one video, chosen by the "name" extra, full screen, with a drawing layer that can be laid
 * over it. getInit builds a table from name to stream address and wires the drawing view, the
 * colour and tool swatches, the play/pause button and the media controller. It then hands the
 * address to MyVideoView and starts playback once the player reports it is prepared. onClick keeps
 * two pieces of shared state, the current colour index and the current tool, so picking a colour
 * or a tool in either order gives the matching stroke. Stopping the activity finishes it, so
 * coming back needs a fresh launch.
 */
package com.vuforia.samples.VuforiaSamples.app.ImageTargets;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.Toast;

import com.pkpopup.nurseryterm.R;

import java.util.HashMap;

public class VideoActivity extends Activity implements View.OnClickListener {

	private static final String TAG = "VideoActivity";
	int SubTopicID;
	String finalPath;
	int TopicID;
	private ImageButton ivPlayPause;
	private MediaController media_Controller;
	private MyVideoView videoview;
	private String v_file_names;
	private DisplayMetrics dm;
	private String name;
	private int index = 0;
	/**
	 * Maps the "name" extra to the address passed to the video view; the table is filled in
	 * getInit before the lookup, so the lookup must stay after the puts.
	 */
	private HashMap<String,String> vlist = new HashMap<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreen_view);
		// Read before getInit because getInit uses it as the key into vlist.
		name =    getIntent().getStringExtra("name");
		getInit();
	}

	private void displayAlertDialog(String message) {
		// You may need a context for the UI dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Vuforia Demo");
		builder.setMessage(message);
		builder.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				});
		builder.setCancelable(false);
		builder.show();
	}

	/**
	 * Runs once from onCreate after setContentView; every findViewById here depends on that layout
	 * already being set.
	 */
	public void getInit() {
		vlist.put("topic_1","https://media.example/demo/sample_video.mp4");
		vlist.put("topic_2","https://media.example/demo/sample_video.mp4");
		vlist.put("topic_3","https://media.example/demo/sample_video.mp4");
		vlist.put("topic_4","https://media.example/demo/sample_video.mp4");
		vlist.put("topic_5","https://media.example/demo/sample_video.mp4");
		vlist.put("topic_6","https://media.example/demo/sample_video.mp4");
		vlist.put("popkorn_g3","https://media.example/demo/sample_video.mp4");
		vlist.put("popkorn_g2","https://media.example/demo/sample_video.mp4");
		vlist.put("popkorn_g1","https://media.example/demo/sample_video.mp4");
		vlist.put("picture_g1","https://media.example/demo/sample_video.mp4");
		vlist.put("line_g1","https://media.example/demo/sample_video.mp4");
		// The drawing layer starts hidden and is only shown when a pen, highlighter or colour
		// button is pressed in onClick.
		paint_linear_layout = findViewById(R.id.paint_linear_layout);
		paint_linear_layout.setVisibility(View.GONE);
		paint_draw_view = new TouchPaintDrawView(this);
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setColor(Color.GREEN);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(12);
		red_lay = findViewById(R.id.red_layout);
		yellow_lay = findViewById(R.id.yellow_layout);
		blue_lay = findViewById(R.id.blue_layout);
		black_lay = findViewById(R.id.black_layout);
		highlight_lay = findViewById(R.id.highlighter_layout);
		pen_lay = findViewById(R.id.pen_layout);
		// The touch drawing view is added as a child of the hidden layer, so hiding that layer
		// also hides and stops the drawing surface.
		paint_linear_layout.addView(paint_draw_view);
		index = 0;
		videoview = findViewById(R.id.videoview);
		ivPlayPause = findViewById(R.id.iv_pause_play);
		ivPlayPause.setOnClickListener(this);
		closePanel = findViewById(R.id.close_layout0);
		closePanel.setVisibility(View.GONE);
		// Created here but only shown by displayDialog; onPrepared dismisses it, and dismissDialog
		// tolerates it never having been shown.
		pd = new ProgressDialog(this);
		// Keeps the button icon and the close panel in step with play state reported by
		// MyVideoView, including changes not made through the button: playing clears the icon and
		// hides the panel, pausing shows the pause icon and the panel.
		videoview.setPlayPauseListener(new MyVideoView.PlayPauseListener() {
			@Override
			public void onPlay() {
				ivPlayPause.setImageResource(android.R.color.transparent);
				closePanel.setVisibility(View.GONE);

			}

			@Override
			public void onPauseVideo() {
				ivPlayPause.setImageResource(android.R.drawable.ic_media_pause);
				closePanel.setVisibility(View.VISIBLE);
			}
		});
		media_Controller = new MediaController(this);
		dm = new DisplayMetrics();
		// Fills dm with the current display size in pixels so the video view is asked to cover at
		// least the whole screen.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int height = dm.heightPixels;
		int width = dm.widthPixels;
		videoview.setMinimumWidth(width);
		videoview.setMinimumHeight(height);
		videoview.setMediaController(media_Controller);
		try {
			// This controller, anchored to the video view, replaces the one set just above, so it
			// is the one left on the view.
			MediaController controller = new MediaController(VideoActivity.this);
			controller.setAnchorView(videoview);
			// Keys must match the "name" extra exactly; a name with no entry gives a null url
			// here, and the dialog below tells the user and closes the screen.
			String url =vlist.get(name);
				videoview.setMediaController(controller);
				videoview.setVideoURI(Uri.parse(url));
		} catch (final Exception e) {
			Log.d("Error", e.getMessage());
			e.printStackTrace();
			displayAlertDialog("This video is not available.");
		}
		videoview.requestFocus();
		// Playback starts on its own only once the player is prepared; calling start before that
		// point would run before the stream is ready.
		videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			public void onPrepared(MediaPlayer mp) {
				dismissDialog();
				videoview.start();
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onPause() {
		Toast.makeText(this, "onPause", Toast.LENGTH_LONG).show();
		super.onPause();
	}

	/**
	 * Finishing here means any pause that moves the activity fully off screen ends it rather than
	 * keeping the video position.
	 */
	@Override
	protected void onStop() {
		Toast.makeText(this, "onStop", Toast.LENGTH_LONG).show();
		super.onStop();
		finish();
	}

	private TouchPaintDrawView paint_draw_view;
	private Paint mPaint;
	private LinearLayout red_lay,yellow_lay,blue_lay,black_lay,highlight_lay,pen_lay;
	private LinearLayout paint_linear_layout;
	private View closePanel;
	/**
	 * Index of the chosen colour: 0 red button, 1 yellow, 2 blue, 3 black; it starts at 0, so the
	 * pen before any colour pick uses the red string.
	 */
	private int color_flag = 0;
	/**
	 * Current tool: 0 pen, 1 highlighter, 2 after erase or close; the colour buttons treat 2 the
	 * same as 0 and draw with the pen branch.
	 */
	private int highlight_flag = 0;

	/**
	 * Colour and tool buttons both read the other flag, so the result does not depend on press
	 * order. Example: yellow sets color_flag to 1, then highlighter sets highlight_flag to 1 and
	 * passes "#80FFFF01"; highlighter first, then yellow, reaches the same string through the
	 * colour case.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_pause_play:
				// Toggles by the player's own state rather than a stored flag, so it stays right
				// even after the view pauses or resumes itself.
				if (videoview.isPlaying()) {
					videoview.pause();
					ivPlayPause.setImageResource(android.R.drawable.ic_media_pause);
				} else {
					videoview.start();
					ivPlayPause.setImageResource(android.R.color.transparent);
				}
				break;

			// Clears strokes and swatch highlights and sets the tool to 2, but leaves the drawing
			// layer visible and color_flag unchanged, so the next pen stroke keeps the last
			// colour.
			case R.id.btn_erase:
				highlight_flag = 2;
				highlight_lay.setBackgroundColor(Color.TRANSPARENT);
				pen_lay.setBackgroundColor(Color.TRANSPARENT);
				red_lay.setBackgroundColor(Color.TRANSPARENT);
				yellow_lay.setBackgroundColor(Color.TRANSPARENT);
				blue_lay.setBackgroundColor(Color.TRANSPARENT);
				black_lay.setBackgroundColor(Color.TRANSPARENT);
				paint_draw_view.deleteAll();
				paint_linear_layout.setBackgroundColor(Color.TRANSPARENT);
				paint_draw_view.invalidate();
				break;

			// Same reset as erase, plus hiding the drawing layer and resuming the video.
			case R.id.close_layout1:
				highlight_flag = 2;
				highlight_lay.setBackgroundColor(Color.TRANSPARENT);
				pen_lay.setBackgroundColor(Color.TRANSPARENT);
				red_lay.setBackgroundColor(Color.TRANSPARENT);
				yellow_lay.setBackgroundColor(Color.TRANSPARENT);
				blue_lay.setBackgroundColor(Color.TRANSPARENT);
				black_lay.setBackgroundColor(Color.TRANSPARENT);
				paint_draw_view.deleteAll();
				paint_linear_layout.setBackgroundColor(Color.TRANSPARENT);
				paint_draw_view.invalidate();
				paint_linear_layout.setVisibility(View.GONE);
				videoview.start();

				break;

			// Reapplies the stored colour as a solid stroke; the highlight swatch is cleared so
			// only the pen swatch looks selected.
			case R.id.btn_pen:
				highlight_lay.setBackgroundColor(Color.TRANSPARENT);
				pen_lay.setBackgroundResource(R.color.light_gray);
				highlight_flag = 0;
				// Plain strings for the pen; the highlighter case below uses the same four strings
				// with "80" placed after the "#".
				if (   color_flag == 0) {
					paint_draw_view.colorChanged("#DF2E26");
				} else if (   color_flag== 1) {
					paint_draw_view.colorChanged("#FFFF01");
				} else if (   color_flag== 2) {
					paint_draw_view.colorChanged("#04309B");
				} else if (   color_flag== 3) {
					paint_draw_view.colorChanged("#000000");
				}
				paint_draw_view.setMarker();
				paint_linear_layout.setVisibility(View.VISIBLE);
				break;
			// Mirrors the pen case with the "80"-prefixed strings, then calls setPaintAlpha with
			// the colour index instead of setMarker.
			case R.id.btn_highlighter:
				pen_lay.setBackgroundColor(Color.TRANSPARENT);
				highlight_lay.setBackgroundResource(R.color.gray);
				highlight_flag = 1;
				if (   color_flag== 0) {
					paint_draw_view.colorChanged("#80DF2E26");
				} else if (   color_flag== 1) {
					paint_draw_view.colorChanged("#80FFFF01");
				} else if (   color_flag== 2) {
					paint_draw_view.colorChanged("#8004309B");
				} else if (   color_flag== 3) {
					paint_draw_view.colorChanged("#80000000");
				}
				paint_draw_view.setPaintAlpha(   color_flag);
				paint_linear_layout.setVisibility(View.VISIBLE);
				break;
			case R.id.btn_red_brush:
				highlight_lay.setBackgroundColor(Color.TRANSPARENT);
				pen_lay.setBackgroundColor(Color.TRANSPARENT);
				red_lay.setBackgroundResource(R.color.gray);
				yellow_lay.setBackgroundColor(Color.TRANSPARENT);
				blue_lay.setBackgroundColor(Color.TRANSPARENT);
				black_lay.setBackgroundColor(Color.TRANSPARENT);

				// Both branches store the same color_flag; only the colour string and the
				// follow-up call differ, chosen by whether the highlighter is the active tool.
				if (   highlight_flag ==1) {
					color_flag =0;
					paint_draw_view.colorChanged("#80DF2E26");
					paint_draw_view.setPaintAlpha(   color_flag);
					paint_linear_layout.setVisibility(View.VISIBLE);
				} else {
					color_flag =0;
					paint_draw_view.colorChanged("#DF2E26");
					paint_draw_view.setMarker();
					paint_linear_layout.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.btn_yellow_brush:
				highlight_lay.setBackgroundColor(Color.TRANSPARENT);
				pen_lay.setBackgroundColor(Color.TRANSPARENT);
				yellow_lay.setBackgroundResource(R.color.gray);
				red_lay.setBackgroundColor(Color.TRANSPARENT);
				blue_lay.setBackgroundColor(Color.TRANSPARENT);
				black_lay.setBackgroundColor(Color.TRANSPARENT);
				if (   highlight_flag ==1) {
					color_flag =1;
					paint_draw_view.colorChanged("#80FFFF01");
					paint_draw_view.setPaintAlpha(  color_flag);
					paint_linear_layout.setVisibility(View.VISIBLE);
				} else {
					color_flag =1;
					paint_draw_view.colorChanged("#FFFF01");
					paint_draw_view.setMarker();
					paint_linear_layout.setVisibility(View.VISIBLE);
				}
				break;

			case R.id.btn_blue_brush:
				highlight_lay.setBackgroundColor(Color.TRANSPARENT);
				pen_lay.setBackgroundColor(Color.TRANSPARENT);
				blue_lay.setBackgroundResource(R.color.gray);
				red_lay.setBackgroundColor(Color.TRANSPARENT);
				yellow_lay.setBackgroundColor(Color.TRANSPARENT);
				black_lay.setBackgroundColor(Color.TRANSPARENT);
				if ( highlight_flag==1) {
					  color_flag =2;
					paint_draw_view.colorChanged("#8004309B");
					paint_draw_view.setPaintAlpha(  color_flag);
					paint_linear_layout.setVisibility(View.VISIBLE);
				} else {
					  color_flag =2;
					paint_draw_view.colorChanged("#04309B");
					paint_draw_view.setMarker();
					paint_linear_layout.setVisibility(View.VISIBLE);
				}
				break;

			case R.id.btn_black_brush:
				highlight_lay.setBackgroundColor(Color.TRANSPARENT);
				pen_lay.setBackgroundColor(Color.TRANSPARENT);
				black_lay.setBackgroundResource(R.color.gray);
				red_lay.setBackgroundColor(Color.TRANSPARENT);
				yellow_lay.setBackgroundColor(Color.TRANSPARENT);
				blue_lay.setBackgroundColor(Color.TRANSPARENT);
				if (   highlight_flag == 1) {
					  color_flag =3;
					paint_draw_view.colorChanged("#80000000");
					paint_draw_view.setPaintAlpha(  color_flag);
					paint_linear_layout.setVisibility(View.VISIBLE);
				} else {
					  color_flag =3;
					paint_draw_view.colorChanged("#000000");
					paint_draw_view.setMarker();
					paint_linear_layout.setVisibility(View.VISIBLE);
				}
				break;

			default:
				break;
		}
	}
	private ProgressDialog pd;
	/**
	 * Shows a non-cancelable "Buffering..." dialog on the shared pd; a matching dismissDialog call
	 * is needed to close it.
	 */
	private void displayDialog() {
		pd.setTitle(R.string.app_name);
		pd.setMessage("Buffering...");
		pd.setIndeterminate(false);
		pd.setCancelable(false);
		pd.show();
	}
	/**
	 * Guarded so calling it when nothing is showing, as onPrepared may, does nothing.
	 */
	private void dismissDialog() {
		if (pd != null && pd.isShowing())
			pd.dismiss();
	}


}
