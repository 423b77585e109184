/*
 * Static settings shared across the module: preference keys, page sizes, a cache folder name and
 * two search-mode codes, none of them final.
 */
package ru.sybetra.ucams_module;

public class Constants {
    public static String UCAMS_PREF = "ucams_pref";
    public static String USER_BY_TOKEN = "user_token";
    public static String LAST_URL = "last_url";
    /**
     * Evaluates to 86400.
     */
    public static int TOKEN_TTL = 60 * 60 * 24;
    public static int PAGE_SIZE = 20;
    public static int PAGE_FAV_SIZE = 100;
    public static String PREVIEW_PATH = "PreviewCache";

    public static int SEARCH_MODE_USER = 1;
    public static int SEARCH_MODE_FAVS = 2;
}
