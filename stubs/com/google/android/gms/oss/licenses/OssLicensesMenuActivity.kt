// Stand-in for play-services-oss-licenses' OssLicensesMenuActivity (not served by the registry): the
// open-source licences screen AboutClickListener opens; here an empty activity with its title setter.
package com.google.android.gms.oss.licenses

import androidx.appcompat.app.AppCompatActivity

class OssLicensesMenuActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun setActivityTitle(title: String) {}
    }
}
