package bike.pon.connected.data.model

/**
 * Product flavor names.
 */
enum class ProductFlavor {
    /**
     * Constant names are the flavor names, so renaming one must match the build flavor.
     */
    ACC, DEV, PROD
}
