package mp.mp4u.app.textcollage;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class FileUtils {

	/**
	 * Returns the file path of a picked image: the path of a file Uri, the
	 * MediaStore DATA column of a content Uri's row, or null.
	 */
	public static String getPath(Context context, Uri uri) {
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			String[] projection = { MediaStore.Images.Media.DATA };
			Cursor cursor = context.getContentResolver().query(uri, projection,
					null, null, null);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						return cursor.getString(cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					}
				} finally {
					cursor.close();
				}
			}
		}
		return null;
	}
}
