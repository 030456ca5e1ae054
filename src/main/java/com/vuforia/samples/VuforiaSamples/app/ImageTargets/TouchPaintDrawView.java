/*
 * A finger-drawing view: touch events build smoothed paths, and on release each one is stored in
 * parallel lists of path, color string, stroke width and sticker flag. onDraw replays those lists
 * in order on every frame. In sticker mode a press also stores a bitmap and its touch point, and
 * an entry whose flag is true is drawn as that bitmap instead of its path. Undo and redo move the
 * last entry of every list to matching undone lists and back, and starting a new stroke empties
 * the undone lists. Most tool setters only change color_code, strokes_width and the mode flags,
 * which take effect on the next stroke; deleteAll and changeCanvasColor clear the drawing on the
 * next frame.
 */
package com.vuforia.samples.VuforiaSamples.app.ImageTargets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;

import com.pkpopup.nurseryterm.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class TouchPaintDrawView extends View implements OnTouchListener {

	private Canvas mCanvas;
	private Path mPath;
	private Paint mPaint;

	/**
	 * Parallel lists with one entry per finished touch: paths, colors_array, stroke_width and
	 * bitmap_Flag must stay the same length, since onDraw, undo and redo index them together. A
	 * sticker entry still has a path, and its image and position sit in bitmapArray, bitmapArray_X
	 * and bitmapArray_Y, which hold one entry per true flag.
	 */
	private ArrayList<Path> paths = new ArrayList<Path>();
	/**
	 * Entries removed by undo, kept in the same parallel layout so that redo can push them back in
	 * reverse order.
	 */
	private ArrayList<Path> undonePaths = new ArrayList<Path>();
	private ArrayList<String> colors_array = new ArrayList<String>();
	private ArrayList<String> undone_color_array = new ArrayList<String>();
	private ArrayList<Float> stroke_width = new ArrayList<Float>();
	private ArrayList<Float> undone_stroke_width = new ArrayList<Float>();
	private ArrayList<Boolean> bitmap_Flag = new ArrayList<Boolean>();
	private ArrayList<Boolean> undone_bitmap_Flag = new ArrayList<Boolean>();

	private String eraser_color_code = "#FFFFFF";
	String default_color_code = "#DF2E26";
	private String color_code, canvas_color_code = "#FFFFFF";
	private Float strokes_width, pen_stroke_width = 6f;
	String pen_color_code = "#DF2E26";

	private int paintAlpha = 128;
	private float mX, mY;
	private static final float TOUCH_TOLERANCE = 4;
	private float STROKE_WIDTH = 5f;
	private static int paintcolor = Color.RED;
	private Paint mPaint_Canvas;
	private Bitmap im;

	/**
	 * 1 in pen modes and 0 in eraser mode; while it is 0, the magic wand leaves the color alone
	 * and setSmall, setMedium and setLarge do nothing.
	 */
	private int eraserflag = 1;
	Boolean magicwand_Flag = false, sticker_Flag = false;
	private boolean delete_flag = false;
	ArrayList<Bitmap> bitmapArray, undone_bitmapArray;
	ArrayList<Integer> bitmapArray_X, undone_bitmapArray_X, bitmapArray_Y, undone_bitmapArray_Y;
	int bit_x, bit_y;
	Context cn;
	private boolean erase =false;
	/**
	 * Shuffled order of the indices 0 to 8 into the canvas color list, filled by callRandom.
	 */
	int color[] = new int[9];
	int canvas_color_count = 0;
	String magic_random_array[] = { "#4DB84D", "#FF6666", "#FF6600", "#FF4D94",
			"#FF4D4D", "#B84DB8", "#FF0066", "#009900", "#FFFF00", "#990099",
			"#FF0000", "#0000FF", "#00FFFF", "#FF33CC", "#FFFF66", "#FF944D" };
	int magic_color_count = 0;

	Button btn_undo, btn_redo;

	public TouchPaintDrawView(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
		this.setOnTouchListener(this);

		this.cn = context;

		callRandom();
		color_code = eraser_color_code;
		strokes_width = 6f;

		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setColor(Color.parseColor(color_code));
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(strokes_width);
		mPaint.setAlpha(paintAlpha);

		mCanvas = new Canvas();
		mCanvas.drawColor(Color.parseColor(color_code));

		mPath = new Path();
 
		im = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.icon_camera_normal);

		bitmapArray = new ArrayList<Bitmap>();
		undone_bitmapArray = new ArrayList<Bitmap>();

		bitmapArray_X = new ArrayList<Integer>();
		undone_bitmapArray_X = new ArrayList<Integer>();

		bitmapArray_Y = new ArrayList<Integer>();
		undone_bitmapArray_Y = new ArrayList<Integer>();
		
		// setupDrawing and setErase each replace mPaint with a new Paint, so strokes use the paint
		// they configure.
		setupDrawing();

		setErase(erase);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	private void setupDrawing() {
		mPath = new Path();
		mPaint = new Paint(); 
		mPaint.setColor(paintcolor);
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(STROKE_WIDTH);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);

		mPaint_Canvas = new Paint(Paint.DITHER_FLAG);
	}

	public void setErase(boolean isErase) {
		erase = isErase;

		mPaint = new Paint();
		if (erase) {
			setupDrawing();
			
			// In erase mode the paint gets the CLEAR transfer mode, so strokes clear the pixels
			// they cover to transparent instead of painting a color. onDraw still sets color and
			// width for each path but leaves this mode in place.
			ColorFilter mClearColorFilter = new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
	        mPaint.setColorFilter(mClearColorFilter);
			
	        mPaint.setColor(Color.TRANSPARENT);
			mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		} else {			
			setupDrawing();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT);
		int count_path = 0, count_bitmap = 0;

		// i walks every entry. count_path follows i because every entry, sticker or not, has a
		// path, while count_bitmap advances only on sticker entries. Example: flags [false, true,
		// false] draw path 0, bitmap 0 and path 2.
		for (int i = 0; i < bitmap_Flag.size(); i++) {

			if (bitmap_Flag.get(i))
			

			 {

				canvas.drawBitmap(bitmapArray.get(count_bitmap),
						bitmapArray_X.get(count_bitmap),
						bitmapArray_Y.get(count_bitmap), mPaint);

				count_bitmap++;

			} else {
				mPaint.setColor(Color.parseColor(colors_array.get(count_path)));
				mPaint.setStrokeWidth(stroke_width.get(count_path));

				canvas.drawPath(paths.get(count_path), mPaint);
			}

			count_path++;
		}

		// The loop left the last stored stroke's width and color in mPaint, so the current tool's
		// values are restored before the stroke still in progress is drawn.
		mPaint.setStrokeWidth(strokes_width);
		mPaint.setColor(Color.parseColor(color_code));

		canvas.drawPath(mPath, mPaint);

		// The lists are replaced only after this frame has been drawn, so a new frame is asked for
		// that no longer shows the strokes.
		if (delete_flag) {
			canvas.drawColor(Color.TRANSPARENT);
			paths = new ArrayList<Path>();
			colors_array = new ArrayList<String>();
			stroke_width = new ArrayList<Float>();
			bitmap_Flag = new ArrayList<Boolean>();

			bitmapArray = new ArrayList<Bitmap>();
			bitmapArray_X = new ArrayList<Integer>();
			bitmapArray_Y = new ArrayList<Integer>();

			delete_flag = false;
			invalidate();
		}
	}

	private void touch_start(float x, float y) {
		if (eraserflag != 0) {

			if (magicwand_Flag) {

				// The counter wraps to 0 when it reaches 15, so strokes take the colors at indices
				// 0 to 14 in turn.
				if (magic_color_count == 15) {
					magic_color_count = 0;
				}

				color_code = magic_random_array[magic_color_count];

				magic_color_count++;
			}

		}

		// A new stroke drops the redo history, so redo can only reapply entries undone since the
		// last stroke.
		undonePaths.clear();
		undone_color_array.clear();
		undone_stroke_width.clear();
		undone_bitmap_Flag.clear();

		undone_bitmapArray.clear();
		undone_bitmapArray_X.clear();
		undone_bitmapArray_Y.clear();

		mPath.reset();
		mPath.moveTo(x, y);
		mX = x;
		mY = y;
	}

	private void touch_move(float x, float y) {
		float dx = Math.abs(x - mX);
		float dy = Math.abs(y - mY);
		// Points closer than TOUCH_TOLERANCE on both axes are skipped. Other points add a
		// quadratic curve that uses the previous point as control and the midpoint as end.
		// Example: last point (10,10) and new point (16,11) give dx 6, so the curve ends at
		// (13,10.5).
		if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
			mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
			mX = x;
			mY = y;
		}
	}

	private void touch_up() {
		// Closes the stroke at the last accepted point, because touch_move ends each curve at a
		// midpoint.
		mPath.lineTo(mX, mY);
		// commit the path to our offscreen
		mCanvas.drawPath(mPath, mPaint);

		paths.add(mPath);
		colors_array.add(color_code);
		stroke_width.add(strokes_width);

		// Records whether this entry is a sticker; its bitmap was already added on press in
		// onTouch.
		if (sticker_Flag) {
			bitmap_Flag.add(true);
		} else {
			bitmap_Flag.add(false);
		}

		// The list now holds this same Path object, so a fresh one is needed; otherwise the next
		// touch_start would reset the stroke just saved.
		mPath = new Path();
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The sticker image and press point are stored before touch_start, and the matching
			// flag is added on release by touch_up.
			if (sticker_Flag) {

				bitmapArray.add(im);
				bitmapArray_X.add((int) event.getX());
				bitmapArray_Y.add((int) event.getY());

			}

			touch_start(x, y);
			invalidate();

			break;
		case MotionEvent.ACTION_MOVE:
			// A sticker entry keeps only the press point, so movement is ignored.
			if (!sticker_Flag) {
				touch_move(x, y);
			}

			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			touch_up();
			invalidate();
			break;
		}

		// Returning true consumes the press, which is needed to receive the move and release
		// events that follow.
		return true;
	}

	public void onClickUndo() {
		if (paths.size() > 0) {

			// A sticker entry also pops its bitmap and coordinates, which keeps the bitmap lists
			// aligned with the true flags.
			if (bitmap_Flag.get(bitmap_Flag.size() - 1)) {

				undone_bitmapArray.add(bitmapArray.remove(bitmapArray.size() - 1));
				undone_bitmapArray_X.add(bitmapArray_X.remove(bitmapArray_X
						.size() - 1));
				undone_bitmapArray_Y.add(bitmapArray_Y.remove(bitmapArray_Y
						.size() - 1));

			}

			undone_color_array
					.add(colors_array.remove(colors_array.size() - 1));
			undonePaths.add(paths.remove(paths.size() - 1));
			undone_stroke_width.add(stroke_width.remove(stroke_width.size() - 1));

			undone_bitmap_Flag.add(bitmap_Flag.remove(bitmap_Flag.size() - 1));

			invalidate();
		}

	}

	public void onClickRedo() {

		if (undonePaths.size() > 0) {

			// Mirrors undo: a sticker entry brings back its bitmap and coordinates along with the
			// flag.
			if (undone_bitmap_Flag.get(undone_bitmap_Flag.size() - 1)) {

				bitmapArray.add(undone_bitmapArray
						.remove(undone_bitmapArray.size() - 1));
				bitmapArray_X.add(undone_bitmapArray_X
						.remove(undone_bitmapArray_X.size() - 1));
				bitmapArray_Y.add(undone_bitmapArray_Y
						.remove(undone_bitmapArray_Y.size() - 1));

			}

			paths.add(undonePaths.remove(undonePaths.size() - 1));
			colors_array.add(undone_color_array.remove(undone_color_array
					.size() - 1));
			stroke_width.add(undone_stroke_width
					.remove(undone_stroke_width.size() - 1));

			bitmap_Flag.add(undone_bitmap_Flag.remove(undone_bitmap_Flag.size() - 1));

			invalidate();
		}
	}

	public void colorChanged(String color) {

		// Leaves sticker and eraser modes and restores the pen width, so the new color applies
		// only from the next stroke; stored strokes keep their own color strings.
		sticker_Flag = false;

		eraserflag = 1;

		pen_color_code = color;
		color_code = color;
		color_code = pen_color_code;
		strokes_width = pen_stroke_width;

		invalidate();

	}

	public void setEraser() {

		sticker_Flag = false;

		eraserflag = 0;


		// Unless the current color is already the eraser color, the pen color and width are saved
		// first so that setPen can restore them. Erasing then paints with the canvas color at
		// width 30.
		if (color_code != eraser_color_code) {
			pen_color_code = color_code;
			pen_stroke_width = strokes_width;
		}
		color_code = eraser_color_code;
		strokes_width = 30f;

	}

	public void setPen() {
		sticker_Flag = false;
		eraserflag = 1;
		color_code = pen_color_code;
		strokes_width = pen_stroke_width;
	}

	public void setMarker() {

		sticker_Flag = false;

		eraserflag = 1;
		color_code = pen_color_code;
		strokes_width = 6f;
		pen_stroke_width = 6f;
	}

	public void seteraser() {

		// Unlike setEraser, this keeps eraserflag at 1, uses width 6 and also sets the pen width
		// to 6.
		sticker_Flag = false;
		eraserflag = 1;
		color_code = eraser_color_code;
		strokes_width = 6f;
		pen_stroke_width = 6f;

	}

	public void setBitmap(int drawable) {

		sticker_Flag = true;

		// The image goes into im, which is added to bitmapArray on each later press until another
		// tool clears sticker_Flag.
		im = BitmapFactory.decodeResource(getResources(), drawable);
	}

	public void deleteAll() {

		// The lists are cleared inside onDraw during the next frame, not here.
		delete_flag = true;
		invalidate();
	}

	public void setMagicWand() {

		if (!magicwand_Flag) {
			magicwand_Flag = true;
		} else {
			magicwand_Flag = false;
		}

		invalidate();
	}

	public void setSize(int size) {
		pen_stroke_width = size + 0f;
		strokes_width = size + 0f;

		invalidate();
	}

	public void setSmall() {

		if (eraserflag == 1) {
			pen_stroke_width = 6f;
			strokes_width = 6f;
		}

	}

	public void setMedium() {

		if (eraserflag == 1) {
			pen_stroke_width = 15f;
			strokes_width = 15f;
		}

	}

	public void setLarge() {

		if (eraserflag == 1) {
			pen_stroke_width = 20f;
			strokes_width = 20f;
		}

	}

	public void changeCanvasColor() {

		canvas_color_code = getNewCanvasColor();
		// The eraser color follows the canvas color, so eraser strokes match the new background.
		// The existing drawing is cleared on the next frame.
		eraser_color_code = canvas_color_code;
		eraserflag = 0;

		setPen();
		delete_flag = true;
		invalidate();

	}

	public String getNewCanvasColor() {

		String canvas_color_array[] = { "#FFFFFF", "#B2E0B2", "#FFAD99",
				"#99D6FF", "#FFADEB", "#CCB299", "#D699EB", "#FFCC80",
				"#FF99C2" };

		// Wraps after all 9 colors, so the same shuffled order repeats. Example: if color[0] is 3,
		// the first call returns "#99D6FF".
		if (canvas_color_count == 9) {
			canvas_color_count = 0;
		}

		String canvas_color_code = canvas_color_array[color[canvas_color_count]];
		canvas_color_count++;

		return canvas_color_code;

	}

	public void callRandom() {
		Random rgen = new Random(); // Random number generator

		for (int i = 0; i < color.length; i++) {
			color[i] = i;
		}

		// Randomly swap the elements:
		for (int i = 0; i < color.length; i++) {
			// Each position is swapped with a random one, so color stays a permutation of 0 to 8
			// and each canvas color appears once per cycle.
			int randomPosition = rgen.nextInt(color.length);
			int temp = color[i];
			color[i] = color[randomPosition];
			color[randomPosition] = temp;
		}
	}

	/** Returns false when the image could not be written. */
	public boolean saveImage(View v) {

		// Renders view v into a bitmap of its current size, drawing its background first.
		Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(returnedBitmap);
		Drawable bgDrawable = v.getBackground();
		if (bgDrawable != null) {
			bgDrawable.draw(c);
		} else {
			c.drawColor(Color.TRANSPARENT);
		}
		v.draw(c);

		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root);

		// The file name is fixed, so each save overwrites the previous image in the external
		// storage root.
		String fname = "NewFile" + ".PNG";
		File file = new File(myDir, fname);

		try (FileOutputStream ostream = new FileOutputStream(file)) {
			// Returns the result of compress; PNG is lossless, so the quality value of 100 is
			// ignored.
			return returnedBitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

	}

	/*
	 * Opacity
	 */
	public int getPaintAlpha() {
		// Converts the 0 to 255 alpha to a percent. Example: 128 gives 128 / 255 * 100 = 50.2,
		// which rounds to 50.
		return Math.round((float) paintAlpha / 255 * 100);
	}

	public int getPaintAlpha1() {
		return Math.round((float) paintAlpha / 255 * 100);
	}

	public void setPaintAlpha(int newAlpha) {
		
		String mycolor = "";
		// The argument is an index into four colors. Each string's leading 80 is the alpha byte at
		// half opacity, so together with width 30 these act as a highlighter.
		switch (newAlpha) {
		case 0: // red
			mycolor = "#80DF2E26";
			break;
		case 1: // yellow
			mycolor = "#80FFFF01";
			break;
		case 2: // blue
			mycolor = "#8004309B";
			break;
		case 3: //black
			mycolor = "#80000000";
			break;
		}
		color_code = mycolor;
		
		pen_stroke_width = 30f;
		strokes_width = 30f;

		invalidate();
	}

	public void setPaintAlpha1(int newAlpha) {
		// The argument is not read; this always switches to white at width 30.
		color_code = "#FFFFFF";
		pen_stroke_width = 30f;
		strokes_width = 30f;
		invalidate();
	}
}
