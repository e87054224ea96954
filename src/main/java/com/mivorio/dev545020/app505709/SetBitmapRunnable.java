/*
 * When run, applies a RotatedBitmap's bitmap and rotation to an ImageViewTouchBase with the reset
 * flag given at construction.
 */
package com.mivorio.dev545020.app505709;

final class SetBitmapRunnable implements Runnable
{
    final ImageViewTouchBase base;
    final RotatedBitmap rotatedBitmap;
    final boolean reset;

    SetBitmapRunnable(ImageViewTouchBase base, RotatedBitmap rotatedBitmap, boolean reset)
    {
        this.base = base;
        this.rotatedBitmap = rotatedBitmap;
        this.reset = reset;
    }

    @Override
    public final void run()
    {
        this.base.setRotatedBitmap(this.rotatedBitmap.bitmap, this.rotatedBitmap.getRotation(), reset);
    }
}
