/*
 * Robolectric tests of the photo-filled text sticker and of replacing the background photo. The
 * text flow works like this: click the textcollage control, answer the recorded pick intent with a
 * second generated photo, and type into the dialog that follows. The tests then check that the
 * sticker's opaque pixels match the ink box of bold 150 px text, filled with the picked photo's
 * red and blue halves, and that empty text adds nothing. The gallery test resolves a content Uri
 * through a fake cursor and checks that the background and the save area take the new photo's size
 * and shape.
 */
package mp.mp4u.app.textcollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import mp.mp4u.app.textcollage.sticker.StickerView;

@RunWith(RobolectricTestRunner.class)
public class PhotoTextTest {

	/** Picks a photo through the textcollage control and types text in the dialog. */
	private FreeCollageActivity typeOnPhoto(String text) throws Exception {
		// The collage opens on a 40x30 photo; the letters get their fill from the 60x40 photo
		// returned below, not from this one.
		FreeCollageActivity activity = TestSupport.openCollage(TestSupport.writePhoto(40, 30));
		activity.findViewById(R.id.textcollage).performClick();
		ShadowActivity shadow = shadowOf(activity);
		// Pops the request that the click recorded; the same intent is needed so the result below
		// reaches the activity's pending request.
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadow.receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(TestSupport.writePhoto(60, 40))));
		// The dialog appears only after the picker result is handled; answerDialog idles the main
		// looper before looking for it.
		TestSupport.answerDialog(text);
		return activity;
	}

	@Test
	public void typedTextBecomesAStickerFilledWithThePhoto() throws Exception {
		FreeCollageActivity activity = typeOnPhoto("Hi");
		assertEquals(1, activity.stickerLayout.getChildCount());
		StickerView sticker = (StickerView) activity.mViews.get(0);
		// The handles are drawn in edit mode only; leaving it keeps them out of the snapshot, so
		// every opaque pixel belongs to the letters.
		sticker.setInEdit(false);
		Bitmap shot = TestSupport.draw(sticker);

		// Minimums start at the size and maximums at -1, so the first opaque pixel sets all four;
		// if there were none, the measured width would come out as 0 or less and fail.
		int minX = shot.getWidth(), maxX = -1, minY = shot.getHeight(), maxY = -1;
		for (int x = 0; x < shot.getWidth(); x++) {
			for (int y = 0; y < shot.getHeight(); y++) {
				int pixel = shot.getPixel(x, y);
				// Only fully opaque pixels count, so antialiased letter edges with partial alpha
				// neither widen the box nor break the colour check.
				if (Color.alpha(pixel) == 255) {
					// The photo holds only red and blue, so a green channel below 20 shows each
					// opaque pixel comes from the photo.
					assertTrue(Color.green(pixel) < 20);
					minX = Math.min(minX, x);
					maxX = Math.max(maxX, x);
					minY = Math.min(minY, y);
					maxY = Math.max(maxY, y);
				}
			}
		}
		// The letters are drawn bold at 150 px: the opaque area is the ink of "Hi".
		Paint paint = new Paint();
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setTextSize(150);
		Rect ink = new Rect();
		paint.getTextBounds("Hi", 0, 2, ink);
		// The delta of 2 absorbs edge rounding: for an ink width of 180, a measured width from 178
		// to 182 passes.
		assertEquals(ink.width(), maxX - minX + 1, 2);
		assertEquals(ink.height(), maxY - minY + 1, 2);
		// The photo's left half is red and its right half blue.
		assertColumn(shot, minX, Color.RED);
		assertColumn(shot, maxX, Color.BLUE);
	}

	/**
	 * Compares every opaque pixel in column x to the exact colour and skips transparent ones; here
	 * minX and maxX come from opaque pixels, so each column is checked against at least one.
	 */
	private static void assertColumn(Bitmap shot, int x, int color) {
		for (int y = 0; y < shot.getHeight(); y++) {
			if (Color.alpha(shot.getPixel(x, y)) == 255) {
				assertEquals(color, shot.getPixel(x, y));
			}
		}
	}

	@Test
	public void emptyTextAddsNoSticker() throws Exception {
		FreeCollageActivity activity = typeOnPhoto("");
		assertEquals(0, activity.stickerLayout.getChildCount());
		assertTrue(activity.mViews.isEmpty());
	}

	@Test
	public void galleryReplacesThePhotoAndReshapesTheSaveArea() throws Exception {
		// The picks here are both cancelled first: one from the textcollage control and one from
		// the gallery control.
		FreeCollageActivity activity = TestSupport.openCollage(TestSupport.writePhoto(40, 30));
		ShadowActivity shadow = shadowOf(activity);
		// A cancelled picker keeps the collage screen open.
		activity.findViewById(R.id.textcollage).performClick();
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		activity.findViewById(R.id.gallery).performClick();
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
		// After both cancellations the activity is still running rather than finishing.
		assertFalse(activity.isFinishing());
		// The picker answers with a content Uri whose DATA column is the file.
		Uri uri = Uri.parse("content://gallery/images/7");
		// The fake cursor has a single DATA column and one row holding a 30x60 file path;
		// setCursor makes a query for this Uri return it.
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
		cursor.setResults(new Object[][] { { TestSupport.writePhoto(30, 60).getPath() } });
		shadowOf(activity.getContentResolver()).setCursor(uri, cursor);
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

		// The background view must now show the 30x60 bitmap at its own size, not the first 40x30
		// photo.
		Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.backImage))
				.getDrawable()).getBitmap();
		assertEquals(30, shown.getWidth());
		assertEquals(60, shown.getHeight());
		ViewGroup.LayoutParams size = activity.saveLayout.getLayoutParams();
		// The save area follows the photo's shape: 30 / 60 = 0.5, within 0.01.
		assertEquals(0.5, (double) size.width / size.height, 0.01);
		// An http Uri resolves to no file path, and getPath returns null.
		assertNull(FileUtils.getPath(activity, Uri.parse("http://host/a.png")));
	}
}
