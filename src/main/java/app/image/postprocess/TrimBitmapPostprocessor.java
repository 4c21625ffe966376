/*
 * Crops decoded page bitmaps: it can keep one half of a very wide or very tall image, then trim
 * light margins by scanning inward from each side, and copies the kept rectangle into a new
 * RGB_565 bitmap. process sets the width, height, cropX and cropY fields, and copyPixels reads
 * them, so copyPixels depends on process having run first. The chosen half is tracked in
 * imageInfo.pageIndex, which also enters the cache key.
 */
package app.image.postprocess;

import android.graphics.Bitmap;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;

import app.model.Chapter2;
import app.util.FormatArgs;
import app.util.ReadTracker;

public class TrimBitmapPostprocessor extends BasePostprocessor {

    public Chapter2 imageInfo;
    public boolean trimBorders;
    public boolean detectEdges;

    public boolean trimmed = false;
    /**
     * Size and origin of the kept rectangle in source coordinates, overwritten by process and read
     * by copyPixels.
     */
    public int width;
    public int height;
    public int cropY;
    public int cropX;

    public TrimBitmapPostprocessor(Chapter2 imageInfo, boolean trimBorders, boolean detectEdges) {
        this.imageInfo = imageInfo;
        this.trimBorders = trimBorders;
        this.detectEdges = detectEdges;
    }

    public final boolean isLightPixel(int pixel) {
        // weighted luminance, scaled by 100
        int blue = 0x0000ff & pixel;
        int green = (0x00ff00 & pixel) >> 8;
        int red = (0xff0000 & pixel) >> 16;
        int grey = red * 30 + green * 59 + blue * 11;
        // Pure white scores 255 * 100 = 25500 and passes; a pixel passes only if its weighted grey
        // exceeds 215 on the 0 to 255 scale, and the alpha byte is masked out.
        return grey > 21500;
    }

    public final boolean isLightRow(int[] pixels, int count) {
        for (int i = 0; i < count; i++) {
            if (!isLightPixel(pixels[i])) return false;
        }
        return true;
    }

    // scores dark pixels in a 10-pixel deep strip, weighted by their distance from the outer edge;
    // fails once the score over the last 20 lines exceeds 60
    public final boolean isLightEdge(int[] pixels, int size, boolean vertical, boolean end) {
        // Strips shorter than the 20-line window fail at once, so trimming stops at the first dark
        // line on such small images.
        if (size < 20) return false;
        int[] rows = new int[20];
        int edge = 0;
        for (int i = 0; i < size; i++) {
            if (edge > 60) return false;
            // rows is a ring buffer of per-line scores; subtracting the reused slot keeps edge
            // equal to the sum over the latest 20 lines.
            int rowIdx = i%rows.length;
            edge -= rows[rowIdx];
            rows[rowIdx] = 0;
            for (int j = 0; j < 10; j++) {
                // Vertical strips are 10 pixels wide, so line i is pixels[i*10] to pixels[i*10+9];
                // horizontal strips are 10 rows of size pixels, so line i takes every size-th
                // entry.
                int pos = vertical ? i * 10 + j : j * size + i;
                if (!isLightPixel(pixels[pos])) {
                    // With end set the strip ends at the outer edge, so j = 9 is outermost and the
                    // weights are mirrored; the outermost line scores 0 either way.
                    if (j < 2) {
                        if (!end) rows[rowIdx] += 0;
                        else      rows[rowIdx] += 3;
                    } else if (j < 5) {
                        if (!end) rows[rowIdx] += 1;
                        else      rows[rowIdx] += 2;
                    } else if (j < 8) {
                        if (!end) rows[rowIdx] += 2;
                        else      rows[rowIdx] += 1;
                    } else {
                        if (!end) rows[rowIdx] += 3;
                        else      rows[rowIdx] += 0;
                    }
                }
            }
            edge += rows[rowIdx];
        }
        return edge <= 60;
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap source,
                                              PlatformBitmapFactory bitmapFactory) {
        width = source.getWidth();
        height = source.getHeight();

        if (trimBorders) {
            // wide image: keep one half
            if (width > ((double) height) * 1.2) {
                width = width / 2;
                // The first split of a page sets pageIndex to 1 and posts a FormatArgs with code
                // 121 carrying the page.
                if (imageInfo.pageIndex == 0) {
                    imageInfo.pageIndex = 1;
                    ReadTracker.getInstance().events.post(new FormatArgs(121, imageInfo));
                }
                cropX = (imageInfo.pageIndex == 1) ? width : 0;
                cropY = 0;
            }
            // tall image: keep one half
            else if (height > width * 3) {
                height = height / 2;
                if (imageInfo.pageIndex == 0) {
                    imageInfo.pageIndex = 1;
                    ReadTracker.getInstance().events.post(new FormatArgs(121, imageInfo));
                }
                cropX = 0;
                cropY = (imageInfo.pageIndex == 1) ? 0 : height;
            }
            // Set whenever trimBorders is on, even if neither split applied, so a full-size copy
            // is still made.
            trimmed = true;
        }


        if (detectEdges) {
            // Twenty lines of the longer side hold any 10-line strip read below.
            int[] pixels = new int[Math.max(width, height) * 20];

            int top = cropY;
            // A non-light row triggers a 10-row strip test; a passing strip is skipped (9 plus the
            // loop step). Example: height 900 stops top at most 300 rows below cropY.
            for (int lim = cropY + height / 3; top < lim; top++) {
                source.getPixels(pixels, 0, width, cropX, top, width, 1);
                if (!isLightRow(pixels, width)) {
                    source.getPixels(pixels, 0, width, cropX, top, width, 10);
                    if (!isLightEdge(pixels, width, false, false)) {
                        break;
                    }
                    top += 9;
                }
            }
            // Mirrors the top scan upward; the strip ends at the current row, hence end is true.
            int bottom = cropY + height - 1;
            for (int lim = cropY + (height * 2) / 3; bottom > lim; bottom--) {
                source.getPixels(pixels, 0, width, cropX, bottom, width, 1);
                if (!isLightRow(pixels, width)) {
                    source.getPixels(pixels, 0, width, cropX, bottom - 9, width, 10);
                    if (!isLightEdge(pixels, width, false, true)) {
                        break;
                    }
                    bottom -= 9;
                }
            }
            // Columns are scanned only across the rows kept by the vertical trim.
            int trimmedHeight = bottom - top + 1;
            int left = cropX;
            for (int lim = cropX + width / 3; left < lim; left++) {
                source.getPixels(pixels, 0, 1, left, top, 1, trimmedHeight);
                if (!isLightRow(pixels, trimmedHeight)) {
                    source.getPixels(pixels, 0, 10, left, top, 10, trimmedHeight);
                    if (!isLightEdge(pixels, trimmedHeight, true, false)) {
                        break;
                    }
                    left += 9;
                }
            }
            int right = cropX + width - 1;
            for (int lim = cropX + (width * 2) / 3; right > lim; right--) {
                source.getPixels(pixels, 0, 1, right, top, 1, trimmedHeight);
                if (!isLightRow(pixels, trimmedHeight)) {
                    source.getPixels(pixels, 0, 10, right - 9, top, 10, trimmedHeight);
                    if (!isLightEdge(pixels, trimmedHeight, true, true)) {
                        break;
                    }
                    right -= 9;
                }
            }

            width = right - left + 1;
            height = bottom - top + 1;
            cropX = left;
            cropY = top;
            trimmed = true;
        }

        if (trimmed) {
            // cloneOrNull gives the caller its own reference, and the finally block closes the
            // local one.
            CloseableReference<Bitmap> bitmapRef =
                    bitmapFactory.createBitmap(width, height, Bitmap.Config.RGB_565);
            try {
                copyPixels(source, bitmapRef.get());
                return CloseableReference.cloneOrNull(bitmapRef);
            } finally {
                CloseableReference.closeSafely(bitmapRef);
            }
        }
        return super.process(source, bitmapFactory);
    }

    public final void copyPixels(Bitmap sourceBitmap, Bitmap destBitmap) {
        // Copies in 20 bands to keep the buffer small. Example: height 1005 gives h = 50 and mod =
        // 5, so the bands cover 1000 rows and the tail copies 5; below 20 rows h is 0 and the tail
        // copies everything.
        int partCount = 20;
        int h = height / partCount;
        int mod = height - h * partCount;
        int[] pixels = new int[width * (mod > h ? mod : h)];
        for (int i = 0; i < partCount; i++) {
            sourceBitmap.getPixels(pixels, 0, width, cropX, cropY + i * h, width, h);
            destBitmap.setPixels(pixels, 0, width, 0, i * h, width, h);
        }
        // copy the rows left over after the equal parts
        if (mod > 0) {
            sourceBitmap.getPixels(pixels, 0, width, cropX, cropY + h  * partCount, width, mod);
            destBitmap.setPixels(pixels, 0, width, 0, h * partCount, width, mod);
        }

    }
    @Override
    public CacheKey getPostprocessorCacheKey() {
        // The key varies with the URL and the chosen half; the flags are not part of it.
        return new SimpleCacheKey(c.j.a.c.b.n.e.a("%s-post-%d", imageInfo.getUrl(), imageInfo.pageIndex));
    }

}
