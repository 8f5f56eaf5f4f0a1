/*
 * All placement lives in one Matrix that maps bitmap coordinates to view coordinates. Drawing, the
 * handle positions and hit tests all derive from it through corners(). A touch gesture runs in
 * three steps: ACTION_DOWN picks a mode (delete, scale-rotate or move), ACTION_MOVE applies that
 * mode to the matrix, and ACTION_UP or ACTION_CANCEL resets it. Listener calls happen only on
 * ACTION_DOWN.
 */
package mp.mp4u.app.textcollage.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import mp.mp4u.app.textcollage.R;

/**
 * A sticker laid over the whole photo: its bitmap starts centred, and in edit
 * mode it shows a frame with a delete handle at the top left corner and a
 * scale-and-rotate handle at the bottom right one. A press that misses the
 * sticker and its handles is not taken, so the view beneath gets it.
 */
public class StickerView extends View {

	public interface OperationListener {
		void onDeleteClick();

		void onEdit(StickerView stickerView);

		void onTop(StickerView stickerView);
	}

	/**
	 * The mode chosen on ACTION_DOWN, which decides what later moves do.
	 */
	private static final int NONE = 0, MOVE = 1, SCALE_ROTATE = 2;

	private Bitmap mBitmap;
	private Matrix matrix = new Matrix();
	private boolean isInEdit;
	private OperationListener operationListener;
	private Bitmap deleteBitmap, scaleBitmap;
	private Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int mode = NONE;
	/**
	 * In MOVE these hold the previous pointer position. In SCALE_ROTATE they hold the pointer's
	 * previous distance and angle in degrees from the sticker's centre.
	 */
	private float lastX, lastY, lastDistance, lastAngle;

	public StickerView(Context context) {
		super(context);
		deleteBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_sticker_delete);
		scaleBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_sticker_scale);
		framePaint.setColor(Color.WHITE);
		framePaint.setStrokeWidth(3);
	}

	public void setBitmap(Bitmap bitmap) {
		mBitmap = bitmap;
		// Before layout, placeBitmap returns early, and onSizeChanged places the bitmap later.
		placeBitmap();
	}

	public void setInEdit(boolean inEdit) {
		isInEdit = inEdit;
		invalidate();
	}

	public void setOperationListener(OperationListener operationListener) {
		this.operationListener = operationListener;
	}

	/** Centres the bitmap, scaled down to fit where it is larger than the view. */
	private void placeBitmap() {
		// Until the first layout the view has zero size and nothing can be fitted.
		if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		// Only shrinking is done, never enlarging. For example, a 400 x 200 bitmap in a 200 x 300
		// view gets scale min(1, 0.5, 1.5) = 0.5, becomes 200 x 100, and is moved to (0, 100).
		float scale = Math.min(1f, Math.min((float) getWidth() / mBitmap.getWidth(),
				(float) getHeight() / mBitmap.getHeight()));
		matrix.setScale(scale, scale);
		matrix.postTranslate((getWidth() - mBitmap.getWidth() * scale) / 2,
				(getHeight() - mBitmap.getHeight() * scale) / 2);
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Only the first layout places the bitmap, so later size changes keep the user's moves,
		// scaling and rotation.
		if (oldw == 0 && oldh == 0) {
			placeBitmap();
		}
	}

	/** The bitmap's corners on the view: top left, top right, bottom right, bottom left. */
	private float[] corners() {
		// The corner order matters. Indices 0 and 1 are the delete handle's corner, and 4 and 5
		// are the scale handle's corner.
		float[] points = { 0, 0, mBitmap.getWidth(), 0, mBitmap.getWidth(),
				mBitmap.getHeight(), 0, mBitmap.getHeight() };
		matrix.mapPoints(points);
		return points;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mBitmap == null) {
			return;
		}
		canvas.drawBitmap(mBitmap, matrix, null);
		if (isInEdit) {
			float[] c = corners();
			// The modulo joins the last corner back to the first, which closes the frame.
			for (int i = 0; i < 8; i += 2) {
				canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], framePaint);
			}
			canvas.drawBitmap(deleteBitmap, c[0] - deleteBitmap.getWidth() / 2f,
					c[1] - deleteBitmap.getHeight() / 2f, null);
			canvas.drawBitmap(scaleBitmap, c[4] - scaleBitmap.getWidth() / 2f,
					c[5] - scaleBitmap.getHeight() / 2f, null);
		}
	}

	private boolean onHandle(Bitmap handle, float cx, float cy, float x, float y) {
		// Each handle is hit within a circle whose radius is half the handle bitmap's width,
		// centred on its corner.
		return Math.hypot(x - cx, y - cy) <= handle.getWidth() / 2f;
	}

	private boolean onSticker(float x, float y) {
		Matrix inverse = new Matrix();
		// Mapping the touch back into bitmap coordinates makes the hit test correct even after
		// rotation.
		matrix.invert(inverse);
		float[] point = { x, y };
		inverse.mapPoints(point);
		return point[0] >= 0 && point[0] <= mBitmap.getWidth() && point[1] >= 0
				&& point[1] <= mBitmap.getHeight();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mBitmap == null) {
			return false;
		}
		float x = event.getX(), y = event.getY();
		float[] c = corners();
		// The midpoint of the diagonal is the sticker's centre under any scale or rotation, and
		// scaling and rotating both pivot on it.
		float centreX = (c[0] + c[4]) / 2, centreY = (c[1] + c[5]) / 2;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Handles count only in edit mode. Delete is tested first, so it wins where the two
			// handles overlap.
			if (isInEdit && onHandle(deleteBitmap, c[0], c[1], x, y)) {
				if (operationListener != null) {
					operationListener.onDeleteClick();
				}
				return true;
			}
			if (isInEdit && onHandle(scaleBitmap, c[4], c[5], x, y)) {
				mode = SCALE_ROTATE;
				// The starting distance and angle from the centre, against which the first move is
				// measured.
				lastDistance = (float) Math.hypot(x - centreX, y - centreY);
				lastAngle = (float) Math.toDegrees(Math.atan2(y - centreY, x - centreX));
				return true;
			}
			// Returning false here means the view gets none of the rest of this gesture, and the
			// press goes to the view beneath.
			if (!onSticker(x, y)) {
				return false;
			}
			mode = MOVE;
			lastX = x;
			lastY = y;
			if (operationListener != null) {
				// onEdit is called before onTop on every press that lands on the sticker.
				operationListener.onEdit(this);
				operationListener.onTop(this);
			}
			return true;

		case MotionEvent.ACTION_MOVE:
			if (mode == MOVE) {
				matrix.postTranslate(x - lastX, y - lastY);
				lastX = x;
				lastY = y;
			} else if (mode == SCALE_ROTATE) {
				float distance = (float) Math.hypot(x - centreX, y - centreY);
				float angle = (float) Math.toDegrees(Math.atan2(y - centreY, x - centreX));
				// The scale factor is the ratio of new to old distance, and the rotation is the
				// change in angle. For example, 100 to 150 px scales by 1.5, and 30 to 45 degrees
				// turns the sticker 15 degrees about its centre. A zero starting distance skips
				// the scale, which avoids dividing by zero, while rotation still applies.
				if (lastDistance > 0) {
					matrix.postScale(distance / lastDistance, distance / lastDistance,
							centreX, centreY);
				}
				matrix.postRotate(angle - lastAngle, centreX, centreY);
				lastDistance = distance;
				lastAngle = angle;
			}
			invalidate();
			return true;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Clearing the mode stops later moves from changing the matrix until the next press
			// picks a mode.
			mode = NONE;
			return true;
		}
		// Other actions, such as extra pointers going down, are consumed with no effect.
		return true;
	}
}
