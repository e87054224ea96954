/*
 * ActionHandlerBase implementation that does nothing: it reports itself unavailable, binds no
 * view, adds nothing to any layout and returns type id 0.
 */
package com.mivorio.dev545020.app505709;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class FallbackNetwork6 extends ActionHandlerBase
{
    @Override
    protected final boolean isAvailable()
    {
        return false;
    }

    @Override
    protected final boolean bindView(Activity activity, View view)
    {
        return false;
    }

    @Override
    public final boolean addToLayout(Activity activity, ViewGroup viewgroup, AdConfig adconfig)
    {
        return false;
    }

    @Override
    protected final int getTypeId()
    {
        return 0;
    }
}
