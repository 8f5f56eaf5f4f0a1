/*
 * Shows the image at the "path" extra, scaled to the screen size stored by MainActivity. The share
 * button sends that file to a chooser as a JPEG through a content Uri, with read access granted to
 * whichever app is picked.
 */
package mp.mp4u.app.textcollage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import java.io.File;

public class ShareActivity extends Activity implements OnClickListener {

	private String path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);

		// The same path is used for the preview and later for the shared file, so it must name an
		// existing image.
		path = getIntent().getStringExtra("path");
		ImageView shareImage = findViewById(R.id.shareImage);
		shareImage.setImageBitmap(mp4uData.resizeBitmap(path,
				MainActivity.width, MainActivity.height));
		findViewById(R.id.share).setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share:
			// A file Uri can't leave the app from SDK 24 on, so the manifest's
			// FileProvider hands out a content Uri for the saved image.
			Uri uri = FileProvider.getUriForFile(this, getPackageName()
					+ ".fileprovider", new File(path));
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/jpeg");
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			// Without this flag, the receiving app could not open the content Uri.
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivity(Intent.createChooser(shareIntent, "Share Image"));
			break;
		}
	}
}
