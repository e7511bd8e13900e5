package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 位图操作帮助类.
 */
public class BitmapUtil {

	/**
	 * Get a bitmap from application resources.
	 * 
	 * @param context current Context
	 * @param resID ID of the resource.
	 * @return the decoded Bitmap object. If the string does not decode to a
	 * bitmap, null is returned.
	 */
	public static Bitmap getBitmapFromResource(Context context, int resID) {
		Resources res = context.getResources();
		Bitmap bitmap = BitmapFactory.decodeResource(res, resID); 
		return bitmap;		
	}

	
	/**
	 * Return a bitmap of determined width with the input bitmap tiled in it.
	 * 
	 * @param width is the width of the bitmap you wish to create.
	 * @param waveElement is the bitmap you wish to tile.
	 * @return the tiled bitmap.
	 */
	public static Bitmap tileBitmap(int width, Bitmap waveElement) {
	    
	    // how many times do we need to tile the wave element
	    int numElements = (width + waveElement.getWidth() - 1) / waveElement.getWidth(); 
	    // The canvas is exactly width wide, so the last tile is clipped. For example, width 250
	    // with a 100 px element gives numElements 3, and the third tile shows only 50 px. The
	    // element width must be above zero or the division above throws.
	    Bitmap tiledBitmap = Bitmap.createBitmap(width, waveElement.getHeight(), Bitmap.Config.ARGB_8888);
	    Canvas tiledCanvas = new Canvas(tiledBitmap);
	    for (int i = 0; i < numElements; i++) {
	        tiledCanvas.drawBitmap(waveElement, i * waveElement.getWidth(), 0, null);
	    }
	    
	    return tiledBitmap;
	}
	
	
	/**
	 * Computes an inSampleSize value: a power of two up to 8, a multiple
	 * of 8 above that. See {@link BitmapFactory.Options#inSampleSize}.
	 * 
	 * @param options The BitmapFactory Options holding the values for the bitmap.
	 * @param minSideLength The minimum length of the short side of the bitmap.
	 * @param maxNumOfPixels The maximum number of pixels the new bitmap can take up.
	 * @return SampleSize value that can be used to scale bitmap while decoding it.
	 */
	public static int computePowerOfTwoSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		// A -1 for either limit means that limit is not applied.
		int initialSize = rawSampleSize(options, minSideLength, maxNumOfPixels);
	
		int roundedSize;
		// Examples: initialSize 3 becomes 4, 5 becomes 8, 13 becomes 16 and 17 becomes 24. A value
		// of 0 or less yields 1.
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) { roundedSize <<= 1; }
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}
	
		return roundedSize;
	}
	
	
	/**
	 * Helper for {@link #computePowerOfTwoSampleSize(BitmapFactory.Options, int, int)}. 
	 * Calculation to compute a subsampled bitmap size.
	 * 
	 * @param options The BitmapFactory Options holding the values for the bitmap.
	 * @param minSideLength The minimum length of the short side of the bitmap.
	 * @param maxNumOfPixels The maximum number of pixels the new bitmap can take up.
	 * @return SampleSize value that can be used to scale bitmap while decoding it.
	 */
	private static int rawSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		// outWidth and outHeight must already be filled, usually by a decode with
		// inJustDecodeBounds set. Reading them as double keeps w * h from overflowing int.
		double w = options.outWidth;
		double h = options.outHeight;
		
		// lowerBound is the smallest factor that keeps the pixel count within maxNumOfPixels.
		// upperBound is the largest factor that keeps the short side at least minSideLength. For
		// example, 4000x3000 with maxNumOfPixels 1,000,000 gives ceil(sqrt(12)) = 4, and with
		// minSideLength 500 it gives min(8, 6) = 6.
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
		int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
	
		// When both limits are set and compatible, the side limit wins (6 in the example). When
		// they conflict, the pixel cap lowerBound wins.
		if (upperBound >= lowerBound) {
			if (maxNumOfPixels == -1 && minSideLength == -1) {
				return 1;
			} else if (minSideLength == -1) {
				return lowerBound;
			} else {
				return upperBound;
			}
		} else {
			return lowerBound;
		}
	}

	
	/**
	 * Returns a new bitmap with rounded corners.
	 * 
	 * @param bitmap The bitmap you wish to add rounded corners to.
	 * @param radius The corner radius
	 * @return a new instance of the input bitmap with rounded corners.
	 */
	public static Bitmap toRoundedCorners(Bitmap bitmap, int radius) {
	
		// ARGB_8888 keeps an alpha channel, which the transparent corners need.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
	
		final Canvas canvas = new Canvas(output);
	
		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		
		RectF dst = new RectF(src);
		float cornerSize = radius;
	
		paint.setAntiAlias(true);
	
		// Clear to fully transparent so everything outside the rounded rectangle stays
		// transparent.
		canvas.drawARGB(0, 0, 0, 0);
		// Only the alpha of this colour matters, since SRC_IN keeps the bitmap's colours where the
		// mask is opaque.
		paint.setColor(color);
	
		canvas.drawRoundRect(dst, cornerSize, cornerSize, paint);
	
		// SRC_IN keeps the bitmap's pixels only where the rounded rectangle was drawn, so the mask
		// must be drawn before this step.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, src, paint);
	
		return output;
	}

	
	/**
	 * Re-encode an image file, writing it as PNG followed by JPEG into the output file. 
	 * 
	 * @param filePath File path and name of the image.
	 * @param outputPath The filepath and name of desired converted file.
	 */
	public static void convertImageFile(String filePath, String outputPath) {
		File newImage;
		FileOutputStream  fos;
		// An IOException is only printed; the caller gets no indication of failure.
		try {
			newImage = new File(outputPath);
			newImage.createNewFile();
			fos = new FileOutputStream(newImage);
			FileInputStream fis = new FileInputStream(new File(filePath));
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// A sample size of 1 decodes at full resolution.
			opts.inSampleSize = 1;
			Bitmap image = BitmapFactory.decodeStream(fis, null, opts);
			// Both encodings go to the same stream, so the JPEG bytes follow the PNG bytes
			// directly in one file.
			image.compress(Bitmap.CompressFormat.PNG, 100, fos);
			image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Convert the specified image file to a JPEG.
	 * 
	 * @param image The image you wish to convert to a JPEG.
	 * @param outputPath The desired absolute path of the 	
	 * converted file.
	 * @return True on success. False otherwise.
	 */
	public static boolean compressFileToJpeg(File image, String outputPath) {
		// Only an IOException or an input that cannot be decoded turns the result to false.
		boolean success = true;
		FileOutputStream outputStream;
		try {
			File newImage = new File(outputPath);
			newImage.createNewFile();
			outputStream = new FileOutputStream(newImage);
			FileInputStream inputStream = new FileInputStream(image);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inSampleSize = 1;
			Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, opts);
			if (bitmap != null) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
			} else {
				success = false;
			}
			outputStream.flush();
			outputStream.close();
		} 
		catch (IOException e) {
			e.printStackTrace();
			success = false;
		}
		
		return success;
	}
	
	
	/**
	 * Decodes the file specified with width and height constraints.
	 * 
	 * @param path The file you wish to retrieve a Bitmap from.
	 * @param requiredWidth The maximum width of the target bitmap.
	 * @param requiredHeight The maximum height of the target bitmap.
	 * @return the decoded bitmap.
	 */
	public static Bitmap decodeFileScaled (String path, int requiredWidth, int requiredHeight) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		// The first pass reads only the dimensions into outWidth and outHeight and allocates no
		// pixels.
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, o);
		
		// These are ceiling ratios. For example, 4000x3000 into 100x100 gives 40 and 30.
		int widthScale = (int) Math.ceil((float) o.outWidth / (float) requiredWidth);
		int heightScale = (int) Math.ceil((float) o.outHeight / (float) requiredHeight);
		
		int finalWidth, finalHeight;
		// Scaling happens only when both dimensions exceed their limits, and the larger ratio is
		// used so both fit (40 in the example). The decoder may round inSampleSize down to a power
		// of two (32 here), so the result can be somewhat larger than requested. If only one
		// dimension exceeds its limit, the file decodes at full size.
		if (widthScale > 1 && heightScale > 1) {
			if (widthScale > heightScale) {
				o.inSampleSize = widthScale;
			}
			else {
				o.inSampleSize = heightScale;
			}
		}
		else {
			finalHeight = o.outHeight;
			finalWidth = o.outWidth;
		}
		
		o.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, o);
	}
	
	
	/**
	 * Decodes the specified drawable resource into a Bitmap.
	 * 
	 * @param context The Context you are using.
	 * @param resource The resource specifying the image you wish to load.
	 * @return The decoded bitmap.
	 */
	public static Bitmap decodeResourceLowQuality(Context context, int resource) {
		BitmapFactory.Options targetOptions = new BitmapFactory.Options();
		
		Resources resources = context.getResources();
		
		targetOptions.inJustDecodeBounds=false;
		targetOptions.inSampleSize=10;		
		targetOptions.inPreferredConfig=Bitmap.Config.RGB_565; 
		
		return BitmapFactory.decodeResource(resources, resource, targetOptions);
	}
	
	
	/**
	 * Retrieve a Cursor with all cached thumbnails on the device.
	 * 
	 * @param context The current Context. To access all thumbnails, call this
	 * method from an Activity, not a View.
	 * @return A Cursor which has each thumbnail.
	 */
	@SuppressWarnings("deprecation")
	public static Cursor queryThumbnails(Activity context) {
		// Rows come sorted by IMAGE_ID ascending. The caller owns the returned cursor and must
		// close it.
		String[] thumbColumns = {
				MediaStore.Images.Thumbnails.DATA,
				MediaStore.Images.Thumbnails._ID,
				MediaStore.Images.Thumbnails.IMAGE_ID
		};
		
		Cursor thumbnails = context.getContentResolver().query(
				MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,	
				thumbColumns,
				null,
				null,
				MediaStore.Images.Thumbnails.IMAGE_ID + " ASC");
		
		return thumbnails;
	}

	
	/**
	 * Get a Cursor with set column names and a WHERE clause. Queries
	 * all the thumbnails on the device.
	 * 
	 * @param context The current Context.
	 * @param selection The WHERE clause.
	 * @param selectionArgs Definition of selection or comparison values
	 * in the WHERE clause. See {@link SQLiteDatabase#query(String, String[], String, String[], String, String, String) SQLiteDatabase}
	 * for more information.
	 * @return All thumbnails on the device which abide by the
	 * selectionArgs values.
	 */
	@SuppressWarnings("deprecation")
	public static Cursor queryThumbnailsWhere(Activity context, String selection, String[] selectionArgs) {
		String[] thumbColumns = {
				MediaStore.Images.Thumbnails.DATA,
				MediaStore.Images.Thumbnails._ID,
				MediaStore.Images.Thumbnails.IMAGE_ID
		};
		
		// The ? placeholders in selection are bound from selectionArgs in order.
		Cursor thumbnails = context.getContentResolver().query(
				MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,	
				thumbColumns,
				selection,
				selectionArgs,
				MediaStore.Images.Thumbnails.IMAGE_ID + " ASC");
		
		return thumbnails;
	}
	
	
	/**
	 * Get a Bitmap version of a thumbnail with a ID. This
	 * ID is a per thumbnail ID, not a per-file ID.
	 * 
	 * @param context The current Context.
	 * @param id The ID of the thumbnail you wish to retrieve. This is not
	 * an ID which relies on the file's URI or filename, this ID is created by
	 * MediaStore. It is a unique identifier per thumbnail, not per image.
	 * @return A small Bitmap version of the thumbnail. Returns null if there was
	 * an error.
	 */
	public static Bitmap getThumbnailById(Activity context, int id) {
		
		// This matches the thumbnail's own _ID, not IMAGE_ID, and uses only the first matching
		// row.
		Cursor thumbnails = BitmapUtil.queryThumbnailsWhere(
				context, 
				MediaStore.Images.Thumbnails._ID + " = ?", 
				new String[] {id + ""});
		
		Bitmap bitmap = null;
		
		// The cursor is closed on both branches before any decoding starts.
		if (thumbnails.moveToFirst()) {
			//get the path to the thumbnail's image
			String path = thumbnails.getString(
								thumbnails.getColumnIndexOrThrow(
									MediaStore.Images.Thumbnails.DATA));
			
			thumbnails.close();

			// The thumbnail is only downscaled when both sides exceed 100 pixels.
			bitmap = BitmapUtil.decodeFileScaled(path, 100, 100);
		}
		else {
			thumbnails.close();
		}
		
		return bitmap;
	}

	
	/**
	 * This runs one query per id, in order. An entry is null when no thumbnail has that id.
	 */
	public static Bitmap[] getThumbnailArray(Activity context, Integer[] ids) {
	
		Bitmap[] albumThumbnails = new Bitmap[ids.length];
		for (int i = 0; i < albumThumbnails.length; i++) {
			albumThumbnails[i] = BitmapUtil.getThumbnailById(context, ids[i]);
		}
		
		return albumThumbnails;
	}
	
	/**
	 * Every thumbnail on the device is decoded into memory at once, so memory grows with the
	 * number of thumbnails.
	 */
	public static List<Bitmap> getAllImageThumbnails(Activity context) {
	
		List<Bitmap> bitmaps = new ArrayList<Bitmap>();
		Cursor thumbnails = BitmapUtil.queryThumbnails(context);
		for (int i = 0; i < thumbnails.getCount(); i++) {
			thumbnails.moveToPosition(i);
			
			String path = 
					thumbnails.getString(
						thumbnails.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.DATA));
		
			// An entry is null where the file cannot be decoded; such entries are still added.
			Bitmap b = decodeFileScaled(path, 100, 100);
			
			bitmaps.add(b);
		}
		
		thumbnails.close();
		
		return bitmaps;
	}
	
	
	/**
	 * This works like getThumbnailArray but takes int ids and returns a List; null entries are
	 * kept.
	 */
	public static List<Bitmap> getThumbnailList(Activity context, int[] ids) {
		
		List<Bitmap> albumThumbnails = new ArrayList<Bitmap>();
		for (int i = 0; i < ids.length; i++) {
			Bitmap b = BitmapUtil.getThumbnailById(context, ids[i]);
			albumThumbnails.add(b);
		}
		
		return albumThumbnails;
	}
	
	/**
	 * Retrieve a Cursor with all images on the device.
	 * 
	 * @param context The current Context. To access all images, call this
	 * method from an Activity, not a View.
	 * @return A Cursor which has each image.
	 */
	@SuppressWarnings("deprecation")
	public static Cursor queryImages(Activity context) {
		// Rows are sorted by BUCKET_DISPLAY_NAME, so images of one folder come together. The
		// caller must close the cursor.
		String[] projection = {MediaStore.Images.ImageColumns._ID,
				MediaStore.Images.ImageColumns.DATA,
				MediaStore.Images.ImageColumns.DISPLAY_NAME};
		
    	Cursor cursor = context.getContentResolver().query(
    								MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
    								projection,
    								null, 
    								null,
    								MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
    	
		return cursor;
	}
	
	
	/**
	 * Retrieve with set column names and a WHERE clause. Queries
	 * all the images on the device.
	 * 
	 * @param context The current Context.
	 * @param selection The WHERE clause.
	 * @param selectionArgs Definition of selection or comparison values
	 * in the WHERE clause. See {@link SQLiteDatabase#query(String, String[], String, String[], String, String, String) SQLiteDatabase}
	 * for more information.
	 * @return A Cursor that contains all images which abide by the
	 * selectionArgs values.
	 */
	@SuppressWarnings("deprecation")
	public static Cursor queryImagesWhere(Activity context, String selection, String[] selectionArgs) {
		String[] projection = {MediaStore.Images.ImageColumns._ID,
				MediaStore.Images.ImageColumns.DATA,
				MediaStore.Images.ImageColumns.DISPLAY_NAME};
		
		Cursor cursor = context.getContentResolver().query(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
								projection,
								selection, 
								selectionArgs,
								MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

		return cursor;
	}
	
	
	/**
	 * Get a Bitmap version of an image with the desired ID.
	 * 
	 * @param context The current Context.
	 * @param id The ID of the image you wish to retrieve. This
	 * is not an ID which relies on the file's URI or filename, 
	 * this ID is created by MediaStore. It is a unique identifier 
	 * per image
	 * @return A Bitmap version of the image which has the desired
	 * ID. Returns null if the specified image does not exist.
	 */
	public static Bitmap getScreenSizedImageById(Activity context, int id) {
		
		// The display size in pixels is the decode bound, so the image is only downscaled when
		// both of its sides exceed the screen.
		DisplayMetrics metrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int height = metrics.heightPixels;
		int width = metrics.widthPixels;
		
		Cursor images = queryImagesWhere(
							context, 
							MediaStore.Images.ImageColumns._ID + "=?", 
							new String[] { id+ "" });
		
		Bitmap bitmap = null;
		if (images.moveToFirst()) {
			//get the path to the file
			String path = images.getString(
							images.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
			
			images.close();
			
			bitmap = decodeFileScaled(path, width, height);
		}
		else {
			images.close();
		}
		
		return bitmap;
	}

	
	/**
	 * Returns a Bitmap with the specified thumbnail's full image.
	 * 
	 * @param context A Context
	 * @param thumbnailId An ID which references a thumbnail you 
	 * want a full image of.
	 * @return The full image version of the thumbnail having the
	 * specified ID. Returns null if there is no corresponding thumbnail
	 * to the specified ID, at null if an error occurs.
	 */
	public static Bitmap getThumbnailByMediaId(Activity context, Integer thumbnailId) {
		// There are two lookups: the thumbnail row gives IMAGE_ID, which is then resolved against
		// the images table.
		Cursor thumbnails = BitmapUtil.queryThumbnailsWhere(
								context, 
								MediaStore.Images.Thumbnails._ID + " = ?", 
								new String[] {"" + thumbnailId + ""});
		
		if (thumbnails.moveToFirst()) {
			int imageId = thumbnails.getInt(
									thumbnails.getColumnIndexOrThrow(
										MediaStore.Images.Thumbnails.IMAGE_ID));
			
			// The first cursor is closed before the second query opens another.
			thumbnails.close();
			return BitmapUtil.getScreenSizedImageById(context, imageId);
		}
		else {
			thumbnails.close();
			return null;
		}
	}

	
	/**
	 * Saves the specified Bitmap to a JPEG file.
	 * 
	 *    
	 * @param bitmap The bitmap to save.
	 * @param fullyQualifiedFilename The absolute path of the desired JPEG file.
	 * @throws IOException If the specified bitmap cannot be saved.
	 */
	public static void saveBitmapAsJpeg(Bitmap bitmap, String fullyQualifiedFilename) throws IOException {
		BufferedOutputStream os = null;

		try {
			File file = new File(fullyQualifiedFilename);
			// Everything before the last separator is the directory to create. A name without a
			// separator makes lastIndexOf return -1, and substring then throws
			// StringIndexOutOfBoundsException.
			String storagepath = fullyQualifiedFilename.substring(0, fullyQualifiedFilename.lastIndexOf(File.separator));
			
			File dirs = new File(storagepath);
			if (!dirs.exists()) {
				dirs.mkdirs();
			}
			file.createNewFile();
			
			// Failures to open or compress propagate as IOException; only failures on close are
			// swallowed below.
			os = new BufferedOutputStream(new FileOutputStream(file));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
		}
		finally {
			if (os != null) {
				try {
					os.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Rotate the specified bitmap with the specified angle.
	 * 
	 * @param degrees The desired rotation degree.
	 * @param srcBitmap The source bitmap.
	 * @return A new bitmap containing the specified bitmap rotated at the center while respecting
	 * the original bitmap dimensions. The original bitmap is also recycled. If saving
	 * of the original bitmap is desired, pass in a copy. If null is passed in return null.
	 * Return the original bitmap if an OutOfMemory exception is thrown or if degrees is 0.
	 */
	public static Bitmap rotateBitmap(Bitmap srcBitmap, int degrees) {
		// A zero angle or a null bitmap returns the input unchanged, and nothing is recycled.
		if (degrees == 0 || null == srcBitmap) {
			return srcBitmap;
		}		

		Matrix m = new Matrix();
		// createBitmap sizes the result to the rotated bounds, so 90 degrees turns 200x100 into
		// 100x200.
		m.setRotate(degrees, (float) srcBitmap.getWidth() / 2, (float) srcBitmap.getHeight() / 2);
		try {
			Bitmap b2 = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), m, true);
			// createBitmap can return the source itself when the transform changes nothing, for
			// example at 360 degrees. Recycling it then would destroy the result.
			if (srcBitmap != b2) {
				srcBitmap.recycle();
				srcBitmap = b2;
			}
		} catch (OutOfMemoryError ex) {
			//return original bitmap;
		}
		
		return srcBitmap;
	}
	
	
	/**
	 * Create a bitmap from a file, reading the image and constraining it
	 * to a set maximum size. Significantly more efficient (less memory) than using
	 * {@link BitmapFactory#decodeFile}. Pass in large values for reqHeight
	 * and reqWidth to prevent unnecessary processing.
	 *
	 * @param pathName Complete path name for the file to be decoded.
	 * @param reqWidth The maximum width of the desired bitmap.
	 * @param reqHeight The maximum height of the desired bitmap.
	 * @return The decoded bitmap, or null if the image could not be decoded.
	 */
	public static Bitmap decodeFileSampled(String pathName, int reqWidth, int reqHeight) {
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	
	    // First calculate the sample size without reading the file into memory
	    options.inJustDecodeBounds = true;
	    BitmapFactory.decodeFile(pathName, options);
	    
	    // Calc sample size
	    options.inSampleSize = fitSampleSize(options, reqWidth, reqHeight);
	
	    // Actually read into memory
	    options.inJustDecodeBounds = false;
	    Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
	
	    return bitmap;
	}
	
	
	/**
	 * Calculates an the amount to sample by for decoding a bitmap with the desired target width and
	 * height.
	 * 
	 * @param options The options passed into the BitmapFactory.decodeX() methods.
	 * @param reqWidth The target width of the bitmap.
	 * @param reqHeight The target height of the bitmap.
	 * @return the sample size to decode with.
	 */
	private static int fitSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
	    // Raw height and width of image
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    int inSampleSize = 1;
	
	    // A zero target would divide by zero below, so it means no sampling.
	    if (reqWidth == 0 || reqHeight == 0) {
	    	return 1;
	    }
	    else if (width > reqWidth || height > reqHeight) {
	    	
	    	// Calculate ratios of height and width to requested height and width
	        final int heightRatio = Math.round((float) height / (float) reqHeight);
	        // For example, 4000x3000 with a 1000x1000 target gives ratios 3 and 4; 3 is chosen,
	        // giving about 1333x1000. Math.round can round a ratio such as 1.4 down to 1.
	        final int widthRatio = Math.round((float) width / (float) reqWidth);
	        
	        // Choose the smallest ratio as inSampleSize value, this will guarantee
	        // a final image with both dimensions larger than or equal to the requested height and width.
	        inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
	    }
	
	    return inSampleSize;
	}
	
	
	/**
	 * Create a square bitmap from the given file, retaining the original square or rectangle dimension size of the 
	 * center of the image. This is a very resource intensive process because it can potentially us a large 
	 * amount of memory.
	 * 
	 * @param path The image to crop.
	 * @param side The size, in pixels, of the desired square.
	 * @return The cropped square image, or null if the method fails to successfully create the square.
	 */ 
	public static Bitmap cropSquare(String path, int side) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		// Every file is first sampled, whatever its size. The decoder may round 3 down to 2.
		opt.inSampleSize = 3;
		opt.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, opt);
		if (bitmap == null) {
			return null;
		}
		
		int bWidth = bitmap.getWidth();
		int bHeight = bitmap.getHeight();
		// When either side is at most side, the sampled bitmap is returned as it is and need not
		// be square.
		if (bWidth > side && bHeight > side) {
			int sx = 1;
			int sy = 1;
			Bitmap tmp = null;
			// The short side is scaled to side and the long side in proportion. For example,
			// 1200x900 with side 300 gives 1200 * 300 / 900 = 400, so 400x300.
			int max = Math.max(bWidth, bHeight)*side;
			int min = Math.min(bWidth, bHeight);
			int rats = max/min;
			if (bWidth>bHeight) {
				sx = rats;
				sy = side;
			}
			else {
				sx = side;
				sy = rats;
			}
			
			try {
				// Any failure here or in the crop below returns null.
				tmp = Bitmap.createScaledBitmap(bitmap, sx, sy, true);
			} catch (Exception ex) {
				//fail.
				return null;
			}
			
			// These are centre offsets: (400 - 300) / 2 = 50 for x and 0 for y in the example.
			int startX = (sx-side)/2;
			int startY = (sy-side)/2;
			
			try {
				bitmap = Bitmap.createBitmap(tmp, startX, startY, side, side);
				tmp.recycle();
			} catch (Exception ex) {
				//we were not able to create a square sized image.
				return null;
			}
		}
		
		return bitmap;
	}
}
