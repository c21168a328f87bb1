/*
 * Acts as the Application. onCreate starts the ad SDK, analytics, the app-open manager and the
 * image loader, then opens the app's private preferences file into the static preferences field
 * and its aliases. The static helpers read and write fixed keys in that file, each with its own
 * default, so they throw until onCreate or refresh has set the field. It also holds pure
 * formatting helpers that turn counts into grouped text or compact "M" and "B" forms.
 */
package com.utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.ads.SdkStarter;

import android.app.Application;

import com.welritia.courtpieceoffline.R;
import com.google.android.gms.ads.MobileAds;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import app.ads.ActivityTracker;
import app.ads.AdInitCompleteListener;
import app.ads.AnalyticsTracker;
import app.ads.AppOpenManager;
import app.ads.AppContext;
import app.ads.GameDialogs;
import core.InitListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import app.callbacks.PrefUtils;

public class PreferenceManager extends Application
{
    /**
     * Created in onCreate; null before that.
     */
    public static AppOpenManager appOpenManager;
    /**
     * Every accessor below dereferences this; refresh can replace it.
     */
    public static SharedPreferences preferences;
    public static final GameDialogs adManager = GameDialogs.getInstance();
    // Other names the callers use for the same preferences file and settings object.
    public static SharedPreferences prefs, sharedPreferences, noCopiesChecker, editor;
    /**
     * The same GameDialogs object as adManager, taken once when the class loads.
     */
    public static final GameDialogs gameDialogs = adManager;

    /**
     * Returns "0" for null or the text "null"; otherwise parses as a long, so "12.5" or "" throws
     * NumberFormatException, and groups with US commas: "1234567" becomes "1,234,567".
     */
    public static String formatNumber(String value)
    {
        if (value == null || value.equals("null"))
        {
            return "0";
        }
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
        return numberFormat.format(Long.valueOf(value));
    }


    public static String firstToken(String str)
    {
        String val = str;
        try
        {
            // Splits on runs of whitespace: "John Smith" gives "John", but leading space gives an
            // empty first token. A null input throws inside the try and is returned unchanged.
            val = str.split("\\s+")[0];
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return val;
    }

    /**
     * Values of a billion or more are shown in "B", a million or more in "M", and anything
     * smaller, negatives included, goes through formatNumber with grouping. Any failure falls back
     * to the plain digits.
     */
    public static String formatCompactCount(long count)
    {
        double value;
        String suffix;

        String countText = String.valueOf(count);
        if (count >= 1000000000L)
        {
            try
            {
                value = count;
                value /= 1000000000L;
                suffix = " B";
                // Multiplying by 10 lets the next line test for a whole number: 2.0 becomes 20,
                // whose remainder is 0, while 1.5 becomes 15.
                value *= 10;
                // 2,000,000,000 gives "2.0 B"; 1,500,000,000 gives 1.5, formatted to at most two
                // decimals, so "1.5 B". Double.valueOf turns the formatted text back into a number
                // before the suffix is added.
                return (value % 10 == 0)? ((value / 10) + suffix) : Double.valueOf(new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value / 10)) + suffix;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return countText;
            }
        }
        else if (count >= 1000000L)
        {
            try
            {
                value = count;
                value /= 1000000L;
                suffix = " M";

                value *= 10;
                // 1,234,567 gives 1.234567, which is formatted as "1.23" and returned as "1.23 M".
                return (value % 10 == 0) ? ((value / 10) + suffix) : Double.valueOf(new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value / 10)) + suffix;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return countText;
            }
        }
        else
        {
            try
            {
                // 999,999 gives "999,999"; formatNumber parses the string form of the long, so the
                // catch does not fire for normal input.
                return formatNumber(countText);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return countText;
            }
        }
    }

    public static boolean isAdsEnabled()
    {
        // Ads stay on unless "Add" has been stored as false.
        return preferences.getBoolean("Add", true);
    }

    public static boolean isPushNotificationsEnabled()
    {
        return preferences.getBoolean("PushNotifications", true);
    }

    public static long getChips()
    {
        // A player with no stored value starts with 10000 chips.
        return preferences.getLong("CHIPS", 10000);
    }

    public static void setChips(long chips)
    {
        // apply() updates memory at once and writes to disk in the background.
        preferences.edit().putLong("CHIPS", chips).apply();
    }

    public static long getCount()
    {
        return preferences.getLong("Count", 0);
    }

    public static boolean isVibrateEnabled()
    {
        return preferences.getBoolean("VIBRATE", false);
    }

    public static boolean isSoundEnabled()
    {
        return preferences.getBoolean("SOUND", true);
    }

    public static void setBannerCount(int banner_count)
    {
        PrefUtils.putInt2(preferences, "Banner", banner_count);
    }

    public static void setDbCount(int db_count)
    {
        PrefUtils.putInt2(preferences, "DB_COUNT", db_count);

    }

    public static int getGamesPlayed()
    {
        return preferences.getInt("gameplayed", 0);
    }

    public static void setGamesPlayed(int games_played)
    {
        PrefUtils.putInt2(preferences, "gameplayed", games_played);
    }

    public static int getWinCount()
    {
        return preferences.getInt("winCount", 0);
    }

    public static String getUserName()
    {
        return preferences.getString("USER_NAME", "Guest");
    }

    public static String getUserPicture()
    {
        return preferences.getString("USER_PICTURE", "");
    }

    public static int getAvatarImage()
    {
        return preferences.getInt("AVATR_IMAGE", R.drawable.default_avatar);
    }


    public static int getBonusCollectCount()
    {
        return preferences.getInt("playing_bonus_collect_count", 0);
    }

    public static int getTotalLaunchCount()
    {
        return preferences.getInt("TOTAL_LAUNCH_COUNT", 0);
    }


    public static void setBonusDay(int day)
    {
        // The bonus day is stored under DB_COUNT, so it shares one key with setDbCount.
        setDbCount(day);
    }

    public static boolean isNotificationEnabled()
    {
        return isPushNotificationsEnabled();
    }

    public static boolean isVibrationEnabled()
    {
        return isVibrateEnabled();
    }

    /** The magic-box step, which indexes the reward labels of the in-game timer. */
    public static int getCurrentIndex()
    {
        // Reads the same key as getBonusCollectCount.
        return getBonusCollectCount();
    }

    /** Counts a won game. */
    public static void updateWinStats()
    {
        // Reads the stored count and writes one more, so the first win stores 1.
        PrefUtils.putInt2(preferences, "winCount", getWinCount() + 1);
    }

    /** Re-reads the preferences file into the shared reference. */
    public static void refresh()
    {
        // If the application is not yet known, nothing changes and the old reference stays.
        if (AppContext.application != null)
        {
            preferences = AppContext.application.getSharedPreferences("MindiOfflinePreference", Context.MODE_PRIVATE);
            // Keeps every alias pointing at the same object as preferences.
            prefs = sharedPreferences = noCopiesChecker = editor = preferences;
        }
    }

    /** Writes pending changes to disk. */
    public static void sync()
    {
        preferences.edit().commit();
    }

    public static void setDefaultLoginType()
    {
        preferences.edit().putString("LOGIN_TYPE", "Guest").apply();
    }

    public static String formatAmount(long amount)
    {
        return formatCompactCount(amount);
    }

    public static long getCoins()
    {
        return getChips();
    }

    /** True while a VIP badge bought in the store is still set. */
    public static boolean isVip()
    {
        // True for any non-empty badge and false when the key is absent; VIP_STORE_BADGE_DATE is
        // not checked here.
        return !preferences.getString("VIP_STORE_BADGE", "").isEmpty();
    }

    public static void setVipBadge(String badge)
    {
        preferences.edit().putString("VIP_STORE_BADGE", badge).apply();
    }

    public static void setVipBadgeDate(long date)
    {
        preferences.edit().putLong("VIP_STORE_BADGE_DATE", date).apply();
    }

    @Override
    public final void onCreate()
    {
        super.onCreate();

        MobileAds.initialize(this, new AdInitCompleteListener());
        AppContext.init(this);
        // An existing tracker is reused, so adManager and other holders share one instance.
        if (AnalyticsTracker.instance == null) {
            AnalyticsTracker.instance = new AnalyticsTracker(this);
        }
        adManager.analyticsTracker = AnalyticsTracker.instance;

        appOpenManager = new AppOpenManager(this);
        // initialize image loader configuration
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.iconnew)
                .showImageOnFail(R.drawable.iconnew)
                .cacheInMemory(true).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).defaultDisplayImageOptions(defaultOptions).build();
        // The image loader has to be initialised before any image is displayed through it.
        ImageLoader.getInstance().init(config);

        // Opened only after the ad, analytics and app-open setup above, so code run by those
        // constructors would still see a null preferences.
        preferences = getSharedPreferences("MindiOfflinePreference", Context.MODE_PRIVATE);
        prefs = sharedPreferences = noCopiesChecker = editor = preferences;

        SdkStarter.start(this, new InitListener());
        try
        {
            // A failure here is only logged, and startup continues without lifecycle tracking.
            this.registerActivityLifecycleCallbacks(new ActivityTracker(this));
        } catch (Exception e)
        {
            e.printStackTrace();
        }


    }
}
