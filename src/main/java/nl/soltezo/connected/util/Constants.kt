package nl.soltezo.connected.util

object Constants {
    // Opened in the app's web view, which keeps pages of this host inside it.
    const val privacyPolicyUrl = "https://www.vendor.example/privacy"
}
