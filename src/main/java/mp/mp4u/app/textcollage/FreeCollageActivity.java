/*
 * Builds a collage over a background photo. It decodes the picture named by the "path" extra,
 * shows a blurred version, sizes the save area to the picture's aspect ratio, and stacks movable
 * sticker views on top. Stickers come from fancy text rendered glyph by glyph, from a picked photo
 * passed through a text fragment, or from a resource chosen in StickerActivity; all go through
 * addStickerView, which keeps mViews and mCurrentView in step. Toolbar buttons show one of three
 * panels and hide the others. Saving snapshots the save area on the main thread, then crops,
 * writes and scans a JPEG in a background task before opening ShareActivity.
 */
package mp.mp4u.app.textcollage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import mp.mp4u.app.textcollage.sticker.StickerActivity;
import mp.mp4u.app.textcollage.sticker.StickerView;

public class FreeCollageActivity extends Activity implements OnClickListener {

	/**
	 * Colour values from R.array.colorList; the colour list's item positions index straight into
	 * this array.
	 */
	int[] color;
	/**
	 * The sticker currently in edit mode; null until the first sticker is added.
	 */
	public StickerView mCurrentView;
	private ImageView backImage;
	/**
	 * Unblurred background photo that blur and rotation always start from, so slider moves never
	 * blur an already blurred image; null when the picture fails to decode.
	 */
	private Bitmap bitmap = null;
	FrameLayout seekBlurLayout;
	private RelativeLayout bannerAdContainer;

	private AdmobApplication admobApplication;
	RelativeLayout backgroundImageLayout, stickerLayout;
	public ArrayList<View> mViews;
	/**
	 * Blur radius last chosen on the slider, shared statically and reused when a new background is
	 * loaded or rotated; starts at 25 and is stored after clamping to 25.
	 */
	public static int blurprogress = 25;
	SeekBar blurSeekBar;
	/**
	 * Snapshot of the save area; replaced by its cropped version in the background, and null when
	 * the snapshot has no visible pixel.
	 */
	private Bitmap saveBitmap;
	public static File savedFile;
	FrameLayout saveLayout;
	LinearLayout alphabet_layout;
	/**
	 * Font style for fancy text, 0 to 4, set by the five font buttons and read by checkString.
	 */
	private int fancyTextPos = 0;

	private ImageView back, save, gallery, background, textcollage, fancyText,
			adjustblur, sticker, rotation, fontType1, fontType2, fontType3,
			fontType4, fontType5;
	String name = null, fileName;
	/**
	 * Set only by the save button; when false the task writes a fixed file name and shows no
	 * result.
	 */
	boolean checksave = false;
	RecyclerView backBgImageRecycler;
	BackColorAdapter colorAdapter;
	StickerAdapter stickerAdapter;
	ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_free_collage);
		// Hides the status bar so the collage area can use the full screen height measured in
		// getWidthHeight.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Views must be bound first, since setBGBitmap writes to backImage and saveLayout.
		initView();
		String filename = getIntent().getStringExtra("path");
		setBGBitmap(filename);
		loadAds();
	}

	private void loadAds() {
		bannerAdContainer = findViewById(R.id.bannerAdContainer);
		// The cast requires the app's Application class to be AdmobApplication, or it throws
		// ClassCastException.
		admobApplication = (AdmobApplication) getApplication();
		admobApplication.initializeAdsSdk();
	}

	private void initView() {
		backImage = findViewById(R.id.backImage);
		back = findViewById(R.id.backBtn);
		save = findViewById(R.id.saveBtn);
		gallery = findViewById(R.id.gallery);
		background = findViewById(R.id.background);
		textcollage = findViewById(R.id.textcollage);
		fancyText = findViewById(R.id.fancyText);
		adjustblur = findViewById(R.id.adjustBlur);
		sticker = findViewById(R.id.sticker);
		rotation = findViewById(R.id.rotation);

		stickerLayout = findViewById(R.id.stickerLayout);
		blurSeekBar = findViewById(R.id.seekBarBlur);
		seekBlurLayout = findViewById(R.id.seekBarLayout);

		alphabet_layout = findViewById(R.id.alphabet_layout);
		dialog = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);

		saveLayout = findViewById(R.id.saveLayout);
		backgroundImageLayout = findViewById(R.id.backgroundImageLayout);

		backBgImageRecycler = findViewById(R.id.bgImage_list);

		back.setOnClickListener(this);
		save.setOnClickListener(this);
		gallery.setOnClickListener(this);
		background.setOnClickListener(this);
		textcollage.setOnClickListener(this);
		fancyText.setOnClickListener(this);
		adjustblur.setOnClickListener(this);
		sticker.setOnClickListener(this);
		rotation.setOnClickListener(this);

		mViews = new ArrayList<>();

		// Read before the colour adapter is built, because the adapter and the click handler share
		// this array.
		color = getResources().getIntArray(R.array.colorList);

		colorAdapter = new BackColorAdapter(this, color);
		stickerAdapter = new StickerAdapter(mp4uData.backImage, this, true);
		showFancyText();
		openBGImage();
		openBGcolor();

		// Set before the listener is attached, so this initial value triggers no blur.
		blurSeekBar.setProgress(25);

		blurSeekBar
				.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						// A slider value of 2 or less shows the raw photo; above that the radius
						// is capped at 25, the largest radius ScriptIntrinsicBlur accepts. For
						// example, 40 blurs with radius 25 and stores 25, while 2 shows the photo
						// and stores 2. With no decoded photo only the stored value changes.
						if (bitmap != null) {
							if (progress <= 2) {
								backImage.setImageBitmap(bitmap);
							} else {
								if (progress > 25) {
									progress = 25;
								}
								backImage.setImageBitmap(blur(bitmap, progress));
							}
						}
						blurprogress = progress;

					}
				});

		// Tapping the background takes the current sticker out of edit mode.
		backImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mCurrentView != null) {
					mCurrentView.setInEdit(false);
				}
			}
		});

	}

	private void showFancyText() {

		// Each of the five font buttons records its style index and passes itself to the dialog,
		// so the keyboard can later be hidden through that view's window token.
		findViewById(R.id.fontType1).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View view) {
						fancyTextPos = 0;
						showEditTextDialog(view);
					}
				});

		findViewById(R.id.fontType2).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View view) {
						fancyTextPos = 1;
						showEditTextDialog(view);
					}
				});

		findViewById(R.id.fontType3).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View view) {
						fancyTextPos = 2;
						showEditTextDialog(view);
					}
				});

		findViewById(R.id.fontType4).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View view) {
						fancyTextPos = 3;
						showEditTextDialog(view);
					}
				});

		findViewById(R.id.fontType5).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View view) {
						fancyTextPos = 4;
						showEditTextDialog(view);
					}
				});

	}

	public void showEditTextDialog(final View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final EditText edittext = new EditText(this);
		// Limits the typed text to 10 characters, which bounds the width of the joined glyph
		// bitmap.
		edittext.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				10) });
		builder.setMessage("Enter Your Text");
		builder.setTitle("Create Fancy Text");
		builder.setCancelable(false);
		builder.setView(edittext);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				// After toString and trim the text is never null; blank input falls back to the
				// text "ab".
				name = edittext.getText().toString().trim();

				if (name != null && !name.equalsIgnoreCase("")) {
					addStickerView(checkString(name));
				} else {
					addStickerView(checkString("ab"));
				}

				if (view != null) {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}

			}
		});
		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (view != null) {
							InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(view.getWindowToken(),
									0);
						}
						// Hides the keyboard first, because the dialog's EditText may still hold
						// focus.
						dialog.dismiss();
						dialog.cancel();
					}

				});

		builder.show();
	}

	/**
	 * Starts from the ic_rename picture as the leftmost piece and appends one image per character:
	 * blank_image for whitespace, otherwise the glyph from TextCheckChar in the current style. For
	 * "a b" the result is ic_rename, glyph a, blank, glyph b, side by side.
	 */
	private Bitmap checkString(String name) {
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_rename);

		for (int i = 0; i < name.length();) {
			try {
				if (Character.isWhitespace(name.charAt(i))) {
					Bitmap tempBitmap = BitmapFactory.decodeResource(
							getResources(), R.drawable.blank_image);
					bitmap = joinBitmapTwo(bitmap, tempBitmap);
				} else {
					Bitmap tempBitmap = TextCheckChar.checkCharFancy(this,
							name.charAt(i), fancyTextPos);
					bitmap = joinBitmapTwo(bitmap, tempBitmap);
				}
				i++;
			} catch (Exception e) {
			}
		}

		return bitmap;

	}

	/**
	 * The result is as wide as both inputs together but takes only bmp2's height, so a taller bmp1
	 * is cut off at the bottom and a shorter one leaves transparent rows. For example, 100x80
	 * joined with 60x50 gives 160x50, and the lowest 30 rows of bmp1 are lost. Any exception, such
	 * as a null input, yields null.
	 */
	public Bitmap joinBitmapTwo(Bitmap bmp1, Bitmap bmp2) {
		Bitmap bmOverlay = null;
		try {
			int width = bmp1.getWidth() + bmp2.getWidth();
			int height = bmp2.getHeight();
			bmOverlay = Bitmap.createBitmap(width, height,
					Config.ARGB_8888);
			Canvas canvas = new Canvas(bmOverlay);
			canvas.drawBitmap(bmp1, 0, 0, null);
			canvas.drawBitmap(bmp2, bmp1.getWidth(), 0, null);
		} catch (Exception e) {
		}

		return bmOverlay;
	}

	@SuppressLint("NewApi")
	public Bitmap blur(Bitmap image, float progress) {
		if (null == image) {
			return null;
		}
		// outputBitmap is returned whatever happens, so a radius outside (0, 25], which makes
		// setRadius throw, returns it with the pixels it was created with, unblurred.
		Bitmap outputBitmap = Bitmap.createBitmap(image);
		RenderScript renderScript = null;
		try {
			// A fresh RenderScript context is created and destroyed on every call, so each slider
			// step pays that cost.
			renderScript = RenderScript.create(this);
			Allocation tmpIn = Allocation.createFromBitmap(renderScript, image);
			Allocation tmpOut = Allocation.createFromBitmap(renderScript,
					outputBitmap);
			// Intrinsic Gaussian blur filter
			ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(
					renderScript, Element.U8_4(renderScript));
			theIntrinsic.setRadius(progress);
			theIntrinsic.setInput(tmpIn);
			theIntrinsic.forEach(tmpOut);
			tmpOut.copyTo(outputBitmap);
		} catch (Exception e) {
		} finally {
			// Destroying the context also frees the allocations and the script made on it.
			if (renderScript != null) {
				renderScript.destroy();
			}
		}
		return outputBitmap;
	}

	private void setBGBitmap(String filename) {
		// Loads the picture through mp4uData.resizeBitmap with MainActivity's width and height and
		// keeps it as the unblurred source for later blur and rotation.
		bitmap = mp4uData.resizeBitmap(filename, MainActivity.width, MainActivity.height);
		backImage.setImageBitmap(blur(bitmap, blurprogress));
		resizeLayout();
	}

	private void resizeLayout() {
		// A file that does not decode leaves no bitmap, and the layout keeps its size.
		if (bitmap == null) {
			return;
		}
		Point mSquareSize = getWidthHeight(FreeCollageActivity.this,
				bitmap.getWidth(), bitmap.getHeight());

		// Only the layout params are changed; the new size applies on the next layout pass.
		saveLayout.getLayoutParams().width = mSquareSize.x;
		saveLayout.getLayoutParams().height = mSquareSize.y;
	}

	/*
	 * START - Method to fix the layout width and height according to the
	 * background image
	 */

	public Point getWidthHeight(Context mContext, float imageWidth,
			float imageHeight) {

		// Fits the image to the screen width, then, if it is too tall for the screen minus three
		// action bar heights, fits it to that height instead. For example, on a 1080x1920 screen
		// with a 168 px action bar the usable height is 1416; a 3000x4000 image has aspect 0.75,
		// so 1080 / 0.75 = 1440 is too tall, and the result is 1062x1416. If the theme has no
		// actionBarSize, the result is 0x0.
		DisplayMetrics metrics = getDisplayMetrics(mContext);
		int bottomPadding = 0;
		float squareWidth = 0, squareHeight = 0;
		TypedValue typedValue = new TypedValue();
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize,
				typedValue, true)) {
			int actionBarHeight = TypedValue.complexToDimensionPixelSize(
					typedValue.data, getResources().getDisplayMetrics());

			bottomPadding = actionBarHeight * 3;
			float aspect = imageWidth / imageHeight;
			squareHeight = metrics.widthPixels / aspect;
			squareWidth = metrics.widthPixels;

			float totalAreaHeight = metrics.heightPixels - bottomPadding;

			if (squareHeight > totalAreaHeight) {
				squareHeight = totalAreaHeight;
				squareWidth = totalAreaHeight * aspect;

			}
		}
		return new Point((int) squareWidth, (int) squareHeight);
	}

	public DisplayMetrics getDisplayMetrics(Context mContext) {
		DisplayMetrics metrics = new DisplayMetrics();
		// Reads the metrics of the activity's own default display.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}

	/*
	 * END - Method to fix the layout width and height according to the
	 * background image
	 */

	public void onClick(View v) {
		Intent photoPickerIntent;
		// Every button hides the panels it does not show. Request codes 11111 (new background),
		// 11112 (photo for a text sticker) and 100 (sticker) are matched in onActivityResult.
		switch (v.getId()) {
		case R.id.backBtn:

			backClick();

			break;

		case R.id.saveBtn:
			backgroundImageLayout.setVisibility(View.GONE);
			seekBlurLayout.setVisibility(View.GONE);
			alphabet_layout.setVisibility(View.GONE);
			if (mCurrentView != null) {
				// The sticker leaves edit mode before SaveTask snapshots the save area.
				mCurrentView.setInEdit(false);
			}
			checksave = true;
			new SaveTask().execute();
			break;

		case R.id.gallery:
			backgroundImageLayout.setVisibility(View.GONE);
			seekBlurLayout.setVisibility(View.GONE);
			alphabet_layout.setVisibility(View.GONE);
			photoPickerIntent = new Intent(Intent.ACTION_PICK);
			photoPickerIntent.setType("image/*");
			startActivityForResult(photoPickerIntent, 11111);
			break;

		case R.id.background:
			backgroundImageLayout.setVisibility(View.VISIBLE);
			seekBlurLayout.setVisibility(View.GONE);
			alphabet_layout.setVisibility(View.GONE);
			break;

		case R.id.textcollage:
			backgroundImageLayout.setVisibility(View.GONE);
			seekBlurLayout.setVisibility(View.GONE);
			alphabet_layout.setVisibility(View.GONE);
			photoPickerIntent = new Intent(Intent.ACTION_PICK);
			photoPickerIntent.setType("image/*");
			startActivityForResult(photoPickerIntent, 11112);
			break;

		case R.id.fancyText:
			alphabet_layout.setVisibility(View.VISIBLE);
			backgroundImageLayout.setVisibility(View.GONE);
			seekBlurLayout.setVisibility(View.GONE);
			break;

		case R.id.adjustBlur:
			seekBlurLayout.setVisibility(View.VISIBLE);
			backgroundImageLayout.setVisibility(View.GONE);
			alphabet_layout.setVisibility(View.GONE);

			break;

		case R.id.sticker:
			backgroundImageLayout.setVisibility(View.GONE);
			seekBlurLayout.setVisibility(View.GONE);
			alphabet_layout.setVisibility(View.GONE);
			Intent stickerIntent = new Intent(FreeCollageActivity.this,
					StickerActivity.class);
			startActivityForResult(stickerIntent, 100);
			break;

		case R.id.rotation:
			backgroundImageLayout.setVisibility(View.GONE);
			seekBlurLayout.setVisibility(View.GONE);
			alphabet_layout.setVisibility(View.GONE);
			try {
				// rotate recycles the old bitmap, so the field must take the returned one; the
				// blur is reapplied and the layout resized because width and height swap. An
				// OutOfMemoryError passed on by rotate is an Error, not an Exception, so this
				// catch does not stop it.
				bitmap = rotate(bitmap, 90);
				backImage.setImageBitmap(blur(bitmap, blurprogress));
				resizeLayout();

			} catch (Exception e) {

			}
			break;

		}

	}

	private void backClick() {

		// An open panel is hidden first; only with no panel open does the activity close.
		if (backgroundImageLayout.getVisibility() == View.VISIBLE) {
			backgroundImageLayout.setVisibility(View.GONE);
		} else if (alphabet_layout.getVisibility() == View.VISIBLE) {
			alphabet_layout.setVisibility(View.GONE);
		} else if (seekBlurLayout.getVisibility() == View.VISIBLE) {
			seekBlurLayout.setVisibility(View.GONE);
		} else {
			// Calls the superclass method directly, because this class's onBackPressed calls
			// backClick and would recurse.
			super.onBackPressed();
		}

	}

	@Override
	public void onBackPressed() {
		backClick();
	}

	/**
	 * Rotates an image by the given degrees.
	 * 
	 * @param img The image bitmap
	 * @param degree Rotation in degrees
	 * @return The resulted Bitmap after manipulation
	 */
	public Bitmap rotate(Bitmap img, int degree) {
		if (degree != 0 && img != null) {
			Matrix matrix = new Matrix();
			matrix.setRotate(degree, (float) img.getWidth() / 2,
					(float) img.getHeight() / 2);
			try {
				Bitmap rotatedimage = Bitmap.createBitmap(img, 0, 0,
						img.getWidth(), img.getHeight(), matrix, true);
				// createBitmap can hand back the source itself when nothing changes; recycling it
				// then would destroy the result.
				if (img == rotatedimage) {
					return img;
				}
				// The input is recycled, so callers must drop their old reference and use the
				// returned bitmap.
				img.recycle();
				return rotatedimage;
			} catch (OutOfMemoryError ex) {
				throw ex;
			}
		}
		return img;
	}

	private void openBGcolor() {
		RecyclerView colorList = findViewById(R.id.color_list);
		colorList
				.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		colorList.setHasFixedSize(true);
		colorList.setAdapter(colorAdapter);

		// Shows a plain colour by clearing the image. The bitmap field is left as it was, so
		// moving the blur slider or rotating afterwards brings the previous photo back.
		colorList.addOnItemTouchListener(new RecyclerItemClickListener(this,
				new RecyclerItemClickListener.OnItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						backImage.setImageBitmap(null);
						backImage.setImageResource(0);
						backImage.setBackgroundColor(color[position]);
					}
				}));
	}

	private void openBGImage() {
		RecyclerView backList = findViewById(R.id.bgImage_list);
		backList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		backList.setHasFixedSize(true);
		backList.setAdapter(stickerAdapter);

		// The local bitmap shadows the field, so this resource image, blurred at a fixed radius of
		// 20, does not become the source for the slider or rotation, and the save area keeps its
		// size.
		backList.addOnItemTouchListener(new RecyclerItemClickListener(this,
				new RecyclerItemClickListener.OnItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						backImage.setImageBitmap(null);
						backImage.setImageResource(0);
						backImage.setBackgroundColor(Color.TRANSPARENT);
						Bitmap bitmap = BitmapFactory.decodeResource(
								getResources(),
								mp4uData.backImage[position]);
						backImage
								.setImageBitmap(blur(bitmap, 20.0F));
					}
				}));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bitmap tempBitmap;

		switch (requestCode) {

		// Runs whatever the resultCode; a cancelled pick, or a missing or non-numeric "position"
		// extra, throws inside the try and no sticker is added.
		case 100:

			try {
				int position = Integer.parseInt(data.getStringExtra("position"));
				tempBitmap = BitmapFactory.decodeResource(getResources(),
						mp4uData.sticker_array.get(position));
				addStickerView(tempBitmap);
			} catch (Exception e) {

			}

			break;

		case 11112:

			if (resultCode == RESULT_OK) {
				try {
					Uri selectedImage = data.getData();
					// FileUtils turns the content Uri into a file path, which both the text-image
					// and background cases need.
					String path = FileUtils.getPath(FreeCollageActivity.this,
							selectedImage);
					setTextImage(path);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;

		case 11111:

			if (resultCode == RESULT_OK) {
				try {
					Uri selectedImage = data.getData();
					String path = FileUtils.getPath(FreeCollageActivity.this,
							selectedImage);
					setBGBitmap(path);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}

	}

	private void setTextImage(String path) {
		// The photo path reaches the fragment through the static Helper.textImagePath, and the
		// converted bitmap comes back through the listener as a new sticker.
		Helper.textImagePath = path;
		CreateImageTextFragment imageTextFragment = new CreateImageTextFragment();
		imageTextFragment.listener = new OnBitmapConvertedListener() {
			@Override
			public void resultBitmap(Bitmap bitmap) {
				addStickerView(bitmap);
			}
		};
		imageTextFragment.show(getFragmentManager(), "square");
	}

	public void addStickerView(Bitmap addBit) {
		final StickerView stickerView = new StickerView(this);
		stickerView.setBitmap(addBit);
		stickerView.setOperationListener(new StickerView.OperationListener() {
			@Override
			public void onDeleteClick() {
				mViews.remove(stickerView);
				stickerLayout.removeView(stickerView);
			}

			@Override
			public void onEdit(StickerView stickerView) {
				// mCurrentView is set by setCurrentEdit in every addStickerView call, so it is not
				// null once any sticker exists.
				mCurrentView.setInEdit(false);
				mCurrentView = stickerView;
				mCurrentView.setInEdit(true);
			}

			@Override
			public void onTop(StickerView stickerView) {
				// Only the list order changes. For example, with mViews [A, B, C], onTop(A) takes
				// lastIndex 2, removes A to get [B, C], then inserts at 2, giving [B, C, A].
				int position = mViews.indexOf(stickerView);
				if (position == mViews.size())
					return;
				try {
					// target index is taken before the view is removed
					int lastIndex = mViews.size() - 1;
					StickerView sticker = (StickerView) mViews.remove(position);
					mViews.add(lastIndex, sticker);
				} catch (Exception ie) {

				}
			}
		});

		// Each sticker view fills the whole sticker layout.
		LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		stickerLayout.addView(stickerView, layoutParams);
		// The new sticker is tracked and becomes the current one, taking the previous one out of
		// edit mode.
		mViews.add(stickerView);
		setCurrentEdit(stickerView);
		stickerLayout.invalidate();
		mCurrentView.invalidate();
	}

	public void setCurrentEdit(StickerView stickerView) {
		if (mCurrentView != null)
			mCurrentView.setInEdit(false);
		mCurrentView = stickerView;
		stickerView.setInEdit(true);
	}

	public Bitmap cropBitmapTransparency(Bitmap sourceBitmap) {
		// Bounds start inverted, min at the size and max at -1, so a bitmap with no visible pixel
		// leaves max below min and returns null. For example, if only (2,3) and (5,7) are visible
		// in a 10x10 bitmap, the crop starts at (2,3) and is 4x5.
		int minX = sourceBitmap.getWidth();
		int minY = sourceBitmap.getHeight();
		int maxX = -1;
		int maxY = -1;
		for (int y = 0; y < sourceBitmap.getHeight(); y++) {
			for (int x = 0; x < sourceBitmap.getWidth(); x++) {
				// Alpha is the top byte of the ARGB colour int.
				int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
				if (alpha > 0) // pixel is not 100% transparent
				{
					if (x < minX)
						minX = x;
					if (x > maxX)
						maxX = x;
					if (y < minY)
						minY = y;
					if (y > maxY)
						maxY = y;
				}
			}
		}
		if ((maxX < minX) || (maxY < minY))
			return null; // Bitmap is entirely transparent

		// crop bitmap to non-transparent area and return:
		return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1,
				(maxY - minY) + 1);
	}

	/**
	 * onPreExecute runs on the main thread, so the view snapshot is taken there; the crop and file
	 * work run in doInBackground.
	 */
	private class SaveTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			if (checksave) {
				dialog.setMessage("Saving...");

			}
			dialog.show();
			dialog.setCancelable(false);
			saveLayout.setDrawingCacheEnabled(true);
			// The snapshot is taken from the drawing cache before the cache is turned off again.
			saveBitmap = Bitmap.createBitmap(saveLayout.getDrawingCache());
			saveLayout.setDrawingCacheEnabled(false);

		}

		@Override
		protected Void doInBackground(Void... params) {

			// A fully transparent snapshot crops to null, and compress then throws, so the catch
			// below clears savedFile.
			saveBitmap = cropBitmapTransparency(saveBitmap);

			File file;
			// The folder sits in the external storage root; mkdir creates only this last level.
			File folder = new File(Environment.getExternalStorageDirectory()
					+ "/Text Photo Collage");
			if (!folder.exists()) {
				folder.mkdir();
			}
			if (checksave) {
				// A timestamp gives each user save its own name, while the fixed name is
				// overwritten on every save.
				fileName = "Image" + System.currentTimeMillis() + ".jpg";
			} else {
				fileName = "Image" + ".jpg";
			}
			file = new File(folder, fileName);
			// The static copy lets onPostExecute and other screens find the most recent file after
			// the task ends. A failed write, or a null crop, clears it so that onPostExecute reports
			// the failure.
			savedFile = file;
			try (FileOutputStream output = new FileOutputStream(file)) {
				if (!saveBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)) {
					savedFile = null;
				}
				output.flush();

			} catch (Exception e) {
				savedFile = null;
			}

			// The media scan makes the file visible to gallery apps; it runs even when the write
			// failed.
			try {
				MediaScannerConnection.scanFile(FreeCollageActivity.this,
						new String[] { file.toString() }, null,
						new MediaScannerConnection.OnScanCompletedListener() {
							public void onScanCompleted(String path, Uri uri) {
								Log.i("ExternalStorage", "Scanned " + path
										+ ":");
								Log.i("ExternalStorage", "-> uri=" + uri);
							}
						});
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			if (dialog.isShowing()) {
				dialog.dismiss();
			}

			// On success the saved path goes to ShareActivity in the "path" extra.
			if (checksave && savedFile == null) {
				Toast.makeText(getApplicationContext(), "Image could not be saved",
						Toast.LENGTH_SHORT).show();
			} else if (checksave) {
				Intent i = new Intent(FreeCollageActivity.this,
						ShareActivity.class);
				i.putExtra("path", savedFile.toString());
				startActivity(i);
				Toast.makeText(getApplicationContext(),
						"Image Successfully Save to:" + savedFile.getPath(),
						Toast.LENGTH_SHORT).show();

			}
		}
	}

	public boolean checkInternet() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		// True when either the mobile or the Wi-Fi network reports CONNECTED.
		if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED
				|| cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
			return true;
		} else
			return false;
	}

	@Override
	protected void onDestroy() {
		// Lets the application release its ad resources before the activity is torn down.
		admobApplication.onDestroy();
		super.onDestroy();
	}

}
