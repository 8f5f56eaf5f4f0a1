package mp.mp4u.app.textcollage;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks for a text and draws it in large bold letters filled with the photo at
 * Helper.textImagePath, then hands the bitmap to listener.
 */
public class CreateImageTextFragment extends DialogFragment {

	public OnBitmapConvertedListener listener;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		final EditText edittext = new EditText(getActivity());
		builder.setMessage("Enter Your Text");
		builder.setTitle("Create Photo Text");
		builder.setView(edittext);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				String text = edittext.getText().toString().trim();
				// Empty text adds nothing.
				if (!text.equals("") && listener != null) {
					listener.resultBitmap(createTextBitmap(text));
				}
			}
		});
		builder.setNegativeButton("Cancel", null);
		return builder.create();
	}

	private Bitmap createTextBitmap(String text) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setTextSize(150);
		Paint.FontMetrics metrics = paint.getFontMetrics();
		int width = (int) Math.ceil(paint.measureText(text));
		int height = (int) Math.ceil(metrics.descent - metrics.ascent);

		// The photo, stretched over the whole text area, is the paint of the letters.
		Bitmap photo = mp4uData.resizeBitmap(Helper.textImagePath, width, height);
		paint.setShader(new BitmapShader(Bitmap.createScaledBitmap(photo, width,
				height, true), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

		Bitmap textBitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		new Canvas(textBitmap).drawText(text, 0, -metrics.ascent, paint);
		return textBitmap;
	}
}
