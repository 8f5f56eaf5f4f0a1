/*
 * Provides static helpers and shared data: a bitmap decoder that reads an image's size first and
 * then decodes it sampled down, two helpers that send the user to the app store through view
 * intents, and a set of public static fields. The fields are a mutable list with a position
 * counter, a stroke width, a bitmap slot, and fixed arrays of drawable resource ids for
 * backgrounds, category icons and sticker sets. Everything is static, so all callers in the
 * process read and write the same values without any synchronization, and the values last until
 * the process ends.
 */
package mp.mp4u.app.textcollage;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Holds no instance state; every member is static and is reached through the class name.
 */
public class mp4uData {

	/**
	 * Decodes the file at path scaled down toward a target size of targetWidth by targetHeight
	 * pixels. Returns whatever BitmapFactory returns, including null when the file cannot be
	 * decoded.
	 */
	public static Bitmap resizeBitmap(final String path, final int targetWidth, final int targetHeight) {

		// One options object serves both decode passes, so the fields set for the first pass must
		// be reset before the second.
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With bounds-only decoding the decoder reads just the header: it allocates no pixels,
		// returns null and writes the image size into outWidth and outHeight.
		options.inJustDecodeBounds = true;
		// The return value is not used; only the sizes written into options matter here.
		BitmapFactory.decodeFile(path, options);

		// If the file cannot be decoded these sizes are left at -1, so the ratios below come out
		// zero or negative.
		final int height = options.outHeight;
		final int width = options.outWidth;
		// A sample size of 1 keeps the full resolution. It stays 1 unless both targets are
		// positive.
		int inSampleSize = 1;

		// Taking the smaller integer ratio lets the less-reduced side decide, so the sampled image
		// stays at least as large as the target in both dimensions. Example: a 4000 by 3000 image
		// with a 1000 by 1000 target gives min(4, 3) = 3.
		if (targetWidth > 0 && targetHeight > 0)
			inSampleSize = Math.min((width / targetWidth), (height / targetHeight));

		// Switching back to a full decode is required; left true, the second call would also
		// return null with no pixels.
		options.inJustDecodeBounds = false;
		// The decoder rounds this down to a power of two and treats any value of 1 or less as 1,
		// including the 0 that an image smaller than the target yields. In the example above, 3
		// becomes 2 and the result is 2000 by 1500.
		options.inSampleSize = inSampleSize;
		// A memory hint that the decoder may ignore; the size of the decoded image does not depend
		// on it.
		options.inPurgeable = true;

		// May return null when the path is missing or is not an image, so callers must check the
		// result.
		return BitmapFactory.decodeFile(path, options);
	}
	
	// for give rate
	public static void rateApp(Context context) {
		// The market scheme is handled by an installed store app and points at this app's own
		// listing through its package name.
		Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
		// ACTION_VIEW with a URI lets the system choose whichever app handles that scheme.
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// NEW_TASK lets the call work from a non-activity context. NO_HISTORY drops the store
		// screen from the back stack once the user leaves it. NEW_DOCUMENT with MULTIPLE_TASK
		// opens the listing as a separate task each time.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		try {
			// Throws ActivityNotFoundException when no app handles the market scheme, which sends
			// control to the web fallback below.
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// The fallback opens the same listing over http in whatever app handles web links. It
			// does nothing if no app handles the link.
			try {
				// This intent carries only NEW_TASK, so the web page opens without the history and
				// separate-task flags of the first attempt.
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			} catch (ActivityNotFoundException e2) {
			}
		}
	}

	// for more app
	public static void moreApp(Context main) {
		Intent browse = new Intent(Intent.ACTION_VIEW);
		// The query uses the store's pub: search form, with the publisher name taken from the
		// more_link string resource and wrapped in double quotes.
		browse.setData(Uri.parse("market://search?q=pub:\""+ main.getString(R.string.more_link) + "\""));
		// Needed when main is not an activity, since starting an activity from another kind of
		// context requires a new task.
		browse.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Without a store app this does nothing.
		try {
			main.startActivity(browse);
		} catch (ActivityNotFoundException e) {
		}
	}
	
	/**
	 * A growable list of Integer values that starts empty. As a public static field, every caller
	 * works on the same list, and nothing in this class clears it.
	 */
	public static ArrayList<Integer> sticker_array = new ArrayList<Integer>();
	/**
	 * Starts at 0 and no code here ties it to sticker_array's size, so readers must check it
	 * against the list before indexing.
	 */
	public static int position_on_sticker_array = 0;
	/**
	 * Starts at 3. Any caller can overwrite this plain int, and the new value is then seen
	 * everywhere.
	 */
	public static int stroke_width = 3;
	/**
	 * Twenty-five background ids, bg1 through bg25 in order, so valid indices run from 0 to 24 and
	 * index i holds bg(i+1).
	 */
	public static Integer[] backImage = { R.drawable.bg1, R.drawable.bg2,
			R.drawable.bg3, R.drawable.bg4, R.drawable.bg5, R.drawable.bg6,
			R.drawable.bg7, R.drawable.bg8, R.drawable.bg9, R.drawable.bg10,
			R.drawable.bg11, R.drawable.bg12, R.drawable.bg13, R.drawable.bg14,
			R.drawable.bg15, R.drawable.bg16, R.drawable.bg17, R.drawable.bg18,
			R.drawable.bg19, R.drawable.bg20, R.drawable.bg21, R.drawable.bg22,
			R.drawable.bg23, R.drawable.bg24, R.drawable.bg25};
	
	/**
	 * A single shared bitmap slot that stays null until some caller stores one. A bitmap held here
	 * stays reachable for the life of the process.
	 */
	public static Bitmap filterBitmap = null;
	
	/**
	 * Twelve drawable ids from emoji to mix. Each one's position in this list is its index for any
	 * caller that walks the array.
	 */
	public static int[] StickerIcon = { R.drawable.emoji, R.drawable.mask,
		R.drawable.glasses, R.drawable.smeily,R.drawable.emotion,R.drawable.monkey,R.drawable.panda,R.drawable.hot,R.drawable.local,R.drawable.text1,R.drawable.weather,R.drawable.mix};
	
	/**
	 * Twenty-four ids whose file numbers skip some values, so an index does not match the number
	 * in the name; for example, index 5 holds glasses_7.
	 */
	public static int[] glassessticker = { R.drawable.glasses_1, R.drawable.glasses_2,
		R.drawable.glasses_3, R.drawable.glasses_4, R.drawable.glasses_5, R.drawable.glasses_7,
		R.drawable.glasses_9, R.drawable.glasses_11, R.drawable.glasses_13, R.drawable.glasses_14,
		R.drawable.glasses_15, R.drawable.glasses_16, R.drawable.glasses_17, R.drawable.glasses_18,
		R.drawable.glasses_19, R.drawable.glasses_20, R.drawable.glasses_21, R.drawable.glasses_23,
		R.drawable.glasses_25, R.drawable.glasses_26, R.drawable.glasses_27, R.drawable.glasses_28,
		R.drawable.glasses_29, R.drawable.glasses_30 };
	
	/**
	 * Fourteen ids; after mask_11 the numbering jumps to 13, 23 and 26, so index 12 holds mask_23.
	 */
	public static int[] masksticker = { R.drawable.mask_1, R.drawable.mask_2, R.drawable.mask_3,
		R.drawable.mask_4, R.drawable.mask_5, R.drawable.mask_6, R.drawable.mask_7,
		R.drawable.mask_8, R.drawable.mask_9, R.drawable.mask_10, R.drawable.mask_11, 
		R.drawable.mask_13, R.drawable.mask_23, R.drawable.mask_26 };
	
	/**
	 * Thirty ids, numbered 1 to 23 in order and then 36, 40, 41, 47, 50, 51 and 53.
	 */
	public static int[] monkeysticker = { R.drawable.monkey_1, R.drawable.monkey_2, R.drawable.monkey_3,
		R.drawable.monkey_4, R.drawable.monkey_5, R.drawable.monkey_6, R.drawable.monkey_7, R.drawable.monkey_8,
		R.drawable.monkey_9, R.drawable.monkey_10, R.drawable.monkey_11, R.drawable.monkey_12,
		R.drawable.monkey_13, R.drawable.monkey_14, R.drawable.monkey_15, R.drawable.monkey_16,
		R.drawable.monkey_17, R.drawable.monkey_18, R.drawable.monkey_19, R.drawable.monkey_20,
		R.drawable.monkey_21, R.drawable.monkey_22, R.drawable.monkey_23, R.drawable.monkey_36,
		R.drawable.monkey_40, R.drawable.monkey_41, R.drawable.monkey_47, R.drawable.monkey_50,
		R.drawable.monkey_51, R.drawable.monkey_53 };
	
	/**
	 * Thirty ids, mostly in numeric order but with 99, 49, 48, 47 and 46 placed at indices 5, 6,
	 * 21, 22 and 24. Elsewhere index i still holds panda_(i+1), so index 7 holds panda_8.
	 */
	public static int[] pandasticker = { R.drawable.panda_1, R.drawable.panda_2, R.drawable.panda_3,
		R.drawable.panda_4, R.drawable.panda_5, R.drawable.panda_99, R.drawable.panda_49,
		R.drawable.panda_8, R.drawable.panda_9, R.drawable.panda_10, R.drawable.panda_11,
		R.drawable.panda_12, R.drawable.panda_13, R.drawable.panda_14, R.drawable.panda_15,
		R.drawable.panda_16, R.drawable.panda_17, R.drawable.panda_18, R.drawable.panda_19,
		R.drawable.panda_20, R.drawable.panda_21, R.drawable.panda_48, R.drawable.panda_47,
		R.drawable.panda_24, R.drawable.panda_46, R.drawable.panda_26, R.drawable.panda_27,
		R.drawable.panda_28, R.drawable.panda_29, R.drawable.panda_30 };
	
	/**
	 * Thirty-two ids, emoji_1 to emoji_32, so index i holds emoji_(i+1).
	 */
	public static int[] emojisticker = { R.drawable.emoji_1, R.drawable.emoji_2, R.drawable.emoji_3,
		R.drawable.emoji_4, R.drawable.emoji_5, R.drawable.emoji_6, R.drawable.emoji_7,
		R.drawable.emoji_8, R.drawable.emoji_9, R.drawable.emoji_10, R.drawable.emoji_11,
		R.drawable.emoji_12, R.drawable.emoji_13, R.drawable.emoji_14, R.drawable.emoji_15,
		R.drawable.emoji_16, R.drawable.emoji_17, R.drawable.emoji_18, R.drawable.emoji_19,
		R.drawable.emoji_20, R.drawable.emoji_21, R.drawable.emoji_22, R.drawable.emoji_23,
		R.drawable.emoji_24, R.drawable.emoji_25, R.drawable.emoji_26, R.drawable.emoji_27,
		R.drawable.emoji_28, R.drawable.emoji_29, R.drawable.emoji_30, R.drawable.emoji_31,
		R.drawable.emoji_32 };
	
	/**
	 * Twenty-nine ids, emotionsticker1 to emotionsticker29 in order, with valid indices 0 to 28.
	 */
	public static int[] sticker = { R.drawable.emotionsticker1, R.drawable.emotionsticker2,
			R.drawable.emotionsticker3, R.drawable.emotionsticker4, R.drawable.emotionsticker5,
			R.drawable.emotionsticker6, R.drawable.emotionsticker7, R.drawable.emotionsticker8,
			R.drawable.emotionsticker9, R.drawable.emotionsticker10, R.drawable.emotionsticker11,
			R.drawable.emotionsticker12, R.drawable.emotionsticker13, R.drawable.emotionsticker14,
			R.drawable.emotionsticker15, R.drawable.emotionsticker16, R.drawable.emotionsticker17,
			R.drawable.emotionsticker18, R.drawable.emotionsticker19, R.drawable.emotionsticker20,
			R.drawable.emotionsticker21, R.drawable.emotionsticker22, R.drawable.emotionsticker23,
			R.drawable.emotionsticker24, R.drawable.emotionsticker25, R.drawable.emotionsticker26,
			R.drawable.emotionsticker27, R.drawable.emotionsticker28, R.drawable.emotionsticker29 };

	/**
	 * Thirty ids, sticker1 to sticker30 in order; several later arrays also reuse entries from
	 * this set.
	 */
	public static int[] hotsticker = { R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3,
		R.drawable.sticker4, R.drawable.sticker5, R.drawable.sticker6, R.drawable.sticker7,
		R.drawable.sticker8, R.drawable.sticker9, R.drawable.sticker10, R.drawable.sticker11,
		R.drawable.sticker12, R.drawable.sticker13, R.drawable.sticker14, R.drawable.sticker15,
		R.drawable.sticker16, R.drawable.sticker17, R.drawable.sticker18, R.drawable.sticker19,
		R.drawable.sticker20, R.drawable.sticker21, R.drawable.sticker22, R.drawable.sticker23,
		R.drawable.sticker24, R.drawable.sticker25, R.drawable.sticker26, R.drawable.sticker27,
		R.drawable.sticker28, R.drawable.sticker29, R.drawable.sticker30
		};
	
	/**
	 * Twenty-eight ids: localsticker1 to localsticker27, followed by sticker28, a resource also
	 * listed in hotsticker.
	 */
	public static int[] localsticker = { R.drawable.localsticker1, R.drawable.localsticker2, R.drawable.localsticker3,
		R.drawable.localsticker4, R.drawable.localsticker5, R.drawable.localsticker6, R.drawable.localsticker7,
		R.drawable.localsticker8, R.drawable.localsticker9, R.drawable.localsticker10, R.drawable.localsticker11,
		R.drawable.localsticker12, R.drawable.localsticker13, R.drawable.localsticker14, R.drawable.localsticker15,
		R.drawable.localsticker16, R.drawable.localsticker17, R.drawable.localsticker18, R.drawable.localsticker19,
		R.drawable.localsticker20, R.drawable.localsticker21, R.drawable.localsticker22, R.drawable.localsticker23,
		R.drawable.localsticker24, R.drawable.localsticker25, R.drawable.localsticker26, R.drawable.localsticker27,
		R.drawable.sticker28};
	
	/**
	 * Seventy-six ids: smileysticker1 to 29, then sticker30 at index 29, then smileysticker30 to
	 * 75. From index 30 on, index i holds smileysticker i.
	 */
	public static int[] smileysticker = { R.drawable.smileysticker1, R.drawable.smileysticker2, R.drawable.smileysticker3,
		R.drawable.smileysticker4, R.drawable.smileysticker5, R.drawable.smileysticker6, R.drawable.smileysticker7,
		R.drawable.smileysticker8, R.drawable.smileysticker9, R.drawable.smileysticker10, R.drawable.smileysticker11,
		R.drawable.smileysticker12, R.drawable.smileysticker13, R.drawable.smileysticker14, R.drawable.smileysticker15,
		R.drawable.smileysticker16, R.drawable.smileysticker17, R.drawable.smileysticker18, R.drawable.smileysticker19,
		R.drawable.smileysticker20, R.drawable.smileysticker21, R.drawable.smileysticker22, R.drawable.smileysticker23,
		R.drawable.smileysticker24, R.drawable.smileysticker25, R.drawable.smileysticker26, R.drawable.smileysticker27,
		R.drawable.smileysticker28, R.drawable.smileysticker29, R.drawable.sticker30, R.drawable.smileysticker30,
		R.drawable.smileysticker31, R.drawable.smileysticker32, R.drawable.smileysticker33, R.drawable.smileysticker34, R.drawable.smileysticker35,
		R.drawable.smileysticker36, R.drawable.smileysticker37, R.drawable.smileysticker38, R.drawable.smileysticker39, R.drawable.smileysticker40,
		R.drawable.smileysticker41, R.drawable.smileysticker42, R.drawable.smileysticker43, R.drawable.smileysticker44, R.drawable.smileysticker45,
		R.drawable.smileysticker46, R.drawable.smileysticker47, R.drawable.smileysticker48, R.drawable.smileysticker49, R.drawable.smileysticker50,
		R.drawable.smileysticker51, R.drawable.smileysticker52, R.drawable.smileysticker53, R.drawable.smileysticker54, R.drawable.smileysticker55,
		R.drawable.smileysticker56, R.drawable.smileysticker57, R.drawable.smileysticker58, R.drawable.smileysticker59, R.drawable.smileysticker60, 
		R.drawable.smileysticker61, R.drawable.smileysticker62, R.drawable.smileysticker63, R.drawable.smileysticker64, R.drawable.smileysticker65, 
		R.drawable.smileysticker66, R.drawable.smileysticker67, R.drawable.smileysticker68, R.drawable.smileysticker69, R.drawable.smileysticker70, 
		R.drawable.smileysticker71, R.drawable.smileysticker72, R.drawable.smileysticker73, R.drawable.smileysticker74, R.drawable.smileysticker75};
	
	/**
	 * Fifty-one ids laid out like smileysticker: textsticker1 to 29, sticker30 at index 29, then
	 * textsticker30 to 50 at indices 30 to 50.
	 */
	public static int[] textstickers = { R.drawable.textsticker1, R.drawable.textsticker2, R.drawable.textsticker3,
		R.drawable.textsticker4, R.drawable.textsticker5, R.drawable.textsticker6, R.drawable.textsticker7,
		R.drawable.textsticker8, R.drawable.textsticker9, R.drawable.textsticker10, R.drawable.textsticker11,
		R.drawable.textsticker12, R.drawable.textsticker13, R.drawable.textsticker14, R.drawable.textsticker15,
		R.drawable.textsticker16, R.drawable.textsticker17, R.drawable.textsticker18, R.drawable.textsticker19,
		R.drawable.textsticker20, R.drawable.textsticker21, R.drawable.textsticker22, R.drawable.textsticker23,
		R.drawable.textsticker24, R.drawable.textsticker25, R.drawable.textsticker26, R.drawable.textsticker27,
		R.drawable.textsticker28, R.drawable.textsticker29, R.drawable.sticker30, R.drawable.textsticker30,
		R.drawable.textsticker31, R.drawable.textsticker32, R.drawable.textsticker33, R.drawable.textsticker34, R.drawable.textsticker35,
		R.drawable.textsticker36, R.drawable.textsticker37, R.drawable.textsticker38, R.drawable.textsticker39, R.drawable.textsticker40,
		R.drawable.textsticker41, R.drawable.textsticker42, R.drawable.textsticker43, R.drawable.textsticker44, R.drawable.textsticker45,
		R.drawable.textsticker46, R.drawable.textsticker47, R.drawable.textsticker48, R.drawable.textsticker49, R.drawable.textsticker50 };
	
	/**
	 * Fifty-one ids with the same layout as textstickers, ending with weathersticker50 at index
	 * 50.
	 */
	public static int[] weatherstickers = { R.drawable.weathersticker1, R.drawable.weathersticker2, R.drawable.weathersticker3,
		R.drawable.weathersticker4, R.drawable.weathersticker5, R.drawable.weathersticker6, R.drawable.weathersticker7,
		R.drawable.weathersticker8, R.drawable.weathersticker9, R.drawable.weathersticker10, R.drawable.weathersticker11,
		R.drawable.weathersticker12, R.drawable.weathersticker13, R.drawable.weathersticker14, R.drawable.weathersticker15,
		R.drawable.weathersticker16, R.drawable.weathersticker17, R.drawable.weathersticker18, R.drawable.weathersticker19,
		R.drawable.weathersticker20, R.drawable.weathersticker21, R.drawable.weathersticker22, R.drawable.weathersticker23,
		R.drawable.weathersticker24, R.drawable.weathersticker25, R.drawable.weathersticker26, R.drawable.weathersticker27,
		R.drawable.weathersticker28, R.drawable.weathersticker29, R.drawable.sticker30, R.drawable.weathersticker30,
		R.drawable.weathersticker31, R.drawable.weathersticker32, R.drawable.weathersticker33, R.drawable.weathersticker34, R.drawable.weathersticker35,
		R.drawable.weathersticker36, R.drawable.weathersticker37, R.drawable.weathersticker38, R.drawable.weathersticker39, R.drawable.weathersticker40,
		R.drawable.weathersticker41, R.drawable.weathersticker42, R.drawable.weathersticker43, R.drawable.weathersticker44, R.drawable.weathersticker45,
		R.drawable.weathersticker46, R.drawable.weathersticker47, R.drawable.weathersticker48, R.drawable.weathersticker49, R.drawable.weathersticker50 };

	/**
	 * Fifty ids, mix_1 to mix_50 in order, with valid indices 0 to 49.
	 */
	public static int[] mixstickers = { R.drawable.mix_1, R.drawable.mix_2, R.drawable.mix_3,
		R.drawable.mix_4, R.drawable.mix_5, R.drawable.mix_6, R.drawable.mix_7,
		R.drawable.mix_8, R.drawable.mix_9, R.drawable.mix_10, R.drawable.mix_11,
		R.drawable.mix_12, R.drawable.mix_13, R.drawable.mix_14, R.drawable.mix_15,
		R.drawable.mix_16, R.drawable.mix_17, R.drawable.mix_18, R.drawable.mix_19,
		R.drawable.mix_20, R.drawable.mix_21, R.drawable.mix_22, R.drawable.mix_23,
		R.drawable.mix_24, R.drawable.mix_25, R.drawable.mix_26, R.drawable.mix_27,
		R.drawable.mix_28, R.drawable.mix_29, R.drawable.mix_30, R.drawable.mix_31,
		R.drawable.mix_32, R.drawable.mix_33, R.drawable.mix_34, R.drawable.mix_35,
		R.drawable.mix_36, R.drawable.mix_37, R.drawable.mix_38, R.drawable.mix_39,
		R.drawable.mix_40, R.drawable.mix_41, R.drawable.mix_42, R.drawable.mix_43,
		R.drawable.mix_44, R.drawable.mix_45, R.drawable.mix_46, R.drawable.mix_47,
		R.drawable.mix_48, R.drawable.mix_49, R.drawable.mix_50
		};
}
