/*
 * Robolectric tests of the OpenClothe screen, run with native graphics so that decoded bitmaps
 * have real pixels. Each test gets a freshly set up activity from the field initialisers and finds
 * the gallery and the preview switcher in it. The tests check what launch shows, that selecting a
 * thumbnail previews its up image, and that clicks start ShowImage with the entry's index in the
 * "Image" extra.
 */
package com.solvoTix.openClotheAdvance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.guohead.sdk.GuoheAdLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OpenClotheTest {
	private final OpenClothe activity = Robolectric.setupActivity(OpenClothe.class);
	private final Gallery gallery = activity.findViewById(R.id.myGallery);
	private final ImageSwitcher preview = activity.findViewById(R.id.myImageSwitch);

	private void select(int position) {
		gallery.setSelection(position);
		// Idling the main looper runs whatever the selection posted, so the preview is updated
		// before the test reads it.
		shadowOf(activity.getMainLooper()).idle();
	}

	private int startedImage() {
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShowImage.class.getName(), started.getComponent().getClassName());
		// -1 stands in for a missing extra, and no asserted index equals it.
		return started.getIntExtra("Image", -1);
	}

	@Test
	public void launchShowsGalleryPreviewAndAdFooter() {
		assertEquals(21, gallery.getCount());
		LinearLayout footer = activity.findViewById(R.id.ad1);
		assertTrue(footer.getChildAt(0) instanceof GuoheAdLayout);
	}

	@Test
	public void selectingAThumbnailPreviewsItsUpImage() {
		select(5);
		ImageView shown = (ImageView) preview.getCurrentView();
		// Only the top-left pixel is compared, that of FullImage[5][0] against that of the bitmap
		// now in the switcher.
		int expected = BitmapFactory.decodeResource(activity.getResources(), ImageAdapter.FullImage[5][0]).getPixel(0, 0);
		assertEquals(expected, ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(0, 0));
	}

	@Test
	public void clickingAThumbnailOpensThatEntry() {
		// The clicked view is null; the listener sees only position 12 and id 12.
		gallery.performItemClick(null, 12, 12);
		assertEquals(12, startedImage());
	}

	@Test
	public void clickingThePreviewOpensTheLastSelectedEntry() {
		preview.performClick();
		// With no selection made yet, the preview opens entry 0, where the gallery starts.
		assertEquals(0, startedImage());
		select(7);
		preview.performClick();
		assertEquals(7, startedImage());
	}
}
