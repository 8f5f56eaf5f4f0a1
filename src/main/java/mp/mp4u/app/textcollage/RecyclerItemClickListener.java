/*
 * Each intercepted touch is fed to a GestureDetector whose listener reports only a single tap up.
 * When the detector says true and a child lies under the touch, the child and its adapter position
 * go to the listener, and the event is consumed. Every other event is left to the RecyclerView.
 */
package mp.mp4u.app.textcollage;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a tap on a RecyclerView item into onItemClick with the item's adapter
 * position; a drag, or a tap between items, is no click.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	private OnItemClickListener mListener;
	private GestureDetector mGestureDetector;

	public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
		mListener = listener;
		// Because onSingleTapUp returns true, the detector's onTouchEvent is true only on the up
		// of a tap. A press that has moved beyond the touch slop is not a tap.
		mGestureDetector = new GestureDetector(context,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onSingleTapUp(MotionEvent e) {
						return true;
					}
				});
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
		// The child is looked up at the event's own coordinates. A tap on empty space between
		// items finds no child, so nothing is reported.
		View child = view.findChildViewUnder(e.getX(), e.getY());
		if (mGestureDetector.onTouchEvent(e) && child != null) {
			mListener.onItemClick(child, view.getChildAdapterPosition(child));
			return true;
		}
		// Returning false leaves scrolling and flinging to the RecyclerView.
		return false;
	}

	@Override
	public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
	}
}
