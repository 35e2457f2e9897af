/*
 * Keeps two bitmaps. The first, back, is decoded from backId and stretched to the view on every
 * draw. The second, up, is an offscreen copy of the upId image scaled to the view's size, and
 * touches erase it through upCanvas. load builds both; it runs from setInitialImage and again from
 * onSizeChanged, because either may come first: before layout the size is zero, before
 * setInitialImage upId is zero, and load does nothing in either case. onDraw paints back and then
 * up, so cleared pixels of up let back show through.
 */
package com.solvoTix.openClotheAdvance;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Play area: the up image covers the back image, both scaled to the view, and each touch or drag
 * clears a square of the up image so the back image shows there.
 */
public class GameView extends View {
	private int upId, backId;
	private int square;
	private Bitmap up, back;
	private Canvas upCanvas;
	private Rect frame;
	private final Paint clear = new Paint();

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// CLEAR mode writes fully transparent pixels wherever this paint draws, whatever its
		// colour.
		clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
	}

	public void setInitialImage(int upId, int backId) {
		this.upId = upId;
		this.backId = backId;
		load(getWidth(), getHeight());
	}

	/** Side, in pixels, of the square that each touch clears. */
	public void setSquare(int size) {
		square = size;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		load(w, h);
	}

	private void load(int w, int h) {
		if (upId == 0 || w == 0 || h == 0) {
			return;
		}
		frame = new Rect(0, 0, w, h);
		back = BitmapFactory.decodeResource(getResources(), backId);
		// Erasing happens in a fresh mutable bitmap of the view's size, so each reload (for
		// example on a size change) brings the whole up image back.
		up = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		upCanvas = new Canvas(up);
		upCanvas.drawBitmap(BitmapFactory.decodeResource(getResources(), upId), null, frame, null);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// up is set last in load, after frame and back, so it doubles as the flag that all three
		// are ready.
		if (up != null) {
			canvas.drawBitmap(back, null, frame, null);
			canvas.drawBitmap(up, 0, 0, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (upCanvas != null && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)) {
			// Example: square 30 gives half 15, so a touch at (60, 60) clears 45 to 75 on both
			// axes; with square still 0 the rectangle is empty and nothing is cleared.
			float half = square / 2f;
			upCanvas.drawRect(event.getX() - half, event.getY() - half,
					event.getX() + half, event.getY() + half, clear);
			invalidate();
		}
		// Returning true for every action, including ACTION_DOWN, keeps the rest of the gesture
		// coming to this view, so the moves after the down arrive.
		return true;
	}
}
