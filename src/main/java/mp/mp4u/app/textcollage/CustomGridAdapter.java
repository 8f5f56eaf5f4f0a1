/*
 * Backs a grid with one ImageView per drawable id in the array. Views are built only when the grid
 * has none to recycle, and each call sets the image for its position.
 */
package mp.mp4u.app.textcollage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * One image per drawable id, for the sticker grid.
 */
public class CustomGridAdapter extends BaseAdapter {

	private Context context;
	private int[] images;

	public CustomGridAdapter(Context context, int[] images) {
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		// The item is the boxed drawable id, and its id is simply the position.
		return images[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is taken to be an ImageView made below. Only a null one gets a new 72 dp
		// square with a twelfth of that as padding, for example 144 px with 12 px padding at
		// density 2.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			int size = (int) (72 * context.getResources().getDisplayMetrics().density);
			imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setPadding(size / 12, size / 12, size / 12, size / 12);
		}
		imageView.setImageResource(images[position]);
		return imageView;
	}
}
