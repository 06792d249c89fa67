/*
 * Blurs a bitmap with RenderScript's intrinsic Gaussian blur at a fixed radius of 8. The result is
 * written into a new ARGB_8888 bitmap of the same width and height.
 */
package app.image.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BitmapBlur {

    private BitmapBlur() {
    }

    @Nullable
    public static Bitmap blur(@NonNull final Context context, @NonNull Bitmap bitmap) {
        // Below API 17 this returns null and leaves the input untouched, so callers must handle a
        // null result.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap outputBitmap = Bitmap.createBitmap(width, height, config);
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));//高斯模糊算法
        // Both allocations are backed by their bitmaps. After forEach runs the blur, copyTo moves
        // the output allocation into outputBitmap.
        Allocation tmpIn = Allocation.createFromBitmap(rs, bitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
        theIntrinsic.setRadius(8);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        // The input is recycled, so callers must not draw or reuse the bitmap they passed in.
        bitmap.recycle();
        rs.destroy();//锁毁RS, 用于资源清理。
        return outputBitmap;
    }
}
