package platform

import android.content.Context

/**
 * How the tracker's receivers are registered: they listen to system broadcasts, so they are
 * exported (Android 13 and later ask).
 */
class ReceiverConfig(val flags: Int = Context.RECEIVER_EXPORTED)
