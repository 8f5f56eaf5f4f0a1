package mp.mp4u.app.textcollage;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Shared steps of the tests: a photo file, and the collage screen opened on it as MainActivity opens it. */
class TestSupport {

	/** A w x h PNG, red on its left half and blue on its right half. */
	static File writePhoto(int w, int h) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		for (int x = w / 2; x < w; x++) {
			for (int y = 0; y < h; y++) {
				bitmap.setPixel(x, y, Color.BLUE);
			}
		}
		File file = File.createTempFile("photo", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	static FreeCollageActivity openCollage(File photo) {
		Robolectric.setupActivity(MainActivity.class);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeCollageActivity.class);
		intent.putExtra("path", photo.getPath());
		return Robolectric.buildActivity(FreeCollageActivity.class, intent).setup().get();
	}

	/** Types the text into the latest dialog's EditText and presses Ok. */
	static AlertDialog answerDialog(String text) {
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		ViewGroup custom = dialog.findViewById(androidx.appcompat.R.id.custom);
		((EditText) custom.getChildAt(0)).setText(text);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	/** The view drawn alone into a bitmap of its size. */
	static Bitmap draw(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
