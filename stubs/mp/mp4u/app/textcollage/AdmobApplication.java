/*
 * Stand-in for the ad SDK's application class: the ad service is not rebuilt here.
 * It keeps the two members FreeCollageActivity calls and loads no ads.
 */
package mp.mp4u.app.textcollage;

import android.app.Application;

public class AdmobApplication extends Application {

	public void initializeAdsSdk() {
	}

	public void onDestroy() {
	}
}
