package mp.mp4u.app.textcollage;

public class Helper {

	/**
	 * The photo that fills the letters of the next text made by CreateImageTextFragment.
	 */
	public static String textImagePath;
}
