/*
 * Fills a TextView with a template that has a phrase formatted into it, and makes the first
 * occurrence of that phrase tappable, optionally bold, underlined and coloured.
 */
package nl.soltezo.connected.util

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt

fun TextView.setClickableSpan(
        fullText: String,
        clickablePhrase: String,
        bold: Boolean,
        underline: Boolean,
        @ColorInt color: Int,
        onClickListener: View.OnClickListener?
) {
    // fullText is used as a format string, so the phrase appears only if the template holds a
    // placeholder such as %s.
    val textWithPhrase = fullText.format(clickablePhrase)
    val ss = SpannableString(textWithPhrase)

    // Only the first match is styled; with no match the text is set plain and the movement method
    // is left unchanged.
    val start = textWithPhrase.indexOf(clickablePhrase)
    if (start != -1) {
        if (bold) {
            ss.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    start + clickablePhrase.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // ClickableSpan only receives taps when the view uses LinkMovementMethod.
        movementMethod = LinkMovementMethod.getInstance()
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClickListener?.onClick(widget)
            }

            // Replaces the default link look so underline and colour follow the arguments.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = underline
                ds.color = color
            }
        }, start, start + clickablePhrase.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    text = ss
}
