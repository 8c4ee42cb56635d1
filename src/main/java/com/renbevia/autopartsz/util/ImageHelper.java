/*
 * Turns an image file into a smaller JPEG in FileHelper.getImageDir() and carries selected EXIF
 * tags over to it. saveResizedImage drives the steps: decodeSampledBitmap reads the source at a
 * power-of-two subsample, the bitmap is written at JPEG quality 100 to name plus .jpg, and
 * copyExifData copies tags from the source into the written file. A decoding or writing failure
 * returns null instead of a file, while EXIF failures are only logged.
 */
package com.renbevia.autopartsz.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ImageHelper {

    /**
     * Minimum width and height used by getResizedImagePath, which also fixes the output name
     * pImage, so each call replaces the previous pImage.jpg.
     */
    private static int defaultSize = 256;

    public static File getResizedImagePath(String logTag, String imagePath) {
        return saveResizedImage(logTag, imagePath, "pImage", defaultSize);
    }

    public static File saveResizedImage(String logTag, String imagePath, String name, int size) {

        File multiData = null;

        name = name + ".jpg";
        multiData = new File(FileHelper.getImageDir(), name);
        // An existing output of the same name is deleted and the path re-created, so each call
        // leaves only the newest image under that name.
        if (multiData.exists()) {
            multiData.delete();
            multiData = new File(FileHelper.getImageDir(), name);
            AppUtils.logInfo(logTag, "ImageHelper getResizedImagePath  file exist " + multiData);
        }
        try {
            // If decoding fails this is null and compress throws, which the catch below turns into
            // a null return.
            Bitmap b = decodeSampledBitmap(logTag, imagePath, size, size);
            FileOutputStream out = new FileOutputStream(multiData);
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            // Runs after the stream is closed because Bitmap.compress writes no EXIF data; without
            // this copy, tags such as Orientation would be lost from the output.
            copyExifData(logTag, imagePath, multiData.getAbsolutePath());

        } catch (Exception e) {
            AppUtils.logError(logTag, e);
            multiData = null;
        }
        AppUtils.logDebug(logTag, "ImageHelper getResizedImagePath " + multiData);
        return multiData;
    }

    public static Bitmap decodeSampledBitmap(String logTag, String pathName,
                                             int reqWidth, int reqHeight) {

        Bitmap bitmap = null;
        try {
            final File file = new File(pathName);
            int inSampleSize = 1;
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(file), null, options);
            // Doubles the subsample while halving again would still leave both sides at or above
            // the request; for a 4000x3000 source and 256x256 it goes 1, 2, 4, 8 and stops since
            // 4000/8/2 is 250, decoding about 500x375. A source already under the request keeps 1.
            while ((options.outWidth / inSampleSize) / (2) >= reqWidth &&
                    (options.outHeight / inSampleSize) / (2) >= reqHeight) {
                inSampleSize *= 2;
            }

            // Decode bitmap with inSampleSize set
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inSampleSize = inSampleSize;
            bitmap = BitmapFactory.decodeStream(new FileInputStream(file), null, opt);

        } catch (Exception ex) {
            AppUtils.logError(logTag, ex);
        }
        return bitmap;
    }

    public static void copyExifData(String logTag, String sourceFilePath, String destinationFilePath) {
        try {
            ExifInterface sourceExifInterface = new ExifInterface(sourceFilePath);
            String[] tags = {
                    "FNumber",
                    "DateTime",
                    "DateTimeDigitized",
                    "ExposureTime",
                    "Flash",
                    "FocalLength",
                    "GPSAltitude",
                    "GPSAltitudeRef",
                    "GPSDateStamp",
                    "GPSLatitude",
                    "GPSLatitudeRef",
                    "GPSLongitude",
                    "GPSLongitudeRef",
                    "GPSProcessingMethod",
                    "GPSTimeStamp",
                    "ISOSpeedRatings",
                    "Make",
                    "Model",
                    "Orientation",
                    "SubSecTime",
                    "SubSecTimeDigitized",
                    "SubSecTimeOriginal",
                    "WhiteBalance"
            };

            ExifInterface destinationExifInterface = new ExifInterface(destinationFilePath);

            // Only the listed tags are copied and tags absent from the source are skipped;
            // saveAttributes then rewrites the destination file once.
            for (int i = 0; i < tags.length; i++) {
                String value = sourceExifInterface.getAttribute(tags[i]);
                if (value != null) {
                    destinationExifInterface.setAttribute(tags[i], value);
                }
            }
            destinationExifInterface.saveAttributes();
        } catch (Exception ex) {
            AppUtils.logError(logTag, ex);
        }
    }
}
