package mp.mp4u.app.textcollage;

import android.content.Context;

/**
 * The sticker categories' icons, shown as the sticker grid shows stickers.
 */
public class MainStickerAdapter extends CustomGridAdapter {

	public MainStickerAdapter(Context context, int[] icons) {
		super(context, icons);
	}
}
