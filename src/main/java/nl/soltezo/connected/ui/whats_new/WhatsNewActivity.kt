/*
 * Shows a paged walkthrough of Content items, which Arguments.toIntent packs into intent extras
 * and fromIntent reads back in onCreate. A ViewPager2 with a FragmentStateAdapter builds one
 * WhatsNewFragment per item and passes it the item's resource ids in a Bundle. The bottom button
 * moves forward a page, changes its label on the last page and finishes after it, while Back moves
 * back a page, and on the first page it acts according to the mode. In HELP_FLOW mode the button
 * is hidden, a toolbar with a close item is shown instead, and a screen view is logged on every
 * resume.
 */
package nl.soltezo.connected.ui.whats_new

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import bike.pon.connected.data.model.Content
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.getAnalytics
import bike.pon.connected.util.logScreenView
import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.ActivityWhatsNewBinding

class WhatsNewActivity : AppCompatActivity() {
    private lateinit var binding: ActivityWhatsNewBinding
    /**
     * Set in onCreate before onResume and onBackPressed read it.
     */
    internal lateinit var args: Arguments

    private companion object {
        const val START_PAGE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built as a local and stored in the field only at the end of onCreate.
        val binding = ActivityWhatsNewBinding.inflate(layoutInflater)
        args = Arguments.fromIntent(intent)

        binding.progressButton.progressButton.run {
            setText(R.string.next)
            setOnClickListener {
                binding.pager.run {
                    // The last index is itemCount - 1; with 3 items, pages 0 and 1 advance and
                    // page 2 finishes.
                    if (currentItem < adapter!!.itemCount - 1)
                        setCurrentItem(currentItem + 1, true)
                    else
                        finish()
                }
            }
        }

        binding.toolbar.run {
            setOnMenuItemClickListener {
                if (it.itemId == R.id.close)
                    // Close goes through onBackPressed, so it steps back a page unless the pager
                    // is on the first page; every item click reports handled.
                    onBackPressed()

                return@setOnMenuItemClickListener true
            }
        }

        if (args.mode == Arguments.Mode.HELP_FLOW) {
            binding.progressButton.root.visibility = View.GONE
            binding.toolbar.visibility = View.VISIBLE
        }

        binding.pager.run {
            adapter = object : FragmentStateAdapter(this@WhatsNewActivity) {
                override fun getItemCount(): Int = args.content.size

                // A position past the end of the list yields an empty Fragment instead of
                // throwing.
                override fun createFragment(position: Int): Fragment =
                    args.content.getOrNull(position)?.let { content ->
                        WhatsNewFragment().apply {
                            arguments = Bundle().apply {
                                putInt("ILLUSTRATION", content.illustration)
                                putInt("TITLE", content.title)
                                putInt("BODY", content.body)
                            }
                        }
                    } ?: Fragment()
            }

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    binding.progressButton.progressButton.run {
                        setText(
                            when (position) {
                                // With 3 items, position 2 shows the lets_try_it label and every
                                // other page shows next.
                                args.content.size - 1 -> R.string.lets_try_it
                                else -> R.string.next
                            }
                        )
                    }
                }
            })

            // Disable the overscroll glow of the pager's inner RecyclerView
            (getChildAt(0) as? RecyclerView)?.let { recyclerView -> recyclerView.overScrollMode = View.OVER_SCROLL_NEVER }
        }

        // Called after the adapter is set so the indicator can read the page count.
        binding.indicator.setViewPager2(binding.pager)

        setContentView(binding.root)

        this.binding = binding
    }

    override fun onResume() {
        super.onResume()

        if (args.mode == Arguments.Mode.HELP_FLOW)
            getAnalytics().logScreenView(Analytics.Screen.BICYCLE_HELP)
    }

    override fun onBackPressed() {
        if (binding.pager.currentItem == START_PAGE) {
            when (args.mode) {
                // On the first page WHATS_NEW sends the whole task to the background rather than
                // finishing, while HELP_FLOW just closes this screen.
                Arguments.Mode.WHATS_NEW -> moveTaskToBack(true)
                Arguments.Mode.HELP_FLOW -> finish()
            }
        } else
            binding.pager.run { setCurrentItem(currentItem - 1, true) }
    }

    /**
     * Carried between activities as extras, so Content must be Parcelable, and Mode, being an
     * enum, travels as a Serializable.
     */
    class Arguments(val mode: Mode, val content: ArrayList<Content>) {
        enum class Mode { WHATS_NEW, HELP_FLOW }

        fun toIntent(context: Context): Intent =
            Intent(context, WhatsNewActivity::class.java).apply {
                putExtra(MODE_KEY, mode)
                putExtra(CONTENT_KEY, content)
            }

        companion object {
            /**
             * Both casts throw when the matching extra is missing, so the intent must come from
             * toIntent.
             */
            fun fromIntent(intent: Intent): Arguments =
                Arguments(
                    intent.getSerializableExtra(MODE_KEY) as Mode,
                    intent.getParcelableArrayListExtra<Content>(CONTENT_KEY) as ArrayList<Content>
                )

            private const val MODE_KEY = "modeKey"
            private const val CONTENT_KEY = "contentKey"
        }
    }
}
