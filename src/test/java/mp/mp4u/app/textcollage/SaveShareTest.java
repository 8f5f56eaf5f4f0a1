/*
 * Robolectric tests of saving the collage and sharing the result. The AsyncTask executor is made
 * to run inline, so a click on Save followed by idling the main looper finishes the whole save.
 * The tests check that save writes a JPEG of the save area's size with the photo and sticker
 * colours, names each file uniquely under the "Text Photo Collage" folder, shows a toast and scans
 * the file, then opens ShareActivity. ShareActivity must send the file through a content Uri. They
 * also check that an all-transparent collage is reported unsaved, and that cropBitmapTransparency
 * trims to the opaque rectangle.
 */
package mp.mp4u.app.textcollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

	@Test
	public void saveWritesTheCollageAndShareSendsIt() throws Exception {
		FreeCollageActivity activity = TestSupport.openCollage(TestSupport.writePhoto(40, 30));
		Bitmap green = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		green.eraseColor(Color.GREEN);
		activity.addStickerView(green);
		// Runs the work that adding the sticker posts to the main looper, so the sticker is laid
		// out before saving.
		shadowOf(Looper.getMainLooper()).idle();
		// AsyncTask bodies run on the calling thread, so the saving task has finished by the time
		// save() idles the looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

		Intent share = save(activity);
		File file = new File(share.getStringExtra("path"));
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Text Photo Collage"),
				file.getParentFile());
		// The file name is "Image", digits and ".jpg".
		assertTrue(file.getName().matches("Image\\d+\\.jpg"));
		assertTrue(ShadowToast.getTextOfLatestToast().contains(file.getPath()));
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()));
		View area = activity.findViewById(R.id.saveLayout);
		Bitmap saved = BitmapFactory.decodeFile(file.getPath());
		// The saved bitmap must be exactly the save area's size: the area is not cropped here
		// because the photo fills it.
		int w = area.getWidth(), h = area.getHeight();
		assertEquals(w, saved.getWidth());
		assertEquals(h, saved.getHeight());
		// At a quarter and at three quarters of the width, halfway down, the photo's red and blue
		// halves show; the centre is covered by the green sticker.
		assertNear(Color.RED, saved.getPixel(w / 4, h / 2));
		assertNear(Color.BLUE, saved.getPixel(w * 3 / 4, h / 2));
		assertNear(Color.GREEN, saved.getPixel(w / 2, h / 2));

		// After a 5 ms pause a second save must produce a different file, and the two files in the
		// folder show the first was kept.
		Thread.sleep(5);
		assertNotEquals(file, new File(save(activity).getStringExtra("path")));
		assertEquals(2, file.getParentFile().list().length);

		// The intent returned by save() is the one that opened ShareActivity, with the file path
		// in its "path" extra.
		ShareActivity shareActivity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
		shareActivity.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(shareActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps an ACTION_SEND of image/jpeg whose stream is a content Uri from the
		// app's FileProvider authority, ending in the saved file's name.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", stream.getScheme());
		assertEquals("mp.mp4u.app.textcollage.fileprovider", stream.getAuthority());
		assertEquals(file.getName(), stream.getLastPathSegment());
	}

	@Test
	public void aTransparentCollageIsReportedUnsaved() throws Exception {
		File photo = File.createTempFile("clear", ".png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// A freshly created ARGB_8888 bitmap is fully transparent, so nothing in the collage
			// is opaque.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		FreeCollageActivity activity = TestSupport.openCollage(photo);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Clears activities started while opening the collage, so the null check below sees only
		// what Save started.
		shadowOf(activity).clearNextStartedActivities();
		activity.findViewById(R.id.saveBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// No ShareActivity is opened and the failure toast is shown instead.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cropKeepsOnlyTheOpaqueRectangle() {
		FreeCollageActivity activity = new FreeCollageActivity();
		// A bitmap with no opaque pixel crops to null.
		assertNull(activity.cropBitmapTransparency(Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888)));

		// The red corner pixel makes the check exact in position: a crop shifted by one pixel, or
		// one returning just a blue box, would not match inner.
		Bitmap inner = Bitmap.createBitmap(5, 3, Bitmap.Config.ARGB_8888);
		inner.eraseColor(Color.BLUE);
		inner.setPixel(0, 0, Color.RED);
		Bitmap framed = Bitmap.createBitmap(10, 8, Bitmap.Config.ARGB_8888);
		// Inner sits at (2, 3) inside a transparent 10x8 frame, so the opaque area is columns 2 to
		// 6 and rows 3 to 5.
		new Canvas(framed).drawBitmap(inner, 2, 3, null);
		assertTrue(inner.sameAs(activity.cropBitmapTransparency(framed)));
	}

	/** Clicks Save, runs the saving task and returns the intent that opens ShareActivity. */
	private static Intent save(FreeCollageActivity activity) {
		activity.findViewById(R.id.saveBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// The next started activity must be ShareActivity; a failed save starts none, and intent
		// would be null here.
		assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** JPEG is lossy: each channel within 40 of the expected colour. */
	private static void assertNear(int expected, int actual) {
		// Shift amounts 0, 8 and 16 select blue, green and red, and alpha is skipped; shift binds
		// tighter than &. For Color.RED, s = 16 gives 255 and the other two give 0.
		for (int s = 0; s < 24; s += 8) {
			assertEquals(expected >> s & 255, actual >> s & 255, 40);
		}
	}
}
