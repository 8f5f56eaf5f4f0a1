/*
 * Each test opens the collage screen on a 40 x 30 photo and opens its background panel. Every
 * touch is sent through the activity's dispatchTouchEvent at window coordinates, so the lists'
 * item touch listeners see it as they would a finger. The tests check that a tapped preset
 * replaces the shown image, that a tapped colour clears it and becomes the background, and that a
 * drag or a tap on empty space changes nothing.
 */
package mp.mp4u.app.textcollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackgroundPanelTest {

	private FreeCollageActivity activity;
	private ImageView backImage;
	private RecyclerView images, colors;

	@Before
	public void openPanel() throws Exception {
		activity = TestSupport.openCollage(TestSupport.writePhoto(40, 30));
		activity.findViewById(R.id.background).performClick();
		// Running the main looper lets posted layout work finish, so the lists' view holders exist
		// before items are looked up.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.backgroundImageLayout).getVisibility());
		backImage = activity.findViewById(R.id.backImage);
		images = activity.findViewById(R.id.bgImage_list);
		colors = activity.findViewById(R.id.color_list);
	}

	@Test
	public void tappingThePresetShowsIt() {
		tap(item(images, 2));
		Bitmap shown = ((BitmapDrawable) backImage.getDrawable()).getBitmap();
		// Only the centre pixel of the third preset is compared, so the check does not depend on
		// how the rest of the bitmap was scaled.
		Bitmap bg3 = BitmapFactory.decodeResource(activity.getResources(), mp4uData.backImage[2]);
		int x = bg3.getWidth() / 2, y = bg3.getHeight() / 2;
		assertEquals(bg3.getPixel(x, y), shown.getPixel(x, y));
	}

	@Test
	public void tappingAColourClearsTheImageAndShowsIt() {
		tap(item(colors, 3));
		// A colour is expected to remove the image drawable and show the colour as the view's
		// background.
		assertNull(backImage.getDrawable());
		assertEquals(activity.getResources().getIntArray(R.array.colorList)[3],
				((ColorDrawable) backImage.getBackground()).getColor());
	}

	@Test
	public void aDragOrATapBetweenItemsIsNoClick() {
		Drawable photo = backImage.getDrawable();
		View first = item(images, 0);
		float x = first.getLeft() + first.getWidth() / 2f, y = first.getTop() + first.getHeight() / 2f;
		// The press starts 150 px to the right and then slides onto the first item. That exceeds
		// the touch slop, so no tap is reported even though the finger is lifted over an item.
		touch(images, MotionEvent.ACTION_DOWN, x + 150, y);
		touch(images, MotionEvent.ACTION_MOVE, x, y);
		touch(images, MotionEvent.ACTION_UP, x, y);
		View c0 = item(colors, 0);
		// Halfway between the first colour's right edge and the second's left edge lies inside
		// their margins. There, findChildViewUnder finds no child.
		float gap = (c0.getRight() + item(colors, 1).getLeft()) / 2f;
		touch(colors, MotionEvent.ACTION_DOWN, gap, c0.getTop() + c0.getHeight() / 2f);
		touch(colors, MotionEvent.ACTION_UP, gap, c0.getTop() + c0.getHeight() / 2f);
		// The very same drawable object must still be shown, and no background colour set.
		assertSame(photo, backImage.getDrawable());
		assertNull(backImage.getBackground());
	}

	private static View item(RecyclerView list, int position) {
		// This returns null for an item that is not laid out, so only positions visible after
		// layout may be used.
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	private void tap(View item) {
		// Coordinates here are relative to the item, and touch adds the item's window location to
		// them.
		touch(item, MotionEvent.ACTION_DOWN, item.getWidth() / 2f, item.getHeight() / 2f);
		touch(item, MotionEvent.ACTION_UP, item.getWidth() / 2f, item.getHeight() / 2f);
	}

	/** Sends a touch at (x, y) of the view through the window, as a finger would. */
	private void touch(View view, int action, float x, float y) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		long now = SystemClock.uptimeMillis();
		// The event's coordinates are in the window, which is the space dispatchTouchEvent
		// expects.
		MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
