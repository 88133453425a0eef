package transmission

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import de.solvaren.tracker.SolvaRen

/**
 * The WorkManager job of both transmitters: hands the upload to the tracker's [BatchUploader];
 * a failed upload (no network included) is retried later.
 */
class UploadWorker(context: Context, parameters: WorkerParameters) : Worker(context, parameters) {

    override fun doWork(): Result {
        val uploader = SolvaRen.uploader() ?: return Result.failure()
        return if (uploader.upload()) Result.success() else Result.retry()
    }
}
