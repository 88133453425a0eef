/*
 * Covers push messaging and the app's workers with a user signed in by SignedIn, which starts a
 * BackendServer and signs in through the auth screen. WorkManager is swapped for its test version
 * with a synchronous executor before signing in, and await lets the main looper run until the
 * effects appear. Results are read from the backend's record of the user, from Robolectric's
 * notification manager, from the stored preferences and from FirebaseMessaging's token.
 */
package de.solvaren.solvaren.services

import android.app.NotificationManager
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import at.klimaticket.logbuch.R
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import de.solvaren.solvaren.SignedIn
import de.solvaren.solvaren.await
import de.solvaren.solvaren.ui.settings.SettingsActivity
import de.solvaren.solvaren.worker.days.UnconfirmedDaysWorker
import de.solvaren.solvaren.worker.token.DeviceTokenWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PushAndWorkersTest {
    private lateinit var signedIn: SignedIn

    @Before
    fun signIn() {
        // Initialized before SignedIn, so any work started during sign-in already goes to the test
        // WorkManager.
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext(),
            Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        signedIn = SignedIn()
    }

    @After
    fun stop() = signedIn.stop()

    /**
     * Null when the backend has no such user or the user has no deviceToken field.
     */
    private fun backendToken() = signedIn.backend.user(signedIn.email)?.get("deviceToken")?.asString

    @Test
    fun aNewTokenReachesTheBackendAndSignOutUnregistersIt() {
        val service = Robolectric.buildService(PushNotificationService::class.java).create().get()
        service.onNewToken("token-1")
        // The token reaches the backend only after a reply, so the test waits for it instead of
        // checking right away.
        await { backendToken() == "token-1" }

        // Read before signing out, so the token after sign-out can be shown to be a different one.
        val fcmToken = FirebaseMessaging.getInstance().token.result
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.requireViewById<View>(R.id.logoutButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Signing out removes the device token from the backend's record of the user.
        await { backendToken() == null }
        // The messaging token is deleted, and the stored one with it.
        assertFalse(FirebaseMessaging.getInstance().isAutoInitEnabled)
        assertNotEquals(fcmToken, FirebaseMessaging.getInstance().token.result)
        assertEquals(null, signedIn.stored(R.string.pref_device_token))
    }

    @Test
    fun aSignInRegistersTheDevicesToken() {
        // Sign-in alone, with no onNewToken call, registers the current messaging token.
        await { backendToken() == FirebaseMessaging.getInstance().token.result }
    }

    @Test
    fun theTokenWorkRetriesOnlyACallThatGotNoAnswer() {
        // The backend refuses a session it doesn't know, as after the account's deletion.
        fun unregister() = TestListenableWorkerBuilder.from(signedIn.app, DeviceTokenWorker::class.java)
            .setInputData(workDataOf(DeviceTokenWorker.KEY_REGISTER to false, DeviceTokenWorker.KEY_AUTHORIZATION to "Bearer gone"))
            .build().doWork()
        // The backend answers with a refusal, so the work fails for good instead of being retried.
        assertEquals(ListenableWorker.Result.failure(), unregister())
        signedIn.stop()
        // With the server stopped there is no answer at all, and only then does the worker ask for
        // a retry.
        assertEquals(ListenableWorker.Result.retry(), unregister())
    }

    @Test
    fun aMessageIsShownAsANotification() {
        val service = Robolectric.buildService(PushNotificationService::class.java).create().get()
        // The message carries its title and body under the notification keys of the bundle.
        service.onMessageReceived(RemoteMessage(bundleOf("gcm.notification.title" to "Hi", "gcm.notification.body" to "News")))
        val notifications = shadowOf(signedIn.app.getSystemService(NotificationManager::class.java)).allNotifications
        // The message body is shown as the notification's text.
        assertTrue("News" in notifications.map { it.extras.getString(NotificationCompat.EXTRA_TEXT) })
    }

    @Test
    fun theDaysWorkerPostsTheReminderWithTheBackendsCount() {
        // The stand-in's seed has one day with unconfirmed items for this user.
        val work = OneTimeWorkRequest.from(UnconfirmedDaysWorker::class.java)
        val workManager = WorkManager.getInstance(signedIn.app)
        workManager.enqueue(work)
        // The work's state is polled until it is finished, whether it succeeded or failed.
        await { workManager.getWorkInfoById(work.id).get().state.isFinished }
        val notifications = shadowOf(signedIn.app.getSystemService(NotificationManager::class.java)).allNotifications
        val texts = notifications.map { it.extras.getString(NotificationCompat.EXTRA_TEXT) }
        // The expected text is the plural string for a count of 1, formatted with 1.
        assertTrue(signedIn.app.resources.getQuantityString(R.plurals.notification_unconfirmed_days_text, 1, 1) in texts)
    }
}
