/*
 * App-wide settings and keys: server endpoints, notification channel ids, SharedPreferences keys,
 * tab ids and toast type codes. All of them are read directly as static fields.
 */
package ru.sybetra.smarthome.Helper;

public class Constants {
    // Public variables
    public static int CAMERAS_COUNT_FOR_PLAYER = 15;



    /**
     * These server settings are not final, so any code may reassign them at runtime, and every
     * later reader sees the new value.
     */
    public static String UD_SERVER = "https://dom.isp.example";
    public static String SIP_SERVER = "sbc.isp.example";
    public static int SIP_PORT = 5401;


    public static final String CHANNEL_DOWNLOAD_ID = "CHANNEL_DOWNLOAD_ID" ;
    public static final String CHANNEL_DOWNLOAD_NAME = "CHANNEL_DOWNLOAD_NAME";



    // Shared Preferences - ключи для сохранения данных на устройстве пользователя
    public static String SP_CAMERAS_SORT = "cameras_sort_list";
    public static String SP_CHECK_NEW_VERSION = "check_new_version";
    public static String SP_CHECHED_PRIVATE_GROUPS = "checked_groups";
    public static String SP_CAMERAS_FAV_LAST_VIEW = "cameras_fav_view_type";
    public static String SP_CAMERAS_PRIV_LAST_VIEW = "cameras_priv_view_type";


    public static String SP_CAMERAS_FAVORITE = "cameras_fav_list";

    /**
     * These preference keys name data already stored on the device. Changing a value makes the
     * data saved under the old key unreachable.
     */
    public static final String SP_FIRST_RUN = "perms_first_run"; // первый запуск приложения
    public static final String SP_LAST_TAB = "perms_last_tab"; // Последняя открытая вкладка
    public static final String SP_TRY_PIN_COUNT = "try_pin_count"; // Количество попыток ввода PIN-кода

    public static final String SP_TRY_PIN_TIME = "try_pin_time"; // время попыток ввода PIN-кода

    public static final String SP_LANGUAGE = "prefs_app_lang"; // Выбранный язык приложения

    public static final String SP_SKUD_PERMS_OK = "perms_skud_ok"; // Пользователь дал нужные разрешения для работы домофона?
    /**
     * Key of the JSON array of information messages that the push service appends to.
     */
    public static final String SP_INFO_MESSAGES = "info_messages";

    /**
     * Like the server fields, these keys lack final and can be reassigned at runtime.
     */
    public static String SP_SKUD_WIDGET_SK_ID = "skud_widget_sk_id";
    public static String SP_SKUD_WIDGET_NAME = "skud_widget_name";
    public static String SP_GUARD_WIDGET_SK_ID = "guard_widget_sk_id";




    // Идентификаторы вкладок
    public static final String TAB_FAV = "tab_fav";
    public static final String TAB_SKUD = "tab_skud";
    public static final String TAB_PRIVATE = "tab_private";


    public static final String TAB_MAP = "tab_map";
    public static final String TAB_SMARTHOME = "tab_sm";




    // Типы тостов
    public static final int TOAST_SUCCESS = 0;
    /**
     * Toast type codes run from 0 to 5 and must stay distinct from one another.
     */
    public static final int TOAST_ERROR = 1;
    public static final int TOAST_WARNING = 2;
    public static final int TOAST_NORMAL = 3;
    public static final int TOAST_SUCCESS_LONG = 4;
    public static final int TOAST_ERROR_LONG = 5;

}
