/*
 * Defines the onboarding explanations, each giving R.string ids for its title, body, button and
 * setting label, plus its own string key. The enum is Parcelable, so a chosen constant can be
 * passed between Android components whole. The companion holds two fixed key strings shared by
 * code that sends or reads these values.
 */
package bike.pon.connected.data.model

import android.os.Parcelable

import bike.pon.connected.R

import kotlinx.parcelize.Parcelize

@Parcelize
enum class Explanation : Parcelable {
    BLINK_LIGHTS() {

        // Each constant returns a different key string, so one key maps back to exactly one
        // explanation.
        override fun getKey() = "KEY_SHOW_BLINK_LIGHTS"

        override val title: Int
            get() = R.string.label_about_blink_lights

        override val body: Int
            get() = R.string.text_about_blink_lights

        override val button: Int
            get() = R.string.button_dismiss

        override val setting: Int
            get() = R.string.setting_onboarding_blink_lights
    },
    /**
     * This constant has no title or body: reading either one throws IllegalStateException, so
     * callers must check for it before showing those texts.
     */
    ROADSIDE_ASSISTANCE {

        override fun getKey() = "KEY_SHOW_ROADSIDE_ASSISTANCE"

        override val title: Int
            get() = throw IllegalStateException()

        override val body: Int
            get() = throw IllegalStateException()

        override val button: Int
            get() = R.string.button_close_tutorial

        override val setting: Int
            get() = R.string.setting_onboarding_roadside_assistance
    },
    THEFT_PROTECTION() {

        override fun getKey() = "KEY_SHOW_THEFT_PROTECTION"

        override val title: Int
            get() = R.string.label_about_theft_protection

        override val body: Int
            get() = R.string.text_about_theft_protection

        override val button: Int
            get() = R.string.button_dismiss_theft_protection

        override val setting: Int
            get() = R.string.setting_onboarding_theft_protection
    };

    /**
     * These are resource ids, not text; the caller resolves them through Android resources.
     */
    abstract val title: Int

    abstract val body: Int

    abstract val button: Int

    abstract val setting: Int

    abstract fun getKey(): String

    companion object {
        const val parcelableKey = "PARCELABLE_KEY"
        const val resultKey = "BUTTON_CLICKED"
    }
}
