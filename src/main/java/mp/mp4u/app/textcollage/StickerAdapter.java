/*
 * Feeds a RecyclerView one ImageView per drawable id. Each view is a fixed square cropped to fill
 * from its centre. Item count is the array's length, and no click handling lives here.
 */
package mp.mp4u.app.textcollage;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One thumbnail per drawable id, for the preset backgrounds.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {

	/**
	 * Drawable ids as boxed Integers. Each one is unboxed on bind, so no element may be null.
	 */
	private Integer[] images;
	private Context context;

	public StickerAdapter(Integer[] images, Context context, boolean unused) {
		this.images = images;
		this.context = context;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The square is 70 dp in pixels, with margins of a tenth of that. At density 3 this gives
		// 210 px with 21 px margins.
		int size = (int) (70 * context.getResources().getDisplayMetrics().density);
		RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
		params.setMargins(size / 10, size / 10, size / 10, size / 10);
		ImageView imageView = new ImageView(context);
		imageView.setLayoutParams(params);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return new ViewHolder(imageView);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		((ImageView) holder.itemView).setImageResource(images[position]);
	}

	@Override
	public int getItemCount() {
		return images.length;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		public ViewHolder(ImageView itemView) {
			super(itemView);
		}
	}
}
