package nl.soltezo.connected.ui.main.more

import androidx.lifecycle.Observer
import nl.soltezo.connected.databinding.FragmentAccountBinding

/** Shows an account text in one of the subtitles; [action] selects the subtitle. */
class AccountTextObserver(
    private val binding: FragmentAccountBinding,
    private val action: Int,
) : Observer<String> {

    /**
     * Action 0 fills the second subtitle; every other value, not only 1, fills the first. A null
     * value shows empty text.
     */
    override fun onChanged(value: String?) {
        when (action) {
            0 -> binding.subtitleSecond.item1.text = value
            else -> binding.subtitleFirst.item1.text = value
        }
    }
}
