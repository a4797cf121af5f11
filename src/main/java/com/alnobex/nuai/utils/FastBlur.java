/*
 * Blurs a bitmap with a stack blur. A horizontal pass over each row writes per-channel averages
 * into the r, g and b arrays, and a vertical pass over each column reads those arrays and writes
 * the final pixels. Each average weights neighbours by a triangle over a window of 2·radius+1
 * pixels and keeps running sums while the window slides, so the work per pixel does not grow with
 * the radius. Edge pixels are repeated past the image borders, and each pixel keeps its original
 * alpha.
 */
package com.alnobex.nuai.utils;

import android.graphics.Bitmap;

public class FastBlur {


    public static Bitmap blur(Bitmap sentBitmap, int radius,
                              boolean canReuseInBitmap) {
        Bitmap bitmap;
        // When true, the blur writes into sentBitmap itself, which must then be mutable; otherwise
        // it works on a mutable copy.
        if (canReuseInBitmap) {
            bitmap = sentBitmap;
        } else {
            bitmap = sentBitmap.copy(sentBitmap.getConfig(), true);
        }

        // The copy above is made before this check, so a radius below 1 still copies and then
        // returns null.
        if (radius < 1) {
            return (null);
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);

        int wm = w - 1;
        int hm = h - 1;
        int wh = w * h;
        // This is the window width; for example, a radius of 3 gives 7.
        int div = radius + radius + 1;

        int r[] = new int[wh];
        int g[] = new int[wh];
        int b[] = new int[wh];
        int rsum, gsum, boutsum, b_out_sum, r_in_sum, g_in_sum, b_in_sum, pixel;
        int vmin[] = new int[Math.max(w, h)];

        // (div+1)/2 squared equals (radius+1)², the sum of the triangle weights; for radius 2 the
        // weights 1,2,3,2,1 sum to 9. The dv table maps every possible weighted sum, up to
        // 255·divsum, straight to its average.
        int divsum = (div + 1) >> 1;
        divsum *= divsum;
        int dv[] = new int[256 * divsum];
        for (int i = 0; i < 256 * divsum; i++) {
            dv[i] = (i / divsum);
        }

        // A ring buffer of the window's div pixels; each entry holds red, green and blue.
        int stack[][] = new int[div][3];
        int stackpointer;
        int stackstart;
        int[] sir;
        int rbs;
        int r1 = radius + 1;
        int routsum, gout_sum;
        int yi = 0;
        int yw = 0;

        for (int y = 0; y < h; y++) {
            rsum = gsum = boutsum = b_out_sum = r_in_sum = g_in_sum = b_in_sum = routsum = gout_sum = 0;
            // Primes the window for a row, with indices below 0 repeating the first pixel. Each
            // pixel gets weight radius+1-|i|. The out sums hold the centre and the left side, and
            // the in sums hold the right side.
            for (int i = -radius; i <= radius; i++) {
                pixel = pix[yi + Math.min(wm, Math.max(i, 0))];
                sir = stack[i + radius];
                sir[0] = (pixel & 0xff0000) >> 16;
                sir[1] = (pixel & 0x00ff00) >> 8;
                sir[2] = (pixel & 0x0000ff);
                rbs = r1 - Math.abs(i);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                boutsum += sir[2] * rbs;
                if (i > 0) {
                    r_in_sum += sir[0];
                    g_in_sum += sir[1];
                    b_in_sum += sir[2];
                } else {
                    routsum += sir[0];
                    gout_sum += sir[1];
                    b_out_sum += sir[2];
                }
            }
            stackpointer = radius;

            for (int x = 0; x < w; x++) {

                // Writes the current average, then subtracts the out sums, which lowers the weight
                // of every pixel up to the centre by one.
                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[boutsum];

                rsum -= routsum;
                gsum -= gout_sum;
                boutsum -= b_out_sum;

                // Since div is 2·radius+1, this index equals stackpointer+radius+1 mod div, which
                // is the oldest entry. That entry is dropped and reused for the incoming pixel.
                stackstart = stackpointer - radius + div;
                sir = stack[stackstart % div];

                routsum -= sir[0];
                gout_sum -= sir[1];
                b_out_sum -= sir[2];

                // The incoming column x+radius+1, clamped to the last column, depends only on x,
                // so it is computed on the first row and reused for every later row.
                if (y == 0) {
                    vmin[x] = Math.min(x + radius + 1, wm);
                }
                pixel = pix[yw + vmin[x]];

                sir[0] = (pixel & 0xff0000) >> 16;
                sir[1] = (pixel & 0x00ff00) >> 8;
                sir[2] = (pixel & 0x0000ff);

                r_in_sum += sir[0];
                g_in_sum += sir[1];
                b_in_sum += sir[2];

                rsum += r_in_sum;
                gsum += g_in_sum;
                boutsum += b_in_sum;

                // The pixel at the new centre moves from the in sums to the out sums, ready for
                // the next slide.
                stackpointer = (stackpointer + 1) % div;
                sir = stack[(stackpointer) % div];

                routsum += sir[0];
                gout_sum += sir[1];
                b_out_sum += sir[2];

                r_in_sum -= sir[0];
                g_in_sum -= sir[1];
                b_in_sum -= sir[2];

                yi++;
            }
            yw += w;
        }
        // The vertical pass reads the horizontally blurred r, g and b arrays, not pix.
        for (int x = 0; x < w; x++) {
            rsum = gsum = boutsum = b_out_sum = r_in_sum = g_in_sum = b_in_sum = routsum = gout_sum = 0;
            int yp = -radius * w;
            for (int i = -radius; i <= radius; i++) {
                // Clamping yp at 0 repeats the top row for window positions above the image.
                yi = Math.max(0, yp) + x;

                sir = stack[i + radius];

                sir[0] = r[yi];
                sir[1] = g[yi];
                sir[2] = b[yi];

                rbs = r1 - Math.abs(i);

                rsum += r[yi] * rbs;
                gsum += g[yi] * rbs;
                boutsum += b[yi] * rbs;

                if (i > 0) {
                    r_in_sum += sir[0];
                    g_in_sum += sir[1];
                    b_in_sum += sir[2];
                } else {
                    routsum += sir[0];
                    gout_sum += sir[1];
                    b_out_sum += sir[2];
                }

                // yp stops advancing once i reaches hm, so images shorter than the radius repeat
                // their last row.
                if (i < hm) {
                    yp += w;
                }
            }
            yi = x;
            stackpointer = radius;
            // Each column is walked from top to bottom, with yi stepping by one row width.
            for (int y = 0; y < h; y++) {
                // Preserve alpha channel: ( 0xff000000 & pix[yi] )
                pix[yi] = (0xff000000 & pix[yi]) | (dv[rsum] << 16) | (dv[gsum] << 8) | dv[boutsum];

                rsum -= routsum;
                gsum -= gout_sum;
                boutsum -= b_out_sum;

                stackstart = stackpointer - radius + div;
                sir = stack[stackstart % div];

                routsum -= sir[0];
                gout_sum -= sir[1];
                b_out_sum -= sir[2];

                if (x == 0) {
                    // Stores the row offset, already multiplied by w, of the incoming row
                    // y+radius+1, clamped to the last row.
                    vmin[y] = Math.min(y + r1, hm) * w;
                }
                pixel = x + vmin[y];

                sir[0] = r[pixel];
                sir[1] = g[pixel];
                sir[2] = b[pixel];

                r_in_sum += sir[0];
                g_in_sum += sir[1];
                b_in_sum += sir[2];

                rsum += r_in_sum;
                gsum += g_in_sum;
                boutsum += b_in_sum;

                stackpointer = (stackpointer + 1) % div;
                sir = stack[stackpointer];

                routsum += sir[0];
                gout_sum += sir[1];
                b_out_sum += sir[2];

                r_in_sum -= sir[0];
                g_in_sum -= sir[1];
                b_in_sum -= sir[2];

                yi += w;
            }
        }
        // The result is written back into bitmap, so the returned object is sentBitmap itself when
        // canReuseInBitmap is true.
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);

        return (bitmap);
    }
}
