package transmission

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.Worker
import androidx.work.WorkerParameters
import de.solvaren.tracker.SolvaRen
import session.Session

/**
 * The WorkManager job of both transmitters: hands the upload to the tracker's [BatchUploader];
 * a failed upload (no network included) is retried later.
 */
class UploadWorker(context: Context, parameters: WorkerParameters) : Worker(context, parameters) {

    override fun doWork(): Result {
        val uploader = SolvaRen.uploader() ?: return Result.failure()
        return if (uploader.upload()) Result.success() else Result.retry()
    }

    companion object {
        /** An upload waits for an unmetered network (Wi-Fi) while the user wants uploads over Wi-Fi only. */
        fun constraints(session: Session): Constraints = Constraints.Builder()
            .setRequiredNetworkType(if (session.isWifiOnly) NetworkType.UNMETERED else NetworkType.NOT_REQUIRED)
            .build()
    }
}
