/*
 * Drives MainActivity under Robolectric. The tests check the stored screen size and the storage
 * permission request, the photo pick that opens the collage with the chosen file's path, and the
 * two store buttons. One of those checks is the rate button's fallback to a web address when no
 * activity handles the store Uri.
 */
package mp.mp4u.app.textcollage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startPicksAPhotoAndOpensTheCollageOnIt() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		// The static size must equal the display metrics once onCreate has run.
		assertEquals(metrics.widthPixels, MainActivity.width);
		assertEquals(metrics.heightPixels, MainActivity.height);
		// Index 1 of the requested permissions is expected to be the write permission, with read
		// first.
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				shadowOf(activity).getLastRequestedPermission().requestedPermissions[1]);

		activity.findViewById(R.id.start).performClick();
		ShadowActivity shadow = shadowOf(activity);
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals("image/*", pick.intent.getType());

		File photo = TestSupport.writePhoto(40, 30);
		// A file Uri result goes through FileUtils, which returns the Uri's path unchanged, so the
		// extra must equal the photo's path.
		shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Intent collage = shadow.getNextStartedActivity();
		assertEquals(FreeCollageActivity.class.getName(), collage.getComponent().getClassName());
		assertEquals(photo.getPath(), collage.getStringExtra("path"));
	}

	@Test
	public void rateAndMoreOpenTheStore() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.rate).performClick();
		// Rate opens the store's details page for this package, and more opens a store search for
		// the publisher named by the more_link string.
		assertEquals("market://details?id=mp.mp4u.app.textcollage",
				shadowOf(activity).getNextStartedActivity().getDataString());
		activity.findViewById(R.id.more).performClick();
		assertEquals("market://search?q=pub:\"" + activity.getString(R.string.more_link) + "\"",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void rateFallsBackToTheWebWithoutAStore() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Only the web address is given a resolving activity. With checkActivities on, starting an
		// intent that nothing resolves fails, so the store Uri cannot open and rate is expected to
		// start the web address instead.
		Intent web = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://play.google.com/store/apps/details?id=mp.mp4u.app.textcollage"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
		shadowOf(activity.getApplication()).checkActivities(true);

		activity.findViewById(R.id.rate).performClick();
		assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
	}
}
