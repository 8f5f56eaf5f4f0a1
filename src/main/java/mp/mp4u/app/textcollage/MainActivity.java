/*
 * Shows the start screen and stores the screen size in pixels in static fields that other screens
 * read. On Android 6 and later it also asks for the storage permissions. The start button opens
 * the system image picker. When the picker returns, the chosen Uri is turned into a file path and
 * sent to FreeCollageActivity as the "path" extra. The rate and more buttons hand off to mp4uData.
 */
package mp.mp4u.app.textcollage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;

public class MainActivity extends Activity implements OnClickListener {

	/**
	 * The screen size in pixels, read by FreeCollageActivity when it scales the picked photo.
	 */
	public static int width, height;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The size is stored here in onCreate, so width and height stay zero until this screen has
		// been created once.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		width = metrics.widthPixels;
		height = metrics.heightPixels;

		// From Android 6 on, reading the picked photo and writing the saved image need the
		// storage permissions granted at run time.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			requestPermissions(new String[] {
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
		}

		findViewById(R.id.start).setOnClickListener(this);
		findViewById(R.id.rate).setOnClickListener(this);
		findViewById(R.id.more).setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start:
			// The picker's answer comes back to onActivityResult with request code 1.
			Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
			photoPickerIntent.setType("image/*");
			startActivityForResult(photoPickerIntent, 1);
			break;

		case R.id.rate:
			mp4uData.rateApp(this);
			break;

		case R.id.more:
			mp4uData.moreApp(this);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick, or one with no result Intent, opens nothing.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			Intent collageIntent = new Intent(this, FreeCollageActivity.class);
			// FileUtils returns null when it cannot resolve the Uri, and that null is passed on
			// unchanged as the extra.
			collageIntent.putExtra("path", FileUtils.getPath(this, data.getData()));
			startActivity(collageIntent);
		}
	}
}
