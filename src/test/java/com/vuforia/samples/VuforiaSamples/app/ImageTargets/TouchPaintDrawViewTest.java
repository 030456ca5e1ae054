/*
 * Unit tests for the pen state and canvas colour rotation of TouchPaintDrawView, reading its
 * private fields through the reflective helper f shared from VideoActivityTest.
 */
package com.vuforia.samples.VuforiaSamples.app.ImageTargets;

import static com.vuforia.samples.VuforiaSamples.app.ImageTargets.VideoActivityTest.f;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TouchPaintDrawViewTest {
	private TouchPaintDrawView v;

	@Before
	public void setUp() {
		v = new TouchPaintDrawView(RuntimeEnvironment.getApplication());
	}

	@Test
	public void eraserSavesPenOnceAndSetPenRestoresIt() throws Exception {
		v.colorChanged("#04309B");
		v.setSize(15);
		// The eraser switches to white at width 30; the second call must not overwrite the saved
		// pen with eraser values, so setPen still restores blue at 15.
		v.setEraser();
		assertEquals("#FFFFFF", f(v, "color_code"));
		assertEquals(30f, f(v, "strokes_width"));
		v.setEraser();
		v.setPen();
		assertEquals("#04309B", f(v, "color_code"));
		assertEquals(15f, f(v, "strokes_width"));
	}

	@Test
	public void canvasColoursCycleThroughAllNine() {
		List<String> first = new ArrayList<>(), second = new ArrayList<>();
		// Two rounds of nine calls: the first round holds nine distinct colours, and the second
		// repeats them in the same order, so the rotation wraps after nine.
		for (int i = 0; i < 9; i++) first.add(v.getNewCanvasColor());
		for (int i = 0; i < 9; i++) second.add(v.getNewCanvasColor());
		assertEquals(9, new HashSet<>(first).size());
		assertEquals(first, second);
	}
}
