/*
 * Builds a mailto: send intent with the feedback_email string as recipient and the given subject
 * and body, then starts it through a chooser titled with the feedback string, so the user picks a
 * mail app.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import at.klimaticket.logbuch.R

/**
 * Hands feedback to the user's e-mail app, addressed to the support address.
 */
object ShareHelper {
    fun shareFeedback(context: Context, subject: String, body: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.feedback_email)))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.feedback)))
    }
}
