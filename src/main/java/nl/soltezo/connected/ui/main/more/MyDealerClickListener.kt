/*
 * Handles clicks on the dealer screen: 0 emails the dealer, 1 calls it through the fragment, and
 * any other action goes back.
 */
package nl.soltezo.connected.ui.main.more

import android.view.View
import androidx.navigation.fragment.findNavController
import nl.soltezo.connected.util.sendEmail

/** Given action catch click events, handle accordingly. **/
class MyDealerClickListener(
    private val myDealerFragment: MyDealerFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // If no dealer location has loaded yet, or it has no email address, the click does
                // nothing.
                myDealerFragment.viewModel.dealerLocation.value?.emailAddress?.let {
                    myDealerFragment.sendEmail(it)
                }
            }
            1 -> myDealerFragment.callDealer()
            else -> myDealerFragment.findNavController().navigateUp()
        }
    }
}
