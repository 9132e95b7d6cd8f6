/*
 * Groups the fixed names used for analytics: user events, screens, the keys of an event result and
 * user properties, each as an enum nested in Analytics, which has no state or methods of its own.
 * The values carry no data beyond their names and order, so renaming or reordering a constant
 * changes what any code reading its name or ordinal sees.
 */
package bike.pon.connected.util

class Analytics {
    /**
     * User actions that can be logged, grouped by area. LOGIN and CANCEL_THEFT also exist in
     * Screen, but the two enums are separate types, so Event.LOGIN and Screen.LOGIN never compare
     * equal.
     */
    enum class Event {
        // Authentication
        LOGIN,
        LOGOUT,
        CREATE_ACCOUNT,
        DELETE_ACCOUNT,
        REQUEST_PASSWORD_RESET,

        // Bike
        ENABLE_THEFT_PROTECTION,
        DISABLE_THEFT_PROTECTION,
        BICYCLE_PAIRED,
        BICYCLE_UNPAIRED,
        LOCK_DRIVE_UNIT,
        UNLOCK_DRIVE_UNIT,
        BLINK_LIGHTS,
        REPORT_THEFT,
        CANCEL_THEFT,
        REPORT_ISSUE,
        RESET_TRIP_COUNTER,

        // Help
        DISPLAY_DASHBOARD_HELP,
        DISPLAY_FAQ,
        CALL_INSURER,
        CALL_MANUFACTURER,
        CALL_ROADSIDE_ASSISTANCE,

        // App usage
        REQUEST_REVIEW,

        // Network error
        NETWORK_ERROR
    }

    /**
     * Names follow a prefix scheme in which a sub-screen extends its parent's name, as
     * BICYCLE_DETAIL_FIRMWARE does with BICYCLE_DETAIL.
     */
    enum class Screen {
        // Authentication
        LOGIN,
        LOGIN_REGISTRATION,
        LOGIN_REGISTRATION_PRIVACY,
        LOGIN_PASSWORD_RESET,
        LOGIN_PASSWORD_RESET_RESULT,

        // Home screen
        BICYCLE,
        BICYCLE_HELP,
        BICYCLE_DETAIL,

        BICYCLE_DETAIL_NICKNAME,
        BICYCLE_DETAIL_INSURANCE,
        BICYCLE_DETAIL_BATTERY_MANAGEMENT,
        BICYCLE_DETAIL_BLUETOOTH,
        BICYCLE_DETAIL_DRIVE_UNIT_LOCK,
        BICYCLE_DETAIL_FIRMWARE,
        BICYCLE_DETAIL_NOTIFICATION_BATTERY_FULL,
        BICYCLE_DETAIL_NOTIFICATION_BATTERY_LOW,
        BICYCLE_DETAIL_THEFT_PROTECTION,
        BICYCLE_DETAIL_TRIP_TRACKING,

        BICYCLE_BATTERY_CARD,
        BICYCLE_RANGE_CARD,
        BICYCLE_PROTECTION_CARD,
        BICYCLE_MAP_CARD,
        BICYCLE_TRIP_COUNTER_CARD,

        EXPLANATION_THEFT_PROTECTION,
        EXPLANATION_ROADSIDE_ASSISTANCE,
        INFO_ROADSIDE_ASSISTANCE,
        INFO_ROADSIDE_ASSISTANCE_PRICES,
        EXPLANATION_BLINK_LIGHTS,

        // Map
        MAP,

        MORE,

        MORE_ACCOUNT,
        MORE_DELETE_ACCOUNT,
        MORE_MY_SHOP,

        MORE_SETTINGS,
        MORE_SETTINGS_DO_NOT_SHOW_AGAIN,
        MORE_SETTINGS_SOUNDS,

        // Help screen
        MORE_ABOUT_CONNECT,
        MORE_ABOUT_CONNECT_HOW_IT_WORKS,

        MORE_SUPPORT,
        MORE_SUPPORT_FAQ,
        MORE_SUPPORT_FAQ_LINK,
        MORE_SUPPORT_REPORT_ISSUE,
        MORE_SUPPORT_REPORT_ISSUE_RESULT,

        // Notifications screen
        NOTIFICATIONS,
        NOTIFICATIONS_DETAIL,
        NOTIFICATIONS_LINK,

        // Pairing screen
        PAIRING_INTRODUCTION,
        PAIRING_BICYCLE_ID_BLUETOOTH,
        PAIRING_BICYCLE_ID_CAMERA,
        PAIRING_ACTIVATION_CODE,
        PAIRING_ACTIVATION_CODE_CAMERA,
        PAIRING_ACTIVATION_CODE_KEYBOARD,
        PAIRING_RESULT,
        PAIRING_SELECT_INSURER,

        // Theft reporting
        REPORT_THEFT_INTRODUCTION,
        REPORT_THEFT_CONFIRMATION,
        CANCEL_THEFT,

        DRIVE_UNIT_LOCK_ACTIVATE,
        DRIVE_UNIT_LOCK_DEACTIVATE,

        // Web view
        WEB_VIEW_ABOUT_CONNECT,
        WEB_VIEW_PRIVACY_STATEMENT,
        WEB_VIEW_INSURANCE_TERMS,
        WEB_VIEW_GAZELLE_ACCOUNT,
        WEB_VIEW_GAZELLE_BETA_PROGRAM,
        WEB_VIEW_FAQ,
        WEB_VIEW_REQUEST_ACTIVATION_CODE,
    }

    /**
     * A result sent by certain events
     */
    data class EventResult(
        val successful: Boolean = false,
        val error: String? = null
    ) {
        /**
         * Keys for reporting an EventResult. SUCCESSFUL and ERROR match its two fields, while
         * ERROR_CODE and STATUS have no field of their own here. An EventResult() built with
         * defaults reads as unsuccessful with a null error.
         */
        enum class Parameter {
            ERROR_CODE,
            ERROR,
            STATUS,
            SUCCESSFUL
        }
    }

    /**
     * Properties set on the user rather than on a single event. LANGUAGE is the only one.
     */
    enum class UserProperty {
        LANGUAGE
    }
}
