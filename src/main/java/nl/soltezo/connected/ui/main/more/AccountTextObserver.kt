package nl.soltezo.connected.ui.main.more

import androidx.lifecycle.Observer
import nl.soltezo.connected.databinding.FragmentAccountBinding

/** Shows an account text in one of the subtitles; [action] selects the subtitle. */
class AccountTextObserver(
    private val binding: FragmentAccountBinding,
    private val action: Int,
) : Observer<String?> {

    /**
     * Action 0 fills the second row (email); every other value, not only 1, fills the first (name).
     * A null value shows empty text.
     */
    override fun onChanged(value: String?) {
        when (action) {
            0 -> binding.email.title.text = value
            else -> binding.username.title.text = value
        }
    }
}
