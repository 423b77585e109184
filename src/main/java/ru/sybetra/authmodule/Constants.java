/*
 * String names shared by the auth module: an accounts key, a cache path, backup-user preference
 * keys and a language preference key.
 */
package ru.sybetra.authmodule;

public class Constants {
    public static final String ACC_KEY = "ru.sybetra.accounts";
    public static String CACHE_PATH = "auth_cache";
    public static String SP_BACKUP_USER = "sp_backup_user_usermanager";
    public static String SP_OLD_BACKUP_USER = "sp_backup_user";

    public static final String SP_LANGUAGE = "prefs_app_lang";
}
