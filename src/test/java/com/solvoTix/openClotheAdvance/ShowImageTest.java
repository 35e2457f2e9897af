/*
 * Robolectric tests of ShowImage, started with entry 3 in the "Image" extra just as OpenClothe
 * starts it. Touches go through the window's decor view so that they reach the GameView by normal
 * dispatch. Results are read by drawing the view into a bitmap and comparing its pixels with the
 * top-left colour of the entry's up and back images. Menu actions call onOptionsItemSelected with
 * items taken from the shadow's options menu, and the sound checks use the ShadowMediaPlayer
 * registered in setup.
 */
package com.solvoTix.openClotheAdvance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.guohead.sdk.GuoheAdLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowImageTest {
	private static final int ENTRY = 3;
	private ActivityController<ShowImage> controller;
	private ShowImage activity;
	private GameView view;

	@Before
	public void startAsOpenClotheDoes() {
		// The eraser size and the mute state are static: each test starts from the defaults.
		ReflectionHelpers.setStaticField(ShowImage.class, "sqsize", 30);
		ReflectionHelpers.setStaticField(ShowImage.class, "mute", false);
		// The device's part: it can play raw/sound.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
				"android.resource://com.solvoTix.openClotheAdvance/" + R.raw.sound),
				new ShadowMediaPlayer.MediaInfo());
		Intent intent = new Intent().putExtra("Image", ENTRY);
		// setup() takes the activity through create, start, resume and visible, so the menu and
		// the sized play area exist before any test runs.
		controller = Robolectric.buildActivity(ShowImage.class, intent).setup();
		activity = controller.get();
		view = activity.findViewById(R.id.mainView);
	}

	/** Touches the screen at (x, y) of the play area, as the window hands a touch on. */
	private void touch(int action, float x, float y) {
		int[] at = new int[2];
		// Dispatch works in window coordinates, so the view's offset in the window is added and
		// callers can pass x and y relative to the play area.
		view.getLocationInWindow(at);
		activity.getWindow().getDecorView().dispatchTouchEvent(
				MotionEvent.obtain(0, 0, action, x + at[0], y + at[1], 0));
	}

	private int shownAt(int x, int y) {
		// Draws the whole view, back and then up, into a fresh bitmap, so the pixel read is what
		// the screen would show.
		Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shot));
		return shot.getPixel(x, y);
	}

	private int colourOf(int drawable) {
		return BitmapFactory.decodeResource(activity.getResources(), drawable).getPixel(0, 0);
	}

	private int colourOf(Drawable icon) {
		return ((BitmapDrawable) icon).getBitmap().getPixel(0, 0);
	}

	/** How many pixels right of a touch at (100, y) show the back image. */
	private int clearedReach(int y) {
		touch(MotionEvent.ACTION_DOWN, 100, y);
		// The reference is the back image's top-left colour, so this measure relies on that colour
		// filling the scanned row.
		int back = colourOf(ImageAdapter.FullImage[ENTRY][1]);
		int reach = 0;
		// Example: square 30 (half 15) clears x 85 to 114 around a touch at 100, so pixels 100 to
		// 114 match and reach is 15, which is 30 / 2.
		while (shownAt(100 + reach, y) == back) {
			reach++;
		}
		return reach;
	}

	private MenuItem item(int id) {
		return shadowOf(activity).getOptionsMenu().findItem(id);
	}

	private MediaPlayer player() {
		// Reads the private mediaplay field by reflection, so the checks are made on the very
		// player the activity uses.
		return ReflectionHelpers.getField(activity, "mediaplay");
	}

	@Test
	public void touchAndDragClearTheUpImage() {
		int up = colourOf(ImageAdapter.FullImage[ENTRY][0]);
		int back = colourOf(ImageAdapter.FullImage[ENTRY][1]);
		// Before any touch, the up image covers everything.
		assertEquals(up, shownAt(60, 60));
		touch(MotionEvent.ACTION_DOWN, 60, 60);
		// The down and the move each clear a 30-pixel square, spanning y 45 to 75 and y 105 to
		// 135, so y 90 between them stays covered: a move clears only at the reported point, not
		// along the path.
		touch(MotionEvent.ACTION_MOVE, 60, 120);
		assertEquals(back, shownAt(60, 60));
		assertEquals(back, shownAt(60, 120));
		assertEquals(up, shownAt(60, 90));
		assertEquals(up, shownAt(90, 60));
		LinearLayout footer = activity.findViewById(R.id.ad2);
		assertTrue(footer.getChildAt(0) instanceof GuoheAdLayout);
	}

	@Test
	public void everyFifthTouchPlaysTheSoundUnlessMuted() {
		// A drag's moves are one touch, however many there are.
		touch(MotionEvent.ACTION_DOWN, 10, 10);
		for (int i = 0; i < 10; i++) {
			touch(MotionEvent.ACTION_MOVE, 10, 10 + i);
		}
		// The down counts as the first touch and the ten moves add none, so after the up the sound
		// has not played.
		touch(MotionEvent.ACTION_UP, 10, 20);
		assertFalse(player().isPlaying());
		// Four more taps make five touches, and the fifth starts the sound.
		for (int i = 0; i < 4; i++) {
			touch(MotionEvent.ACTION_DOWN, 10, 10);
			touch(MotionEvent.ACTION_UP, 10, 10);
		}
		assertTrue(player().isPlaying());
		// Pausing clears isPlaying, so the muted check below starts from false.
		player().pause();

		// While muted, five more taps reach the tenth touch, a multiple of five, which would
		// otherwise play the sound.
		activity.onOptionsItemSelected(item(R.id.sound));
		for (int i = 0; i < 5; i++) {
			touch(MotionEvent.ACTION_DOWN, 10, 10);
			touch(MotionEvent.ACTION_UP, 10, 10);
		}
		assertFalse(player().isPlaying());
	}

	@Test
	public void leavingReleasesThePlayer() {
		MediaPlayer player = player();
		// Runs the full teardown; a released player is in the END state.
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void helpShowsTheHelpText() {
		activity.onOptionsItemSelected(item(R.id.help));
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(activity.getString(R.string.help), dialog.getTitle().toString());
		assertEquals(activity.getString(R.string.body), dialog.getMessage().toString());
	}

	@Test
	public void soundItemFlipsBetweenMuteAndUnmute() {
		MenuItem sound = item(R.id.sound);
		// Each selection flips the static mute flag, so the item's title and icon alternate
		// between Unmute and Mute.
		activity.onOptionsItemSelected(sound);
		assertEquals(activity.getString(R.string.Unmute), sound.getTitle().toString());
		assertEquals(colourOf(R.drawable.unmute), colourOf(sound.getIcon()));
		activity.onOptionsItemSelected(sound);
		assertEquals(activity.getString(R.string.Mute), sound.getTitle().toString());
		assertEquals(colourOf(R.drawable.mute), colourOf(sound.getIcon()));
	}

	@Test
	public void eraserChoicesSetTheSquareSize() {
		int[] sizes = {15, 30, 40};
		for (int which = 0; which < sizes.length; which++) {
			// Each pass reopens the eraser dialog; its three items map in order to square sizes
			// 15, 30 and 40.
			activity.onOptionsItemSelected(item(R.id.eraser));
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(3, shadowOf(dialog).getItems().length);
			shadowOf(dialog).clickOnItem(which);
			// Each size is measured on its own row (y 50, 150, 250), so earlier clears stay off
			// the scanned row; for example, 40 gives half 20, rows 230 to 269 and a reach of 20.
			assertEquals(sizes[which] / 2, clearedReach(50 + 100 * which));
		}
	}
}
