package standin;

import org.json.JSONObject;

/** Part of the stand-in server (see StandInServer). */
final class AccountBackend {
    static void register() {
    }

    /**
     * The account record of userId when token is its current game token, else null. The record
     * holds ID, LOGIN_ACCOUNT, GAME_TOKEN, IS_BINDING ("1"/"0") and BINDING_USER.
     */
    static JSONObject session(String userId, String token) {
        return null;
    }
}
