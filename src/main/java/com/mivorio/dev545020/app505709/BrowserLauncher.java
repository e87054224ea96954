/*
 * Static helpers that turn store, web, email and app links into Android intents and start them,
 * with fallbacks when no activity answers. STORE is computed once and read by isAmazon and
 * isSamsung, which choose the share text in createAppShareIntent and the toast in openMarketLink.
 * openUrl sends links with the app's own scheme to openMivorioUrl, which maps the host to a class
 * and starts it or calls its runIntent method. Other links go to openInBrowser, which tries two
 * fixed browser activities and then any BROWSABLE handler.
 */
package com.mivorio.dev545020.app505709;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public final class BrowserLauncher
{
    /**
     * Set once at class load. With the codes StoreType declares, detect returns GOOGLE_PLAY, so
     * isSamsung is false and isAmazon depends only on isAmazonDevice.
     */
    public static final StoreType STORE = StoreType.detect();


    /**
     * Returns null for a null context. Otherwise it returns an ACTION_SEND text/plain intent whose
     * text is a store-specific format string filled with the app name first and then a listing URL
     * built from this package name. Amazon is tested before Samsung, so the Amazon branch wins
     * when both would match.
     */
    public static Intent createAppShareIntent(Context context)
    {
        Intent shareIntent = null;

        if (context != null)
        {
            shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("text/plain");

            if (isAmazon())
            {
                String shareMessage = context.getString(R.string.share_app_amazon);
                String marketUrl = "http://www.amazon.com/gp/mas/dl/android?p=" + context.getPackageName();
                shareMessage = String.format(shareMessage, context.getString(R.string.app_name), marketUrl);
                shareIntent.putExtra("android.intent.extra.TEXT", shareMessage);
            }
            else if (isSamsung())
            {
                String shareMessage = context.getString(R.string.share_app_samsung);
                String marketUrl = "http://www.samsungapps.com/appquery/appDetail.as?appId=" + context.getPackageName();
                shareMessage = String.format(shareMessage, context.getString(R.string.app_name), marketUrl);
                shareIntent.putExtra("android.intent.extra.TEXT", shareMessage);
            }
            else
            {
                String shareMessage = context.getString(R.string.share_app_google);
                String marketUrl = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                shareMessage = String.format(shareMessage, context.getString(R.string.app_name), marketUrl);
                shareIntent.putExtra("android.intent.extra.TEXT", shareMessage);
            }
        }

        return shareIntent;
    }

	/**
	 * Starts from this app's package, or from empty when the context is null. An id query
	 * parameter in url replaces that package. For example, a url ending in ?id=com.example.game
	 * gives the ProductDetail URI for com.example.game, and a url with no id keeps the default.
	 */
	public static String resolveSamsungDeeplink(Context context, String url)
    {
		String appdetail = "";

		if (context != null)
        {
			appdetail = toSamsungAppUri(context.getPackageName());
		}

		if ((url != null) && (!url.equals("")))
        {
			Uri playUri = Uri.parse(url);
			if (playUri != null)
            {
				String packageName = playUri.getQueryParameter("id");
				if (packageName != null)
                {
    				appdetail = toSamsungAppUri(packageName);
				}
			}
            else
            {
				int id = url.indexOf("details?id=");
				if (id >= 0)
                {
    				// 11 is the length of details?id=, so name is everything after that marker.
    				String name = url.substring(id + 11);
                    appdetail = toSamsungAppUri(name);
				}
			}
		}

		return appdetail;
	}

	/**
	 * A null id gives an empty string, never null, which lets callers test with equals.
	 */
	private static String toSamsungAppUri(String id)
    {
        String result = "";

		if (id != null)
        {
		    result = "samsungapps://ProductDetail/" + id;
        }

        return result;
	}

    /**
     * Checks the markers in a fixed order and keeps the text after the first one found.
     * details?id= gives a package path (p=). developer?id=, ?q=pub: and ?q= give a search path
     * (s=). ?asin= and /gp/product/ give an asin path. For example, a URL ending in
     * details?id=com.example.game becomes android?p=com.example.game. Null or unmatched input
     * returns empty.
     */
    public static String toAppPath(String url)
    {
        String result = "";

        if (url != null)
        {
            int id = url.indexOf("details?id=");
            if (id >= 0)
            {
                // The offsets 11, 13, 7, 3 and 12 used in this method are the lengths of their
                // markers, so each substring starts right after the marker.
                result = "android?p=" + url.substring(id + 11);
            }
            else
            {
                int dev = url.indexOf("developer?id=");
                if (dev >= 0)
                {
                    result = "android?s=" + url.substring(dev + 13);
                }
                else
                {
                    // This is checked before the plain ?q= marker, which also matches these URLs
                    // and would leave pub: in the search term.
                    dev = url.indexOf("?q=pub:");
                    if (dev >= 0)
                    {
                        result = "android?s=" + url.substring(dev + 7);
                    }
                    else
                    {
                        dev = url.indexOf("?q=");
                        if (dev >= 0)
                        {
                            result = "android?s=" + url.substring(dev + 3);
                        }
                        else
                        {
                            dev = url.indexOf("?asin=");
                            if (dev >= 0)
                            {
                                // The ?asin= marker itself is kept, so the result is android
                                // followed by ?asin= and the rest of the URL.
                                result = "android" + url.substring(dev);
                            }
                            else
                            {
                                dev = url.indexOf("/gp/product/");
                                if (dev >= 0)
                                {
                                    result = "android?asin=" + url.substring(dev + 12);
                                }
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Tries the market URI first, then websiteUri through openInBrowser. A toast appears only when
     * that fallback also throws ActivityNotFoundException. Amazon and Samsung share one message,
     * and every other store gets the Play message.
     */
    public static void openMarketLink(Context context, String marketUri, String websiteUri)
    {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(marketUri));

        try {
                context.startActivity(intent);
        }
        catch (ActivityNotFoundException e1)
        {
		    try {
			    BrowserLauncher.openInBrowser(context, websiteUri);
		    } catch (ActivityNotFoundException e2) {
                if(BrowserLauncher.isAmazon())
                {
                    Toast.makeText(context, R.string.no_app_found_to_open_market_link, Toast.LENGTH_SHORT).show();
                }
                else if(BrowserLauncher.isSamsung())
                {
                    Toast.makeText(context, R.string.no_app_found_to_open_market_link, Toast.LENGTH_SHORT).show();
                }
                else{
                    Toast.makeText(context, R.string.no_app_found_to_open_play_link, Toast.LENGTH_SHORT).show();
                }
		    }
	    }
    }

    public static boolean isAmazon()
    {
        return (BrowserLauncher.STORE == StoreType.AMAZON_APP_STORE) || (BrowserLauncher.isAmazonDevice());
    }

    /**
     * Requires manufacturer Amazon and a model that is exactly Kindle Fire or starts with KF. Both
     * comparisons are case-sensitive.
     */
    public static boolean isAmazonDevice()
    {
        return (Build.MANUFACTURER.equals("Amazon") && ((Build.MODEL.equals("Kindle Fire")) || (Build.MODEL.startsWith("KF"))));
    }

    public static boolean isSamsung()
    {
        return (BrowserLauncher.STORE == StoreType.SAMSUNG_APP_STORE);
    }

    /**
     * Puts one recipient, the subject and the body on a message/rfc822 send intent and shows it
     * through a titled chooser. An ActivityNotFoundException from the start becomes a toast
     * instead of propagating.
     */
    public static void sendEmail(Context context, String recipient, String subject, String message)
    {
        String recipients[] = new String[1];
        recipients[0] = recipient;
        Intent intent = new Intent("android.intent.action.SEND");

        intent.putExtra("android.intent.extra.EMAIL", recipients);
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        intent.putExtra("android.intent.extra.TEXT", message);
        intent.setType("message/rfc822");

        try {
            String chooserTitle = context.getString(R.string.send_using_chooser_title);
            context.startActivity(Intent.createChooser(intent, chooserTitle));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.no_email_clients_configured, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A null or empty uri does nothing. ActivityNotFoundException is not caught here, so it
     * reaches the caller.
     */
    public static void openBrowsable(Context context, String uri)
    {
        Intent intent = new Intent("android.intent.action.VIEW");

        if (uri != null && !uri.equals("")) {
            intent.setData(Uri.parse(uri));
            intent.addCategory("android.intent.category.BROWSABLE");
            context.startActivity(intent);
        }
    }

    /**
     * Fallback chain: the com.android.browser activity, then the com.google.android.browser
     * activity, then openBrowsable. A SecurityException on the first try skips the second try, and
     * failures of openBrowsable are swallowed on that path. After the second try, failures of
     * openBrowsable propagate. Because startClassActivity returns silently for an empty url,
     * nothing opens and nothing is thrown in that case.
     */
    public static void openInBrowser(Context context, String url)
    {
        try
        {
            BrowserLauncher.startClassActivity(context, url, "android.intent.category.BROWSABLE", "com.android.browser", "com.android.browser.BrowserActivity");
        }
        catch (ActivityNotFoundException e2)
        {
            try
            {
                BrowserLauncher.startClassActivity(context, url, "android.intent.category.BROWSABLE", "com.google.android.browser", "com.google.android.browser.BrowserActivity");
            }
            catch (ActivityNotFoundException e1)
            {
                BrowserLauncher.openBrowsable(context, url);
            }
            catch (SecurityException e5)
            {
                BrowserLauncher.openBrowsable(context, url);
            }
        }
        catch (SecurityException e4)
        {
            try
            {
                BrowserLauncher.openBrowsable(context, url);
            }
            catch (ActivityNotFoundException ae4)
            {
            }
            catch (SecurityException e7)
            {
            }
        }
    }

    /**
     * Opens a link tapped in the app's content: mivorio links open the named screen, other links
     * open in a browser.
     */
    public static void openUrl(Context context, String url)
    {
        if (BrowserLauncher.isMivorioUrl(url))
        {
            BrowserLauncher.openMivorioUrl(context, url);
        }
        else
        {
            BrowserLauncher.openInBrowser(context, url);
        }
    }

    /**
     * True only for a non-empty url whose scheme is exactly mivorio, case-sensitive.
     */
    public static boolean isMivorioUrl(String url)
    {
        String scheme = null;

        if ((url != null) && (!url.equals("")))
        {
            Uri uri = Uri.parse(url);

            if (uri != null)
            {
                scheme = uri.getScheme();
            }
        }

        return (scheme != null) && (scheme.equals("mivorio"));
    }

    /**
     * A dashboard host, in any case, maps to this package plus the activity_launcher_name string.
     * Any other host goes through ActionBarHelper.resolveActivityClassName. Returns true once an
     * activity is started or a runIntent call returns normally. An empty class name, an unknown
     * class or a failed instantiation returns false. For example, a dashboard link with path /news
     * starts the launcher activity with /news as the page extra.
     */
    public static boolean openMivorioUrl(Context context, String url)
    {
        boolean result = false;

        if ((BrowserLauncher.isMivorioUrl(url)) && (url != null) && (!url.equals("")))
        {
            Uri uri = Uri.parse(url);
            if (uri != null)
            {
                String host = uri.getHost();
                String path = uri.getPath();
                String className = "";

                if ("dashboard".equalsIgnoreCase(host))
                {
                    className = context.getResources().getString(R.string.activity_launcher_name);
                    // An empty resource value stays empty instead of becoming a bare package
                    // prefix, so the check below skips the launch.
                    if (!className.equals(""))
                    {
                        className = context.getPackageName() + "." + className;
                    }
                }
                else{
                    className = ActionBarHelper.resolveActivityClassName(context, host);
                }

                if (!className.equals(""))
                {
                    try
                    {
                        Class<?> activityClass;

                        try
                        {
                            activityClass = Class.forName(className);

                            if (Activity.class.isAssignableFrom(activityClass))
                            {
                                Intent intent = new Intent(context, activityClass);
                                // An instance already in the task is brought forward and the
                                // activities above it are closed.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                if ((path != null) && (!path.equals(""))) {
                                    // The path keeps its leading slash. A null or empty path adds
                                    // no extra.
                                    intent.putExtra("com.mivorio.dev545020.app505709.NAVIGATION_PAGE", path);
                                }

                                if ((context instanceof Activity)) {
                                    ActivityLauncher.startIntent((Activity)context, intent);
                                }
                                else {
                                    // A start from outside an activity needs a new task.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                                result = true;
                            }
                            else
                            {
                                // Non-activity targets are run through their "runIntent" method
                                Object activityObject = activityClass.newInstance();

                                // Every declared method named runIntent is invoked with the
                                // context, so overloads each run in turn. result follows the last
                                // one: it is reset to false before each call and set to true only
                                // when the call throws no InvocationTargetException. A class with
                                // no runIntent is still instantiated and returns false.
                                for (Method method : activityClass.getDeclaredMethods())
                                {
                                     if (method.getName().equals("runIntent"))
                                     {
                                         result = false;

                                         try
                                         {
                                             method.invoke(activityObject, context);
                                             result = true;
                                         }
                                         catch (InvocationTargetException e) {}
                                     }
                                }
                            }
                        }
                        catch (ClassNotFoundException ae)
                        {
                        }
                    }
                    catch (InstantiationException ae)
                    {
                    }
                    catch (IllegalAccessException ae)
                    {
                    }
                }
            }
        }

        return result;
    }

    /**
     * Returns without starting anything for a null or empty url. ActivityNotFoundException and
     * SecurityException from startActivity propagate so that openInBrowser can move to its next
     * option.
     */
    private static void startClassActivity(Context context, String url, String category, String packageName, String className)
    {
        Intent intent = new Intent("android.intent.action.VIEW");
        if ((url == null || url.equals(""))) {
            return;
        }
        intent.setData(Uri.parse(url));
        intent.addCategory(category);
        intent.setClassName(packageName, className);
        context.startActivity(intent);
    }

    /**
     * A null or empty url does nothing. With a v query parameter, the video-app scheme intent
     * carrying VIDEO_ID is used when some activity matches it; otherwise the original url is
     * viewed. If that start finds no activity, one plain VIEW of url is tried and any exception
     * from it is ignored.
     */
    public static void openYoutube(Context context, String url)
    {
        if ((url == null || url.equals(""))) {
            return;
        }

        Uri youtubeUri = Uri.parse(url);
        if (youtubeUri == null) {
            return;
        }

        String videoId = youtubeUri.getQueryParameter("v");
        Intent launchAppIntent;
        if (videoId != null) {
            launchAppIntent = new Intent("android.intent.action.VIEW", Uri.parse("vnd.youtube:" + videoId));
            launchAppIntent.putExtra("VIDEO_ID", videoId);

            List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(launchAppIntent, PackageManager.MATCH_DEFAULT_ONLY);

            // MATCH_DEFAULT_ONLY limits the query to activities that accept the default category,
            // which is what startActivity requires.
            if (resolveInfoList.size() == 0)
            {
                launchAppIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            }
        }
        else
        {
            launchAppIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        }

        try
        {
            context.startActivity(launchAppIntent);
        }
        catch (ActivityNotFoundException e1)
        {
            Intent openBrowserIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            try
            {
                context.startActivity(openBrowserIntent);
            }
            catch (Exception e2)
            {
            }
        }
    }
}
