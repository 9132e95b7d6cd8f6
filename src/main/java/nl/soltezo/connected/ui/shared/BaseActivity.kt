/*
 * Slides the header text up when the injected connectivity listener reports true and back to rest
 * when it reports false, ignoring null. The subscription is made in onCreate with the activity as
 * owner, so each subclass inherits this behaviour.
 */
package nl.soltezo.connected.ui.shared

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import bike.pon.connected.util.ConnectivityListener
import com.google.android.material.textview.MaterialTextView
import nl.soltezo.connected.R
import org.koin.android.ext.android.inject

@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity() {

    private val connectivityListener by inject<ConnectivityListener>()
    private val delayMillis = 500L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        connectivityListener.observe(this) { value ->
            val showError = value as Boolean?
            if (showError != null) {
                // The !! throws if the current layout has no header_text view, so content must be
                // set before a non-null value arrives.
                val headerText = findViewById<MaterialTextView>(R.id.header_text)!!
                val offset = if (showError) {
                    -resources.getDimension(R.dimen.error_message_height)
                } else {
                    0F
                }
                // Starting from the current translationY avoids a jump if a new value arrives
                // while a slide is still running.
                val animator = ValueAnimator.ofFloat(headerText.translationY, offset)
                animator.duration = delayMillis
                animator.interpolator = AccelerateDecelerateInterpolator()
                animator.addUpdateListener(TranslationUpdateListener(headerText))
                animator.start()
            }
        }
    }
}
