/*
 * Opens FreeCollageActivity on generated photos and checks its behaviour through the views and
 * fields the activity exposes. This covers the save area's size and aspect, the blur seek bar,
 * rotation, fancy-text stickers built from glyph images, back handling, glyph lookups and the
 * network check. The helpers read the shown bitmap and the save area's layout params. A drawable's
 * colour is fingerprinted by its pixel at (0, 0).
 */
package mp.mp4u.app.textcollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

import mp.mp4u.app.textcollage.sticker.StickerActivity;

@RunWith(RobolectricTestRunner.class)
public class FreeCollageActivityTest {

	/**
	 * Fails with a ClassCastException or NullPointerException if the back image is not currently a
	 * BitmapDrawable.
	 */
	private static Bitmap shown(FreeCollageActivity activity) {
		return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.backImage)).getDrawable()).getBitmap();
	}

	private static ViewGroup.LayoutParams saveArea(FreeCollageActivity activity) {
		return activity.findViewById(R.id.saveLayout).getLayoutParams();
	}

	private static int color(Activity activity, int drawable) {
		return BitmapFactory.decodeResource(activity.getResources(), drawable).getPixel(0, 0);
	}

	@Test
	public void opensOnThePhotoWithTheSaveAreaOfItsAspect() throws Exception {
		FreeCollageActivity wide = TestSupport.openCollage(TestSupport.writePhoto(200, 100));
		int screenWidth = wide.getResources().getDisplayMetrics().widthPixels;
		// The generated 200 x 100 photo is expected to show red at its left edge and blue at its
		// right edge.
		assertEquals(0xFFFF0000, shown(wide).getPixel(0, 0));
		assertEquals(0xFF0000FF, shown(wide).getPixel(shown(wide).getWidth() - 1, 0));
		// For a 2:1 photo the save area takes the full screen width and half of it in height. On a
		// 320 px wide screen that gives 320 x 160.
		assertEquals(screenWidth, saveArea(wide).width);
		assertEquals(screenWidth / 2, saveArea(wide).height);

		// A tall photo is limited by the height left above three action bars.
		FreeCollageActivity tall = TestSupport.openCollage(TestSupport.writePhoto(100, 400));
		assertTrue(saveArea(tall).height < tall.getResources().getDisplayMetrics().heightPixels);
		// With a 1:4 photo the height is what limits the area, so the width is a quarter of it.
		assertEquals(saveArea(tall).height / 4, saveArea(tall).width);
		// A file that is no image opens an empty screen.
		assertEquals(-1, saveArea(TestSupport.openCollage(File.createTempFile("none", ".png"))).width);
		// One target of 0 keeps the full size.
		assertEquals(100, mp4uData.resizeBitmap(TestSupport.writePhoto(100, 400).getPath(), 50, 0).getWidth());
	}

	@Test
	public void blurShowsTheSeekBarClampsAt25AndShowsTheSharpPhotoAt2() throws Exception {
		FreeCollageActivity activity = TestSupport.openCollage(TestSupport.writePhoto(200, 100));
		activity.findViewById(R.id.adjustBlur).performClick();
		assertEquals(View.VISIBLE, activity.seekBlurLayout.getVisibility());
		// Progress 40 is expected to be stored as 25, the cap.
		activity.blurSeekBar.setProgress(40);
		assertEquals(25, FreeCollageActivity.blurprogress);

		((ImageView) activity.findViewById(R.id.backImage)).setImageBitmap(null);
		activity.blurSeekBar.setProgress(2);
		assertEquals(2, FreeCollageActivity.blurprogress);
		assertEquals(0xFFFF0000, shown(activity).getPixel(0, 0));
	}

	@Test
	public void rotationTurnsThePhotoAndResizesTheSaveArea() throws Exception {
		FreeCollageActivity activity = TestSupport.openCollage(TestSupport.writePhoto(200, 100));
		activity.findViewById(R.id.rotation).performClick();
		// A 200 x 100 photo turned a quarter turn becomes 100 x 200, and the save area follows
		// with width equal to half its height.
		assertEquals(100, shown(activity).getWidth());
		assertEquals(200, shown(activity).getHeight());
		// Turned clockwise, the red left half is on top.
		assertEquals(0xFFFF0000, shown(activity).getPixel(50, 0));
		assertEquals(0xFF0000FF, shown(activity).getPixel(50, 199));
		assertEquals(saveArea(activity).height / 2, saveArea(activity).width);
	}

	/** Opens font n's dialog, enters the text and presses Ok; returns the drawn sticker. */
	private static Bitmap fancyText(FreeCollageActivity activity, int fontType, String text) {
		// The font button opens the text dialog, the answer is typed and confirmed, and the newest
		// sticker, mCurrentView, is drawn into a bitmap.
		activity.findViewById(fontType).performClick();
		AlertDialog dialog = TestSupport.answerDialog(text);
		assertEquals("Create Fancy Text",
				((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
		return TestSupport.draw(activity.mCurrentView);
	}

	@Test
	public void fancyTextAddsTheGlyphStripOfTheChosenFont() throws Exception {
		FreeCollageActivity activity = TestSupport.openCollage(TestSupport.writePhoto(200, 100));
		activity.findViewById(R.id.fancyText).performClick();
		assertEquals(View.VISIBLE, activity.alphabet_layout.getVisibility());
		// Index i of each array belongs to the same font, so font i's button must produce that
		// font's a, b and c glyphs.
		int[] types = { R.id.fontType1, R.id.fontType2, R.id.fontType3, R.id.fontType4, R.id.fontType5 };
		int[] glyphA = { R.drawable.font1_a, R.drawable.font2_a, R.drawable.font3_a, R.drawable.font4_a, R.drawable.font5_a };
		int[] glyphB = { R.drawable.font1_b, R.drawable.font2_b, R.drawable.font3_b, R.drawable.font4_b, R.drawable.font5_b };
		int[] glyphC = { R.drawable.font1_c, R.drawable.font2_c, R.drawable.font3_c, R.drawable.font4_c, R.drawable.font5_c };
		for (int i = 0; i < 5; i++) {
			Bitmap strip = fancyText(activity, types[i], "ab c");
			// Glyphs are 40 wide and the blank 20: the strip is 180 x 60, centred in the sticker.
			int left = (strip.getWidth() - 180) / 2, middle = strip.getHeight() / 2;
			int[] expected = { R.drawable.ic_rename, glyphA[i], glyphB[i], R.drawable.blank_image, glyphC[i] };
			int[] centres = { 20, 60, 100, 130, 160 };
			for (int k = 0; k < 5; k++) {
				assertEquals(color(activity, expected[k]), strip.getPixel(left + centres[k], middle));
			}
			// Five pixels past the strip's right end the sticker is expected to be fully
			// transparent.
			assertEquals(0, strip.getPixel(left + 185, middle));
		}
		// Empty text gives the strip of "ab", 120 wide.
		Bitmap strip = fancyText(activity, R.id.fontType1, " ");
		// The fallback strip is ic_rename, a and b, each 40 wide. That puts b's centre at 100, and
		// 125 is past the end.
		int left = (strip.getWidth() - 120) / 2, middle = strip.getHeight() / 2;
		assertEquals(color(activity, R.drawable.font1_b), strip.getPixel(left + 100, middle));
		assertEquals(0, strip.getPixel(left + 125, middle));
		// Five fonts plus the blank-text case add six stickers, each kept in mViews.
		assertEquals(6, activity.mViews.size());
	}

	@Test
	public void backHidesTheOpenPanelThenClosesTheScreen() throws Exception {
		FreeCollageActivity activity = TestSupport.openCollage(TestSupport.writePhoto(200, 100));
		activity.findViewById(R.id.background).performClick();
		// The first back, from the panel's own button, only hides the background panel and leaves
		// the screen open.
		activity.findViewById(R.id.backBtn).performClick();
		assertEquals(View.GONE, activity.backgroundImageLayout.getVisibility());
		assertFalse(activity.isFinishing());
		activity.findViewById(R.id.adjustBlur).performClick();
		activity.onBackPressed();
		assertEquals(View.GONE, activity.seekBlurLayout.getVisibility());
		assertFalse(activity.isFinishing());
		// With no panel open, back finishes the screen.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void glyphLookups() {
		Activity activity = Robolectric.setupActivity(MainActivity.class);
		// Lower and upper case are expected to share one glyph, and a digit to have none.
		assertEquals(color(activity, R.drawable.text_a), TextCheckChar.checkChar(activity, 'a').getPixel(0, 0));
		assertEquals(color(activity, R.drawable.text_z), TextCheckChar.checkChar(activity, 'Z').getPixel(0, 0));
		assertNull(TextCheckChar.checkChar(activity, '1'));
		// Font number 7 is expected to give font 1's glyph, and a character with no glyph is
		// expected to give the blank image.
		assertEquals(color(activity, R.drawable.font1_q), TextCheckChar.checkCharFancy(activity, 'Q', 7).getPixel(0, 0));
		assertEquals(color(activity, R.drawable.blank_image), TextCheckChar.checkCharFancy(activity, '#', 2).getPixel(0, 0));
	}

	@Test
	public void checkInternetFollowsTheConnectedNetwork() throws Exception {
		FreeCollageActivity collage = TestSupport.openCollage(TestSupport.writePhoto(20, 10));
		StickerActivity stickers = Robolectric.setupActivity(StickerActivity.class);
		ConnectivityManager cm = (ConnectivityManager) collage.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Mobile is disconnected and Wi-Fi connected, so both activities are expected to report a
		// connection through the network that is connected.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(collage.checkInternet());
		assertTrue(stickers.checkInternet());

		// Once Wi-Fi is disconnected too, no network is connected and both checks are expected to
		// be false.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(collage.checkInternet());
		assertFalse(stickers.checkInternet());
	}
}
