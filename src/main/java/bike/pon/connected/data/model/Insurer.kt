/*
 * Lists the insurers as constants that hold R.string ids for display names, phone numbers, the
 * roadside provider and the terms link. Callers resolve these ids themselves. The none constant
 * leaves the insurer-specific fields null. The isSecretive extension tells none apart by its null
 * display name.
 */
package bike.pon.connected.data.model

import bike.pon.connected.R

/**
 * Of the shown constants, only none passes null. The two roadside fields are non-null Ints, so
 * every constant must supply them.
 */
enum class Insurer(
        val insurancePackageDisplayName: Int?,
        val insurerDisplayName: Int?,
        val insurerPhoneNumber: Int?,
        val roadsideAssistancePhoneNumber: Int,
        val roadsideAssistanceProvider: Int,
        val termsUrl: Int?
) {
    /**
     * Both roadside fields point to the same no-provider label, so a screen that shows either
     * field for none shows that label instead of a number or a name.
     */
    none(
            null,
            null,
            null,
            R.string.label_no_roadside_assistance_provider,
            R.string.label_no_roadside_assistance_provider,
            null
    ),
    /**
     * Every non-null field here has its own insurer-specific id, and the same holds for enra and
     * kingpolis.
     */
    unigarant(
            R.string.label_insurance_package_unigarant,
            R.string.label_insured_by_unigarant,
            R.string.label_insurer_phone_number_unigarant,
            R.string.label_phone_number_unigarant,
            R.string.label_roadside_assistance_provider_unigarant,
            R.string.label_service_terms_url_unigarant
    ),
    enra(
            R.string.label_insurance_package_enra,
            R.string.label_insured_by_enra,
            R.string.label_insurer_phone_number_enra,
            R.string.label_phone_number_enra,
            R.string.label_roadside_assistance_provider_enra,
            R.string.label_service_terms_url_enra
    ),
    kingpolis(
            R.string.label_insurance_package_kingpolis,
            R.string.label_insured_by_kingpolis,
            R.string.label_insurer_phone_number_kingpolis,
            R.string.label_phone_number_kingpolis,
            R.string.label_roadside_assistance_provider_kingpolis,
            R.string.label_service_terms_url_kingpolis
    )
}

/** An insurer that names none (Insurer.none): its roadside assistance info page is the one with prices. */
val Insurer.isSecretive: Boolean
    get() = insurerDisplayName == null
