/*
 * Runs a sticker picker: the navigation drawer items and the category icon grid both call
 * stickerCategories. That method hides fm1, shows fm2, loads the chosen category's images into the
 * sticker grid and copies them into the shared mp4uData.sticker_array. Tapping a sticker records
 * its index in mp4uData.position_on_sticker_array, hands it back to the caller with result code
 * 100, then finishes. The done button finishes without setting a result. checkInternet is a
 * standalone helper that reports whether a mobile or Wi-Fi connection is up.
 */
package mp.mp4u.app.textcollage.sticker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import mp.mp4u.app.textcollage.CustomGridAdapter;
import mp.mp4u.app.textcollage.MainStickerAdapter;
import mp.mp4u.app.textcollage.R;
import mp.mp4u.app.textcollage.mp4uData;

public class StickerActivity extends Activity implements NavigationView.OnNavigationItemSelectedListener {
    Animation bottomToTop;
    DrawerLayout drawerLayout;
    ImageView done;
    FrameLayout fm1,fm2;
    LinearLayout stickerBarMain;
    GridView grid, gridMain;
    private int pos;
    /**
     * Read by the toggle button; when it is true, a tap clears it and closes the drawer, otherwise
     * the tap opens the drawer.
     */
    private boolean arrow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sticker);

        drawerLayout = findViewById(R.id.drawer_layout);
        done = findViewById(R.id.doneS);

        fm1 = findViewById(R.id.fm1);
        fm2 = findViewById(R.id.fm2);
        stickerBarMain = findViewById(R.id.stickerBarMain);



        ImageView imageView = findViewById(R.id.togle);
        // The drawer starts open, so categories are offered immediately on launch.
        drawerLayout.openDrawer(Gravity.START);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(arrow){
                    arrow=false;
                    drawerLayout.closeDrawer(Gravity.START);
                }else{
                    drawerLayout.openDrawer(Gravity.START);
                }

            }
        });
        // The sticker grid begins with the emoji set, but unlike stickerCategories this setup
        // leaves the shared sticker_array untouched.
        CustomGridAdapter customGridAdapter = new CustomGridAdapter(this, mp4uData.emojisticker);
        grid =  findViewById(R.id.grid);
        grid.setAdapter(customGridAdapter);
        MainStickerAdapter gridAdapter = new MainStickerAdapter(this, mp4uData.StickerIcon);
        gridMain =  findViewById(R.id.grid2);
        gridMain.setAdapter(gridAdapter);

        // Category icons map to sticker arrays by position; for example, tapping position 4 loads
        // mp4uData.sticker, the same array the drawer's emotion item loads, while positions above
        // 11 fall to the default branch and change nothing.
        gridMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Each position maps to one sticker array in the order of StickerIcon.
                switch (position){
                    case 0:
                        stickerCategories(mp4uData.emojisticker);
                        break;
                    case 1:
                        stickerCategories(mp4uData.masksticker);

                        break;

                    case 2:
                        stickerCategories(mp4uData.glassessticker);

                        break;
                    case 3:
                        stickerCategories(mp4uData.smileysticker);
                        break;
                    case 4:
                        stickerCategories(mp4uData.sticker);
                        break;
                    case 5:
                        stickerCategories(mp4uData.monkeysticker);
                        break;
                    case 6:
                        stickerCategories(mp4uData.pandasticker);

                        break;
                    case 7:

                        stickerCategories(mp4uData.hotsticker);
                        break;
                    case 8:

                        stickerCategories(mp4uData.localsticker);
                        break;
                    case 9:

                        stickerCategories(mp4uData.textstickers);
                        break;
                    case 10:
                        stickerCategories(mp4uData.weatherstickers);

                        break;
                    case 11:
                        stickerCategories(mp4uData.mixstickers);

                        break;
                    default:
                        break;
                }

            }
        });

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The chosen index is stored in shared state as well as returned; it indexes
                // sticker_array, which setStickerArray refilled from the category shown, so the
                // two must stay in step.
                mp4uData.position_on_sticker_array=position;
                try {
                    // Return the chosen sticker position to the caller
                    Intent returnIntent = new Intent();
                    // The index travels as a String, so a caller reading "position" must parse it
                    // back to an int.
                    returnIntent.putExtra("position", String.valueOf(position));
                    // Result code 100 is used instead of RESULT_OK, so the caller has to compare
                    // against 100 to detect a chosen sticker.
                    setResult(100,returnIntent);
                    finish();
                } catch (Exception e) {
                }

            }
        });


        // Finishing without setResult means the caller receives the Activity default,
        // RESULT_CANCELED, with no extras.
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Each drawer id selects the same array as the matching category icon; an id not listed
        // here loads nothing.
        int id = menuItem.getItemId();
        if (id == R.id.emoji) {

            stickerCategories(mp4uData.emojisticker);
        } else if (id == R.id.mask) {
            stickerCategories(mp4uData.masksticker);
        } else if (id == R.id.glasses) {
            stickerCategories(mp4uData.glassessticker);
        } else if (id == R.id.emotion) {
            stickerCategories(mp4uData.sticker);
        }else  if(id==R.id.monkey){
            stickerCategories(mp4uData.monkeysticker);
        }else  if(id==R.id.panda){
            stickerCategories(mp4uData.pandasticker);
        }else if(id==R.id.hot){
            stickerCategories(mp4uData.hotsticker);
        }else if(id==R.id.local){
            stickerCategories(mp4uData.localsticker);
        }else if(id==R.id.text){
            stickerCategories(mp4uData.textstickers);
        }else if(id==R.id.weather){
            stickerCategories(mp4uData.weatherstickers);
        }else if(id==R.id.mix){
            stickerCategories(mp4uData.mixstickers);
        } else if (id == R.id.smiley) {
            stickerCategories(mp4uData.smileysticker);
        }

        // The drawer is closed and true returned for every item, including unmatched ids, so the
        // item is still shown as selected.
        drawerLayout.closeDrawer(Gravity.START);

        return true;
    }

    /**
     * Both navigation paths end here: swapping fm1 for fm2 shows the sticker grid, and a fresh
     * adapter replaces the previous category's one.
     */
    private void stickerCategories(int[] sticker) {
        fm1.setVisibility(View.GONE);
        fm2.setVisibility(View.VISIBLE);
        CustomGridAdapter customGridAdapter = new CustomGridAdapter(this, sticker);
        grid.setAdapter(customGridAdapter);
        // Refilling sticker_array after the adapter is set keeps grid position i and sticker_array
        // index i pointing at the same image.
        setStickerArray(sticker);
    }


    /**
     * Clears the shared list, then appends every image id in order. An empty array leaves the list
     * empty, and a three-element array yields indices 0 to 2.
     */
    public void setStickerArray(int[] images) {
        mp4uData.sticker_array.clear();
        for (int x = 0; x < images.length; x++) {
            mp4uData.sticker_array.add(images[x]);
        }
    }



    /**
     * Returns true when either the mobile or the Wi-Fi network reports CONNECTED; a null
     * NetworkInfo, as on a device without that network type, counts as not connected.
     */
    public boolean checkInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED);
    }
}
