// Stand-in for AndroidX RoundedBitmapDrawable: draws a bitmap with rounded corners.
package androidx.core.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class RoundedBitmapDrawable extends Drawable {
    private final Bitmap mBitmap;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    private final int mWidth, mHeight;
    private float mCornerRadius;

    RoundedBitmapDrawable(Resources res, Bitmap bitmap) {
        mBitmap = bitmap;
        int density = res.getDisplayMetrics().densityDpi;
        mWidth = bitmap == null ? -1 : bitmap.getScaledWidth(density);
        mHeight = bitmap == null ? -1 : bitmap.getScaledHeight(density);
        if (bitmap != null) {
            mPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
    }

    public void setCornerRadius(float cornerRadius) {
        mCornerRadius = cornerRadius;
        invalidateSelf();
    }

    public void setAntiAlias(boolean antiAlias) {
        mPaint.setAntiAlias(antiAlias);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        RectF dst = new RectF(getBounds());
        Matrix m = new Matrix();
        m.setRectToRect(new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight()), dst, Matrix.ScaleToFit.FILL);
        mPaint.getShader().setLocalMatrix(m);
        canvas.drawRoundRect(dst, mCornerRadius, mCornerRadius, mPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mHeight;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always translucent in this stub; AndroidX reports OPAQUE for a bitmap with no alpha,
        // full paint alpha, no corner radius and fill gravity.
        return PixelFormat.TRANSLUCENT;
    }
}
