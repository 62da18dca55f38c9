/*
 * Runs as a WorkManager job. It reads the video id and target path, then replaces any earlier row
 * for that video with a new one at progress 0 tied to this worker's id. It then streams the URL
 * into the file. Progress goes both to setProgressAsync and to the repository row, and 100 is set
 * only after the whole stream is read. Every failure path goes through fail, which deletes the
 * file and the row.
 */
package com.talnenia.connect.views.content.videolib.worker

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.talnenia.connect.data.repository.VideoLibraryRepository
import com.talnenia.connect.persistance.model.OfflineVideo
import org.koin.core.component.KoinComponent
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads one lecture ("url", "video_id") into "path", keeping an [OfflineVideo] row whose
 * progress it updates and reports as "Progress"; a failure reports its "Reason" ("Server Error",
 * "Insufficient Space"), and a failed or stopped download leaves neither row nor file.
 */
class VideoDownloadWorker(context: Context, params: WorkerParameters) : Worker(context, params), KoinComponent {

    /**
     * The repository is resolved on first use.
     */
    private val repository: VideoLibraryRepository by lazy(VideoDownloadWorkerInjectRepository(this, null, null))

    override fun doWork(): Result {
        // Without a video id or a path the job fails with no Reason and writes nothing.
        val videoId = inputData.getString("video_id") ?: return Result.failure()
        val file = File(inputData.getString("path") ?: return Result.failure())
        // An earlier row for this video is removed, so the new row replaces it.
        repository.getVideo(videoId)?.let { repository.removeVideo(it) }
        val video = OfflineVideo().apply {
            this.videoId = videoId
            uri = file.path
            workerUUID = this@VideoDownloadWorker.id.toString()
            downloadProgress = 0
        }
        // The inserted row's id is what setProgress and fail use from here on.
        video.id = repository.insert(video).toInt()
        var connection: HttpURLConnection? = null
        return try {
            connection = URL(inputData.getString("url")).openConnection() as HttpURLConnection
            // Any other status, for example 404 or 206, fails with Server Error before any file is
            // written.
            if (connection.responseCode != 200) {
                connection.errorStream?.close()
                return fail(video, file, "Server Error")
            }
            val total = connection.contentLengthLong
            // Space is checked only when the server sends a length; an unknown length (-1) skips
            // the check. A file with no parent counts as 0 free bytes.
            if (total > 0 && (file.parentFile?.usableSpace ?: 0) < total) return fail(video, file, "Insufficient Space")
            var done = 0L
            var reported = 0
            connection.inputStream.use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        // The stop flag is checked before every read, so a cancelled job stops and
                        // cleans up within one buffer.
                        if (isStopped) return fail(video, file, "Cancelled")
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        done += n
                        // The value is capped at 99, so 100 is written only after the loop ends.
                        // For example, 4,000,000 of 10,000,000 bytes gives 40. With no length the
                        // value stays 0 until the end.
                        val progress = if (total > 0) (done * 100 / total).toInt().coerceAtMost(99) else 0
                        // A report goes out only when the whole percent changes, so there are at
                        // most 99 updates during the loop.
                        if (progress != reported) {
                            reported = progress
                            setProgressAsync(progressData(progress))
                            repository.setProgress(video.id, progress)
                        }
                    }
                }
            }
            // A stop that came during the last read is still honoured before the row is marked
            // complete.
            if (isStopped) return fail(video, file, "Cancelled")
            repository.setProgress(video.id, 100)
            // The success output carries Progress 100, matching the row.
            Result.success(progressData(100))
        } catch (e: IOException) {
            // Network and file errors alike are reported as Server Error.
            fail(video, file, "Server Error")
        } finally {
            // Runs on every return, including the returns through fail inside the try.
            connection?.disconnect()
        }
    }

    private fun progressData(progress: Int) = Data.Builder().putInt("Progress", progress).build()

    private fun fail(video: OfflineVideo, file: File, reason: String): Result {
        // Removes the partial file and its row together, so a failed download appears in neither
        // the file system nor the video lists.
        file.delete()
        repository.removeVideo(video)
        return Result.failure(Data.Builder().putString("Reason", reason).build())
    }
}
