/*
 * Delegate holds one untyped target and each instance method casts it to the type that method
 * needs. When a native ad loads, the target is a DashBoard whose ad container gets a freshly
 * filled ad view. For snapshot, the target is a Set. For parseAndSaveUser, the target is a
 * LoginActivity: a login response is stored in preferences, then that activity is told to
 * navigate. The target's runtime type decides which methods can be called, and a mismatched call
 * throws ClassCastException.
 */
package licenses;

import android.os.Bundle;

import app.ads.AdEventListener;

import com.welritia.courtpieceoffline.DashBoard;
import com.welritia.courtpieceoffline.LoginActivity;
import com.welritia.courtpieceoffline.R;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.utils.PreferenceManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class Delegate implements AdEventListener {
    public static volatile Delegate instance = null;
    public Object target;

    public Delegate(Object obj) {
        this.target = obj;
    }

    /**
     * Builds {"name": name, "parameters": {...}} with one entry per bundle key, storing each value
     * as the Bundle returns it. For example, a bundle {level=3} named "win" gives
     * {"name":"win","parameters":{"level":3}}.
     */
    public static String toEventJson(Bundle bundle, String name) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    @Override
    public final void onAdClicked() {
    }

    public final void onAdClosed() {
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public final void onAdLoaded() {
        // The template is inflated with no parent, so it is attached only when it is added to
        // adContainer below.
        NativeAdView view = (NativeAdView) ((DashBoard) this.target).getLayoutInflater()
                .inflate(R.layout.gnt_exsmall_template_view_new, null);
        DashBoard dashBoard = (DashBoard) this.target;
        // Fills the view from whatever nativeAd the DashBoard's manager holds at this moment; the
        // old container contents are cleared only afterwards, so an exception here leaves the
        // previous ad showing.
        dashBoard.populateNativeAd(dashBoard.nativeAdManager.nativeAd, view);
        ((DashBoard) this.target).binding.adContainer.removeAllViews();
        ((DashBoard) this.target).binding.adContainer.addView(view);
        ((DashBoard) this.target).binding.adContainer.setVisibility(0);
    }

    public final void onAdOpened() {
    }

    /**
     * Returns a copy of the set taken under its lock, which callers cannot modify.
     */
    public final Set snapshot() {
        // Holding the set's own monitor while the HashSet constructor iterates excludes any code
        // that also synchronizes on this set during the copy.
        synchronized ((Set) this.target) {
            return Collections.unmodifiableSet(new HashSet((Set) this.target));
        }
    }

    public final void parseAndSaveUser(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // Nothing is saved when "err" is present and equals 1, or when "flag" is false. A
            // missing "flag" or "data" object throws, and control goes to the catch block.
            if (!(json.has("err") & json.optInt("err") == 1) && json.getBoolean("flag") && json.has("data")) {
                JSONObject data = json.getJSONObject("data");
                String uniqueId = data.optString("unique_id");
                // Each preference write is applied on its own, so if a later field throws, the
                // values already written stay saved.
                PreferenceManager.preferences.edit().putString("unique_id", uniqueId).apply();
                if (data.has("game_data")) {
                    JSONObject gameData = data.getJSONObject("game_data");
                    // The -1 default makes a missing or negative "Chips" leave the stored chip
                    // count unchanged; for example, Chips 0 is stored, but no key or -5 is
                    // skipped.
                    long chips = gameData.optLong("Chips", -1L);
                    if (chips >= 0) {
                        PreferenceManager.setChips(chips);
                    }
                    String userName = gameData.optString("USERNAME", "Guest");
                    PreferenceManager.preferences.edit().putString("USER_NAME", userName).apply();
                    int gamesWon = gameData.optInt("Gamewon");
                    PreferenceManager.preferences.edit().putInt("winCount", gamesWon).apply();
                    // Read as an int and widened to long, because it is stored with putLong under
                    // "Count".
                    long gamesLost = gameData.optInt("GameLost");
                    PreferenceManager.preferences.edit().putLong("Count", gamesLost).apply();
                    PreferenceManager.setGamesPlayed(gameData.optInt("GamePlayed"));
                    int courtQuest = gameData.optInt("quest_court");
                    PreferenceManager.preferences.edit().putInt("quest_52court", courtQuest).apply();
                    int singleWonQuest = gameData.optInt("quest_single_wongame");
                    PreferenceManager.preferences.edit().putInt("quest_wongameSingleSir", singleWonQuest).apply();
                    int doubleWonQuest = gameData.optInt("quest_double_wongame");
                    PreferenceManager.preferences.edit().putInt("quest_wongameDoubleSir", doubleWonQuest).apply();
                    int doubleAceWonQuest = gameData.optInt("quest_double_ace_won");
                    PreferenceManager.preferences.edit().putInt("quest_wongameDoubleSirWithAceRule", doubleAceWonQuest).apply();
                    int courtClaim = gameData.optInt("quest_court_claim");
                    PreferenceManager.preferences.edit().putInt("quest_52court_calim_life", courtClaim).apply();
                    int singleClaim = gameData.optInt("quest_single_claim");
                    PreferenceManager.preferences.edit().putInt("quest_won_calim_lifeSingleSir", singleClaim).apply();
                    int doubleClaim = gameData.optInt("quest_double_claim");
                    PreferenceManager.preferences.edit().putInt("quest_won_calim_lifeDoubleSir", doubleClaim).apply();
                    int doubleAceClaim = gameData.optInt("quest_double_ace_claim");
                    PreferenceManager.preferences.edit().putInt("quest_won_calim_lifeDoubleSirWithAceRule", doubleAceClaim).apply();
                } else {
                    // Without "game_data", "Chips" is required: getLong throws if it is absent,
                    // skipping the write but still navigating from the catch block.
                    PreferenceManager.setChips(data.getLong("Chips"));
                }
            }
            // Navigation happens after every response, whether it was saved, rejected or
            // unparseable, so the login screen never stays waiting.
            LoginActivity loginActivity = (LoginActivity) this.target;
            loginActivity.showAdThenNavigate();
        } catch (Exception e) {
            LoginActivity loginActivity = (LoginActivity) this.target;
            loginActivity.showAdThenNavigate();
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
