package com.cytalin.instantmessage.tools.nineimage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Group avatars: up to nine pictures laid out in one square, and the picture shrinking done
 * before an upload.
 */
public class BitmapUtil {

	private static final int AVATAR_DP = 60;
	private static final int UPLOAD_MAX_SIDE = 1280;

	public static class InnerBitmapEntity {
		public float x;
		public float y;
		public float width;
		public float height;
	}

	/**
	 * The cells of count pictures in a square: one fills it, two to four go in two columns, more
	 * in three; the first row holds the remainder and is centred, the rows are centred too.
	 */
	public static List<InnerBitmapEntity> getBitmapEntitys(Context context, int count) {
		float size = DisplayUtil.dip2px(context, AVATAR_DP);
		int columns = count == 1 ? 1 : count <= 4 ? 2 : 3;
		int rows = (count + columns - 1) / columns;
		float gap = size / 30f;
		float cell = (size - gap * (columns + 1)) / columns;
		float top = (size - rows * cell - (rows - 1) * gap) / 2;
		int firstRow = count - (rows - 1) * columns;
		List<InnerBitmapEntity> list = new ArrayList<InnerBitmapEntity>();
		for (int i = 0; i < count; i++) {
			int row = i < firstRow ? 0 : 1 + (i - firstRow) / columns;
			int column = i < firstRow ? i : (i - firstRow) % columns;
			int inRow = row == 0 ? firstRow : columns;
			float left = (size - inRow * cell - (inRow - 1) * gap) / 2;
			InnerBitmapEntity entity = new InnerBitmapEntity();
			entity.x = left + column * (cell + gap);
			entity.y = top + row * (cell + gap);
			entity.width = cell;
			entity.height = cell;
			list.add(entity);
		}
		return list;
	}

	public static Bitmap getScaleBitmap(Resources res, int resId) {
		return BitmapFactory.decodeResource(res, resId);
	}

	/**
	 * Draws each bitmap into its cell on a light square as wide as the cells' span plus the
	 * outer gap.
	 */
	public static Bitmap getCombineBitmaps(List<InnerBitmapEntity> entities, Bitmap[] bitmaps) {
		float minX = Float.MAX_VALUE;
		float maxRight = 0;
		for (InnerBitmapEntity entity : entities) {
			minX = Math.min(minX, entity.x);
			maxRight = Math.max(maxRight, entity.x + entity.width);
		}
		int size = (int) (maxRight + minX);
		Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawColor(Color.parseColor("#DDDDDD"));
		for (int i = 0; i < bitmaps.length && i < entities.size(); i++) {
			if (bitmaps[i] != null) {
				InnerBitmapEntity entity = entities.get(i);
				canvas.drawBitmap(bitmaps[i], null,
						new RectF(entity.x, entity.y, entity.x + entity.width, entity.y + entity.height), null);
			}
		}
		return result;
	}

	/**
	 * Writes a copy of the picture, halved until no side exceeds 1280 px, as a JPEG into the
	 * app's files under the picture's own name, and returns that name (null if it is no picture).
	 */
	public static String revitionImageSize(Context context, String path) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int scale = 1;
		while (options.outWidth / scale > UPLOAD_MAX_SIDE || options.outHeight / scale > UPLOAD_MAX_SIDE) {
			scale *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = scale;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}
		String name = new File(path).getName();
		try (OutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return name;
	}
}
