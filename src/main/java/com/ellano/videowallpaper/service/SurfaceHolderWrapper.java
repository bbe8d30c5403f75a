/*
 * Forwards SurfaceHolder calls to a wrapped holder, with three exceptions. Fixed-size and
 * keep-screen-on requests are dropped, and every surface type request becomes push buffers.
 * Callbacks, canvas locking and surface access pass straight through.
 */
package com.ellano.videowallpaper.service;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

public class SurfaceHolderWrapper implements SurfaceHolder
{

    private SurfaceHolder delegate;

    /**
     * delegate must be non-null, because every forwarded call dereferences it.
     */
    public SurfaceHolderWrapper(SurfaceHolder delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public void addCallback(Callback callback)
    {
        this.delegate.addCallback(callback);
    }

    @Override
    public Surface getSurface()
    {
        return this.delegate.getSurface();
    }

    @Override
    public Rect getSurfaceFrame()
    {
        return this.delegate.getSurfaceFrame();
    }

    @Override
    public boolean isCreating()
    {
        return this.delegate.isCreating();
    }

    @Override
    public Canvas lockCanvas()
    {
        return this.delegate.lockCanvas();
    }

    @Override
    public Canvas lockCanvas(Rect rect)
    {
        return this.delegate.lockCanvas(rect);
    }

    @Override
    public void removeCallback(Callback callback)
    {
        this.delegate.removeCallback(callback);
    }

    /**
     * Ignored, so the surface keeps the size the delegate already has.
     */
    @Override
    public void setFixedSize(int width, int height)
    {
    }

    @Override
    public void setFormat(int format)
    {
        this.delegate.setFormat(format);
    }

    /**
     * Ignored; the delegate's keep-screen-on setting never changes through this wrapper.
     */
    @Override
    public void setKeepScreenOn(boolean screenOn)
    {
    }

    @Override
    public void setSizeFromLayout()
    {
        this.delegate.setSizeFromLayout();
    }

    @Override
    public void setType(int type)
    {
        // The requested type is discarded; the delegate always receives SURFACE_TYPE_PUSH_BUFFERS.
        this.delegate.setType(SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas)
    {
        this.delegate.unlockCanvasAndPost(canvas);
    }
}
