/*
 * Supplies a RecyclerView with one plain View per entry of the colour array, and bind sets that
 * view's background to the colour. The number of items is the array's length. Every view has the
 * same type and the same fixed square size. Nothing here handles clicks.
 */
package mp.mp4u.app.textcollage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One square per colour, for the background colours.
 */
public class BackColorAdapter extends RecyclerView.Adapter<BackColorAdapter.ViewHolder> {

	private Context context;
	private int[] colors;

	public BackColorAdapter(Context context, int[] colors) {
		this.context = context;
		this.colors = colors;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The square is 32 dp in pixels, with a margin of an eighth of that on each side. At
		// density 2 this gives a 64 px square with 8 px margins.
		int size = (int) (32 * context.getResources().getDisplayMetrics().density);
		RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
		params.setMargins(size / 8, size / 8, size / 8, size / 8);
		View view = new View(context);
		view.setLayoutParams(params);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.itemView.setBackgroundColor(colors[position]);
	}

	@Override
	public int getItemCount() {
		return colors.length;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		public ViewHolder(View itemView) {
			super(itemView);
		}
	}
}
