package nl.soltezo.connected.ui.main.bicycle

/** The insurance that an info page (GeneralInsuranceFragmentDirections.actionFromInfo) is about. */
enum class InsuranceFlavor {
    ROADSIDE_ASSISTANCE
}
