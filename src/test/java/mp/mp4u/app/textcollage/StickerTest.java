/*
 * Robolectric tests of picking stickers and editing them on the collage. StickerActivity is opened
 * with request code 100 and shows category icons and a drawer menu; each of the 12 categories has
 * its own icon and menu item. Choosing one fills the sticker grid, and mp4uData.sticker_array,
 * with that category's drawables in order. A picked grid item comes back with result code 100 and
 * its position, and becomes a StickerView over the photo. On the collage, touches dispatched to
 * the save area move, select, scale, turn and delete stickers, and a press outside every sticker
 * leaves edit mode. The expected colours are sampled from the sticker drawable itself.
 */
package mp.mp4u.app.textcollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import mp.mp4u.app.textcollage.sticker.StickerActivity;
import mp.mp4u.app.textcollage.sticker.StickerView;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {

	/**
	 * Index i is the category shown by icon i and by drawer menu item i; the order must follow
	 * mp4uData.StickerIcon and the menu.
	 */
	static final int[][] CATEGORIES = { mp4uData.emojisticker, mp4uData.masksticker,
			mp4uData.glassessticker, mp4uData.smileysticker, mp4uData.sticker,
			mp4uData.monkeysticker, mp4uData.pandasticker, mp4uData.hotsticker,
			mp4uData.localsticker, mp4uData.textstickers, mp4uData.weatherstickers,
			mp4uData.mixstickers };

	/** The colour at (x, y) of the view drawn alone. */
	static int pixel(View view, int x, int y) {
		return TestSupport.draw(view).getPixel(x, y);
	}

	static int colour(int drawable) {
		// Samples the decoded drawable at (60, 60) to get the colour the tests expect where a
		// sticker covers a point.
		return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable).getPixel(60, 60);
	}

	static void touch(View view, int action, float x, float y) {
		// downTime and eventTime are 0 with no meta state; idling afterwards runs work the touch
		// posts, such as redraws or removals.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void assertShows(StickerActivity activity, int[] stickers) {
		List<Integer> expected = new ArrayList<>(), shown = new ArrayList<>();
		Adapter adapter = ((GridView) activity.findViewById(R.id.grid)).getAdapter();
		for (int i = 0; i < stickers.length; i++) {
			expected.add(stickers[i]);
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			shown.add((Integer) adapter.getItem(i));
		}
		// The sticker grid container is visible, the adapter's items match the category in order,
		// and mp4uData.sticker_array matches it too.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.fm2).getVisibility());
		assertEquals(expected, shown);
		assertEquals(expected, mp4uData.sticker_array);
	}

	@Test
	public void categoryIconThenStickerDrawsItOverThePhoto() throws Exception {
		FreeCollageActivity collage = TestSupport.openCollage(TestSupport.writePhoto(40, 30));
		collage.findViewById(R.id.sticker).performClick();
		ShadowActivity.IntentForResult started = shadowOf(collage).getNextStartedActivityForResult();
		assertEquals(100, started.requestCode);
		StickerActivity stickers = null;
		// A fresh StickerActivity is built for each category from the same intent, so each click
		// starts from the initial screen; after the loop, the last one shows mixstickers.
		for (int i = 0; i < 12; i++) {
			stickers = Robolectric.buildActivity(StickerActivity.class, started.intent).setup().get();
			GridView icons = stickers.findViewById(R.id.grid2);
			assertEquals(mp4uData.StickerIcon[i], icons.getAdapter().getItem(i));
			icons.performItemClick(null, i, i);
			assertShows(stickers, CATEGORIES[i]);
		}
		((GridView) stickers.findViewById(R.id.grid)).performItemClick(null, 4, 4);
		assertTrue(stickers.isFinishing());
		assertEquals(100, shadowOf(stickers).getResultCode());
		Intent result = shadowOf(stickers).getResultIntent();
		assertEquals("4", result.getStringExtra("position"));

		// Sends that result back to the collage, which adds the sticker once the looper runs.
		shadowOf(collage).receiveResult(started.intent, 100, result);
		shadowOf(Looper.getMainLooper()).idle();
		View sticker = collage.stickerLayout.getChildAt(0);
		assertTrue(sticker instanceof StickerView);
		assertEquals(List.of(sticker), collage.mViews);
		View photo = collage.saveLayout;
		assertTrue(sticker.getWidth() * sticker.getHeight() > 0);
		// The centre of the save area shows the sticker's colour, so the sticker is drawn over the
		// photo at the centre.
		assertEquals(colour(mp4uData.mixstickers[4]), pixel(photo, photo.getWidth() / 2, photo.getHeight() / 2));
	}

	@Test
	public void drawerMenuShowsEachCategory() {
		StickerActivity stickers = Robolectric.setupActivity(StickerActivity.class);
		Menu menu = ((NavigationView) stickers.findViewById(R.id.nav_view)).getMenu();
		assertEquals(12, menu.size());
		for (int i = 0; i < 12; i++) {
			// performIdentifierAction returns true, meaning the item was handled, before the shown
			// category is checked.
			assertTrue(menu.performIdentifierAction(menu.getItem(i).getItemId(), 0));
			assertShows(stickers, CATEGORIES[i]);
		}
	}

	@Test
	public void stickersMoveScaleTurnAndDelete() throws Exception {
		FreeCollageActivity collage = TestSupport.openCollage(TestSupport.writePhoto(40, 30));
		int colour = colour(mp4uData.mixstickers[4]);
		collage.addStickerView(BitmapFactory.decodeResource(collage.getResources(), mp4uData.mixstickers[4]));
		collage.addStickerView(BitmapFactory.decodeResource(collage.getResources(), mp4uData.mixstickers[4]));
		shadowOf(Looper.getMainLooper()).idle();
		View first = collage.mViews.get(0), second = collage.mViews.get(1), photo = collage.saveLayout;
		// The sticker added last is the current one, so the first drag moves it.
		assertSame(second, collage.mCurrentView);
		int x = photo.getWidth() / 2, y = photo.getHeight() / 2;
		// drag the second sticker 70 px left, off the first one's right side
		touch(photo, MotionEvent.ACTION_DOWN, x, y);
		touch(photo, MotionEvent.ACTION_MOVE, x - 70, y);
		touch(photo, MotionEvent.ACTION_UP, x - 70, y);
		assertEquals(colour, pixel(second, x - 70, y));
		assertEquals(0, pixel(second, x, y));
		// a press on the first selects it
		touch(photo, MotionEvent.ACTION_DOWN, x + 30, y);
		touch(photo, MotionEvent.ACTION_UP, x + 30, y);
		assertSame(first, collage.mCurrentView);
		assertEquals(List.of(second, first), collage.mViews);
		// its corner handle dragged from 45 to 135 degrees, 1.5 times as far out: turned 90, 1.5 times larger
		assertEquals(0, pixel(first, x + 75, y));
		// Relative to the centre, the handle goes from (60, 60), at 45 degrees and about 84.9 px,
		// to (-90, 90), at 135 degrees and about 127.3 px: a 90 degree turn and a ratio of 1.5.
		touch(photo, MotionEvent.ACTION_DOWN, x + 60, y + 60);
		touch(photo, MotionEvent.ACTION_MOVE, x - 90, y + 90);
		touch(photo, MotionEvent.ACTION_UP, x - 90, y + 90);
		assertEquals(colour, pixel(first, x + 75, y));
		// the delete handle went with the top left corner to the top right
		touch(photo, MotionEvent.ACTION_DOWN, x + 90, y - 90);
		assertEquals(List.of(second), collage.mViews);
		assertEquals(1, collage.stickerLayout.getChildCount());
		assertSame(second, collage.stickerLayout.getChildAt(0));
	}

	@Test
	public void aPressOutsideEveryStickerLeavesEditMode() throws Exception {
		FreeCollageActivity collage = TestSupport.openCollage(TestSupport.writePhoto(40, 30));
		collage.addStickerView(BitmapFactory.decodeResource(collage.getResources(), mp4uData.mixstickers[4]));
		shadowOf(Looper.getMainLooper()).idle();
		View sticker = collage.mCurrentView, photo = collage.saveLayout;
		// the delete handle, drawn in edit mode only
		int x = photo.getWidth() / 2 - 60, y = photo.getHeight() / 2 - 60;
		assertNotEquals(0, pixel(sticker, x, y));
		// (2, 2) lies outside the centred sticker; after the press the handle pixel is
		// transparent, so edit mode is off.
		touch(photo, MotionEvent.ACTION_DOWN, 2, 2);
		touch(photo, MotionEvent.ACTION_UP, 2, 2);
		assertEquals(0, pixel(sticker, x, y));
	}
}
