/*
 * Store targets, each with an integer code that detect tests to pick the value
 * BrowserLauncher.STORE holds. With codes 0, 1 and 2 as declared, the GOOGLE_PLAY test matches
 * first.
 */
package com.mivorio.dev545020.app505709;

public enum StoreType
{
	GOOGLE_PLAY(0),
	AMAZON_APP_STORE(1),
	SAMSUNG_APP_STORE(2);

    private final int code;

    private StoreType(int code)
    {
        this.code = code;
    }

    // Returns the first store whose code is 0, falling back to Google Play
    public static StoreType detect()
    {
        StoreType storeType = GOOGLE_PLAY;

        if (GOOGLE_PLAY.code == 0)
        {
            storeType = GOOGLE_PLAY;
        }
        else if (AMAZON_APP_STORE.code == 0)
        {
            storeType = AMAZON_APP_STORE;
        }
        else if (SAMSUNG_APP_STORE.code == 0)
        {
            storeType = SAMSUNG_APP_STORE;
        }

        return storeType;
    }
}
