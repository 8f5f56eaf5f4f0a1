/*
 * Receives a finished bitmap, such as CreateImageTextFragment's drawn text.
 */
package mp.mp4u.app.textcollage;

import android.graphics.Bitmap;

public interface OnBitmapConvertedListener {

	void resultBitmap(Bitmap bitmap);
}
