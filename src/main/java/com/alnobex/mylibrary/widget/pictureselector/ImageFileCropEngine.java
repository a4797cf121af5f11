package com.alnobex.mylibrary.widget.pictureselector;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.engine.CropFileEngine;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Crops each picked image to the centred aspectX:aspectY area and hands the result straight back
 * to PictureSelector, as a crop screen would through onActivityResult (one image: the output uri;
 * several: a JSON list of output paths).
 */
public class ImageFileCropEngine implements CropFileEngine {

    private static final int MAX_SIDE = 2048;
    private final Context context;
    private final int aspectX;
    private final int aspectY;

    public ImageFileCropEngine(Context context, int aspectX, int aspectY) {
        this.context = context.getApplicationContext();
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        Intent data = new Intent();
        try {
            if (dataSource == null || dataSource.size() <= 1) {
                int[] r = crop(srcUri, destinationUri);
                data.putExtra("output", destinationUri)
                        .putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, r[0]).putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, r[1])
                        .putExtra(Crop.EXTRA_OUTPUT_OFFSET_X, r[2]).putExtra(Crop.EXTRA_OUTPUT_OFFSET_Y, r[3])
                        .putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, (float) aspectX / aspectY);
            } else {
                File dir = new File(destinationUri.getPath()).getParentFile();
                JSONArray outputs = new JSONArray();
                for (int i = 0; i < dataSource.size(); i++) {
                    String path = dataSource.get(i);
                    Uri src = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
                    File out = new File(dir, "CROP_" + System.currentTimeMillis() + "_" + i + ".jpg");
                    int[] r = crop(src, Uri.fromFile(out));
                    outputs.put(new JSONObject().put("outPutPath", out.getAbsolutePath())
                            .put("imageWidth", r[0]).put("imageHeight", r[1]).put("offsetX", r[2]).put("offsetY", r[3])
                            .put("aspectRatio", (double) aspectX / aspectY));
                }
                data.putExtra("output", outputs.toString());
            }
            fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
        } catch (Exception e) {
            data.putExtra(Crop.EXTRA_ERROR, e);
            fragment.onActivityResult(requestCode, Crop.RESULT_CROP_ERROR, data);
        }
    }

    /** Writes the centred crop of src to dest as JPEG; returns width, height, x and y of the crop. */
    private int[] crop(Uri src, Uri dest) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(src)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try (InputStream in = resolver.openInputStream(src)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) throw new IOException("cannot decode " + src);
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int cw = Math.min(w, h * aspectX / aspectY), ch = cw * aspectY / aspectX;
        int x = (w - cw) / 2, y = (h - ch) / 2;
        Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, cw, ch);
        try (OutputStream out = resolver.openOutputStream(dest)) {
            if (out == null) throw new IOException("cannot write " + dest);
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new int[]{cw, ch, x, y};
    }
}
