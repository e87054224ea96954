/*
 * One queued image load: the URL to fetch, the callback that receives the drawable and the loader
 * that owns the request.
 */
package com.mivorio.dev545020.app505709;

final class LoadRequest
{
    public String url;
    public DrawableCallback callback;
    final AsyncImageLoader asyncLoader;

    private LoadRequest(AsyncImageLoader loader)
    {
        this.asyncLoader = loader;
    }

    LoadRequest(AsyncImageLoader loader, byte unused)
    {
        this(loader);
    }
}
