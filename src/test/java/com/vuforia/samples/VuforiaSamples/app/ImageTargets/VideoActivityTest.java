/*
 * Drives VideoActivity's drawing overlay and playback controls through real clicks and touch
 * events, then checks TouchPaintDrawView's private parallel lists by reflection. setUp opens the
 * activity for topic_1 and keeps the overlay, the paint view that is its first child, and the
 * video view. Helpers build strokes from down, move and up events, and check that each group of
 * lists keeps the same length. The tests cover pen and highlighter colours, undo and redo across
 * strokes and stickers, erasing, closing the overlay, and the pause panel.
 */
package com.vuforia.samples.VuforiaSamples.app.ImageTargets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.pkpopup.nurseryterm.R;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
	private VideoActivity a;
	private View overlay;
	private TouchPaintDrawView pv;
	private MyVideoView video;

	@Before
	public void setUp() {
		a = Robolectric.buildActivity(VideoActivity.class, new Intent().putExtra("name", "topic_1")).setup().get();
		overlay = a.findViewById(R.id.paint_linear_layout);
		// The paint view is read as the overlay's first child; the tests depend on this layout
		// order.
		pv = (TouchPaintDrawView) ((ViewGroup) overlay).getChildAt(0);
		video = a.findViewById(R.id.videoview);
	}

	/**
	 * Reads a private field by reflection, and only fields declared on TouchPaintDrawView itself.
	 * It is package-visible so TouchPaintDrawViewTest can reuse it.
	 */
	static Object f(Object o, String name) throws Exception {
		Field field = TouchPaintDrawView.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(o);
	}

	private List<?> list(String name) throws Exception {
		return (List<?>) f(pv, name);
	}

	private void click(int id) {
		a.findViewById(id).performClick();
	}

	private void touch(int action, float x, float y) {
		// Down time, event time and meta state are all 0; only the action and coordinates matter
		// to the view.
		pv.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/**
	 * A diagonal of 30 pixels each way, committed on the up event as one entry.
	 */
	private void stroke(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, x + 30, y + 30);
		touch(MotionEvent.ACTION_UP, x + 30, y + 30);
	}

	/** Entries and stickers; the lists of each group must keep the same length. */
	private void sizes(int entries, int stickers) throws Exception {
		// Per the existing note, a sticker placement also adds an entry to the first group, with
		// true in bitmap_Flag marking it as a sticker.
		for (String l : new String[] {"paths", "colors_array", "stroke_width", "bitmap_Flag"})
			assertEquals(l, entries, list(l).size());
		for (String l : new String[] {"bitmapArray", "bitmapArray_X", "bitmapArray_Y"})
			assertEquals(l, stickers, list(l).size());
	}

	@Test
	public void penStrokeShowsOverlayAndCommits() throws Exception {
		// The overlay starts hidden, and the first pen stroke makes it visible.
		assertEquals(View.GONE, overlay.getVisibility());
		click(R.id.btn_pen);
		stroke(10, 10);
		assertEquals(View.VISIBLE, overlay.getVisibility());
		sizes(1, 0);
		// Red at width 6 is what the pen button gives a stroke.
		assertEquals("#DF2E26", list("colors_array").get(0));
		assertEquals(6f, list("stroke_width").get(0));
	}

	@Test
	public void undoRedoMoveStrokesAndStickersTogether() throws Exception {
		// setBitmap arms a sticker, and a tap at (5,7) places it: an entry flagged true, with X 5
		// in bitmapArray_X.
		pv.setBitmap(R.drawable.icon_camera_normal);
		touch(MotionEvent.ACTION_DOWN, 5, 7);
		touch(MotionEvent.ACTION_UP, 5, 7);
		click(R.id.btn_blue_brush);
		stroke(10, 10);
		assertEquals(Arrays.asList(true, false), list("bitmap_Flag"));
		// The first undo removes the blue stroke, leaving 1 entry and 1 sticker; the second
		// removes the sticker, leaving both groups empty.
		pv.onClickUndo();
		sizes(1, 1);
		pv.onClickUndo();
		sizes(0, 0);
		// Two redos bring back the sticker and the stroke in their original order.
		pv.onClickRedo();
		pv.onClickRedo();
		sizes(2, 1);
		assertEquals(Arrays.asList(true, false), list("bitmap_Flag"));
		assertEquals(Arrays.asList(5), list("bitmapArray_X"));
		assertEquals("#04309B", list("colors_array").get(1));
		// a new stroke drops what was undone
		pv.onClickUndo();
		// After one undo, a new stroke leaves nothing to redo, so the counts stay at the sticker
		// plus the new stroke.
		stroke(20, 20);
		pv.onClickRedo();
		sizes(2, 1);
		// Drawing over the final lists must not throw.
		pv.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void highlighterAndColourButtonsSetNamedColours() throws Exception {
		// Parallel arrays of button, expected colour and expected width. Highlighter mode adds an
		// 80 alpha prefix and width 30 to the current colour, starting from red, and later brush
		// buttons keep that mode. The pen button returns to opaque black at 6, and the last
		// highlighter press makes the chosen blue translucent again.
		int[] ids = {R.id.btn_highlighter, R.id.btn_yellow_brush, R.id.btn_blue_brush, R.id.btn_black_brush,
				R.id.btn_pen, R.id.btn_red_brush, R.id.btn_yellow_brush, R.id.btn_blue_brush, R.id.btn_highlighter};
		String[] colours = {"#80DF2E26", "#80FFFF01", "#8004309B", "#80000000",
				"#000000", "#DF2E26", "#FFFF01", "#04309B", "#8004309B"};
		float[] widths = {30, 30, 30, 30, 6, 6, 6, 6, 30};
		for (int i = 0; i < ids.length; i++) {
			click(ids[i]);
			assertEquals(colours[i], f(pv, "color_code"));
			assertEquals(widths[i], f(pv, "strokes_width"));
		}
	}

	@Test
	public void eraseClearsAndCloseHidesOverlayAndResumes() throws Exception {
		click(R.id.btn_pen);
		stroke(10, 10);
		click(R.id.btn_erase);
		// Clearing the flag first means only an invalidation caused by this draw is counted.
		shadowOf(pv).clearWasInvalidated();
		pv.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
		sizes(0, 0);
		// the frame that cleared the lists asks for one that no longer shows the strokes
		assertTrue(shadowOf(pv).wasInvalidated());
		assertEquals(View.VISIBLE, overlay.getVisibility());
		// Closing hides the overlay and must resume the video.
		click(R.id.close_layout1);
		assertEquals(View.GONE, overlay.getVisibility());
		assertTrue(video.isPlaying());
	}

	@Test
	public void pauseShowsIconAndClosePanelUntilPlay() {
		ImageButton button = a.findViewById(R.id.iv_pause_play);
		View panel = a.findViewById(R.id.close_layout0);
		assertEquals("https://media.example/demo/sample_video.mp4", shadowOf(video).getVideoURIString());
		// Two presses leave the video paused, with the panel shown and the button showing the
		// framework's pause icon resource.
		button.performClick();
		button.performClick();
		assertFalse(video.isPlaying());
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(android.R.drawable.ic_media_pause, shadowOf(button.getDrawable()).getCreatedFromResId());
		// A third press plays again and hides the panel.
		button.performClick();
		assertTrue(video.isPlaying());
		assertEquals(View.GONE, panel.getVisibility());
	}

	@Test
	public void everyPanelButtonIsReachableAfterPauseAndCloseResumes() {
		click(R.id.iv_pause_play);
		click(R.id.iv_pause_play);
		// Idling lets layout run so each button gets its real width; a failing assertion names the
		// button's resource entry.
		shadowOf(Looper.getMainLooper()).idle();
		for (int id : new int[] {R.id.btn_pen, R.id.btn_highlighter, R.id.btn_red_brush, R.id.btn_yellow_brush,
				R.id.btn_blue_brush, R.id.btn_black_brush, R.id.btn_erase, R.id.close_layout1})
			assertTrue(a.getResources().getResourceEntryName(id), a.findViewById(id).getWidth() > 0);
		// Closing from the paused state must also resume playback.
		click(R.id.close_layout1);
		assertTrue(video.isPlaying());
	}
}
