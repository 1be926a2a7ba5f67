/*
 * Copies document content between content URIs, FileStore entries and output streams, and maps
 * Storage Access Framework tree URIs back to filesystem paths. For the mapping,
 * getRealPathFromTreeUri splits the tree document id into a volume id and a sub path, resolves the
 * volume id to a mount path through reflection on StorageManager, and joins the two. The copy
 * methods share one loop: read in 128 KiB chunks, work out a percentage against the source's
 * available() count, close both streams, then delete the source. moveToStream and importFiles pass
 * their progress pairs to q on a LiveData they return, while copyFileWithProgress reports through
 * a ProgressCallback.
 */
package app.docs

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.util.Pair
import androidx.lifecycle.LiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.io.OutputStream
import java.util.Locale
import oj.FileStore
import tm.doAsync

object DocumentFileUtils {
    private var tag = "TAG"

    // Extracts the sub path from the uri
    private fun getSubPath(treeUri: Uri): String {
        // For a tree id like primary:Music/x the split gives [primary, Music/x] and the second
        // part is returned; dropLastWhile removes the empty trailing piece of an id such as
        // primary:, so a volume root gives a one-element list and the separator is returned
        // instead.
        val docId = DocumentsContract.getTreeDocumentId(treeUri)
        val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }
        var subFolder = ""

        if ((split.size >= 2)) {
            subFolder = split[1]
        } else {
            subFolder = File.separator
        }

        return subFolder;
    }

    // Extracts the volume-id from the uri
    // for the one below it is primary
    // /tree/primary:y
    // ext Uri for SD card: content://com.android.externalstorage.documents/tree/183F-1C1C%3A
    // Output: 183F-1C1C
    private fun getVolumeId(treeUri: Uri): String? {
        val docId = DocumentsContract.getTreeDocumentId(treeUri)
        // An empty document id splits to one empty string, which dropLastWhile removes, so the
        // list is empty and null is returned; findVolumePath then matches nothing.
        val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }

        return if ((split.size >= 1)) {
            split[0]
        } else {
            null
        }
    }

    // Finds the path to the given volume among the available volumes
    private fun findVolumePath(volumeId: String?, con: Context): String? {
        try {
            // Every StorageVolume accessor is looked up by reflection; any failure here or in the
            // loop, such as a missing method or a failed cast, is swallowed and leads to null.
            val mStorageManager = con.getSystemService(Context.STORAGE_SERVICE) as StorageManager
            val storageVolumeClazz = Class.forName("android.os.storage.StorageVolume")

            // Methods used to list the volumes and read each volume's uuid, path and primary flag
            val getVolumeList = mStorageManager.javaClass.getMethod("getVolumeList")
            val getUuid = storageVolumeClazz.getMethod("getUuid")
            val getPath = storageVolumeClazz.getMethod("getPath")
            val isPrimary = storageVolumeClazz.getMethod("isPrimary")

            // Get a list of attached Storage Volumes
            val result = getVolumeList.invoke(mStorageManager)

            // loop through the list of available volumes to find the volume with specified volumeID
            // if they match then the path to the volume is returned
            for (i in 0 until java.lang.reflect.Array.getLength(result)) {
                val storageVolumeElement = java.lang.reflect.Array.get(result, i)

                val uuid = getUuid.invoke(storageVolumeElement) as String?

                val primary = isPrimary.invoke(storageVolumeElement) as Boolean

                // primary volume?
                if (primary && volumeId == "primary") {
                    return getPath.invoke(storageVolumeElement) as String
                }

                // other volumes?
                if (uuid != null) {
                    if (uuid == volumeId) {
                        return getPath.invoke(storageVolumeElement) as String
                    }
                }
            }
        } catch (ex: java.lang.Exception) {
        }

        return null
    }

    // Given the Document Tree Uri return the path to that Uri
    fun getRealPathFromTreeUri(treeUri: Uri?, con: Context): String? {
        if (treeUri == null) {
            return null
        }

        try {
            // An unmatched volume, a null uri or an exception yields null.
            var volumePath = findVolumePath(getVolumeId(treeUri), con) ?: return null

            // Trailing separators are trimmed from both parts before joining: volume
            // /storage/emulated/0 with sub path Music/x gives /storage/emulated/0/Music/x, while a
            // root sub path of / trims to empty and the volume path alone is returned.
            var endPath = getSubPath(treeUri)
            if (volumePath.endsWith(File.separator)) {
                volumePath = volumePath.substring(0, volumePath.length - 1)
            }

            if (endPath.endsWith(File.separator)) {
                endPath = endPath.substring(0, endPath.length - 1)
            }

            var path = volumePath
            if (endPath.length > 0) {
                // A sub path that already starts with the separator is appended as is, so no
                // doubled separator appears.
                if (endPath.startsWith(File.separator)) {
                    path += endPath
                } else {
                    path += File.separator + endPath
                }
            }

            return path
        } catch (ex: Exception) {
        }
        return null
    }

    fun moveToStream(
        resolver: ContentResolver,
        uri: Uri?,
        outputStream: OutputStream?,
        delete: Boolean = true
    ): LiveData<Pair<Int, Boolean>> {
        // This LiveData is returned to the caller; each status goes to q inside runOnUi, as
        // (percent, false) while copying and then a single (100, true) or (-1, true).
        val result = androidx.lifecycle.x_2<Pair<Int, Boolean>>()
        if (uri != null && outputStream != null) {
            doAsync {
                try {
                    val stream = resolver.openInputStream(uri)
                    var read = 0;
                    var total = 0L
                    // available() stands in for the total length; with an estimate of 1,000,000
                    // bytes, after the first full 131072-byte chunk pct is 100*131072/1000000 =
                    // 13. total is a Long, so 100 * total cannot overflow Int on large files.
                    val availableInt: Long = stream?.available()?.toLong() ?: 0L
                    val length = availableInt
                    val bytes =
                        ByteArray(128 * 1024) // 128k bytes of buffer
                    read = stream?.read(bytes) ?: 0
                    while (read != -1) {
                        outputStream.write(bytes, 0, read)
                        total += read

                        // A stream that can't tell its length shows 0% until the end.
                        val pct = if (length > 0) (100 * total / length).toInt() else 0
                        runOnUi {
                            result.q(Pair(pct, false))
                        }
                        read = stream?.read(bytes) ?: 0
                    }
                    // Both streams are closed here, so the caller's outputStream cannot be used
                    // afterwards; the source stream is closed before its document is deleted.
                    stream?.close()
                    outputStream.flush()
                    outputStream.close()
                    try {
                        // A failed delete is only printed, so the caller still gets (100, true)
                        // even though the source remains.
                        if (delete) {
                            DocumentsContract.deleteDocument(resolver, uri)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    runOnUi {
                        result.q(Pair(100, true))
                    }
                } catch (e: Exception) {
                    // A failure while opening, reading or writing is recorded to Crashlytics and
                    // reported as (-1, true); nothing is deleted on this path.
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                    runOnUi {
                        result.q(Pair(-1, true))
                    }
                }
            }
        } else {
            // With a null uri or stream no copy starts and the only status is (-1, true).
            runOnUi {
                result.q(Pair(-1, true))
            }
        }
        return result
    }

    /**
     * Receives (percent, done) pairs from copyFileWithProgress; done is true only on the last
     * call, which carries 100 or -1.
     */
    interface ProgressCallback {
        fun onResult(progress: Pair<Int, Boolean>)
    }

    fun copyFileWithProgress(file_name: String, callback: ProgressCallback) {
        // callback is called straight from inside the doAsync block, not through runOnUi as the
        // LiveData methods do.
        doAsync {
            try {
                // The same file_name is given to FileStore.openInput and FileStore.openOutput, so
                // what is read and what is written depend on how FileStore maps that name.
                val inputStream = FileStore.openInput(file_name);
                val outputStream = FileStore.openOutput(file_name)
                var read = 0;
                var total = 0L
                val length = inputStream?.available()?.toLong() ?: 0L
                var pct = 0
                val bytes =
                    ByteArray(128 * 1024) // 128k bytes of buffer
                read = inputStream?.read(bytes) ?: 0
                while (read != -1) {
                    outputStream?.write(bytes, 0, read)
                    total += read

                    pct = if (length > 0) (100 * total / length).toInt() else 0
                    callback.onResult(Pair(pct, false))
                    read = inputStream?.read(bytes) ?: 0
                }
                inputStream?.close()
                outputStream?.flush()
                outputStream?.close()
                try {
                    // After a full copy the file that fileFor names is deleted, and its parent
                    // directory too when that leaves it empty; failures here are only printed and
                    // success is still reported.
                    val file = FileStore.fileFor(file_name);
                    file.delete()
                    if (file.parentFile?.list()?.isEmpty() == true) file.parentFile?.delete()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                callback.onResult(Pair(100, true))
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure only the partial output is removed, as importFiles does; the source
                // file stays, and (-1, true) is reported.
                FileStore.deleteFile(file_name)
                callback.onResult(Pair(-1, true))
            }
        }
    }

    fun importFiles(
        resolver: ContentResolver,
        pairs: List<Pair<Uri, String>>
    ): LiveData<Pair<Pair<String, Int>, Boolean>> {
        // Each pair is a source content Uri and a FileStore name to write; the LiveData gets
        // ((label, percent), false) during each copy and one final ((label, importedCount), true).
        val result = androidx.lifecycle.x_2<Pair<Pair<String, Int>, Boolean>>()
        doAsync {
            val total = pairs.size;
            // number of files copied successfully
            var importedCount = 0
            // A failing file does not stop the loop: its partial output is deleted, importedCount
            // is not raised, and the next pair is tried.
            pairs.forEachIndexed { fileindex, pair ->
                try {
                    val stream = resolver.openInputStream(pair.first)
                    val outputStream =
                        FileStore.openOutput(pair.second)
                    var read = 0;
                    var readcount = 0L
                    val availableInt: Long = stream?.available()?.toLong() ?: 0L
                    val length = availableInt
                    val bytes =
                        ByteArray(128 * 1024) // 128k bytes of buffer
                    read = stream?.read(bytes) ?: 0
                    while (read != -1) {
                        outputStream?.write(bytes, 0, read)
                        readcount += read

                        val pct = if (length > 0) (100 * readcount / length).toInt() else 0
                        runOnUi {
                            // The label uses the zero-based fileindex, so the first of three files
                            // reads 0/3 while it copies.
                            result.q(
                                Pair(
                                    Pair(
                                        String.format(
                                            Locale.US,
                                            "Importando archivos: %d/%d",
                                            fileindex,
                                            total
                                        ),
                                        pct
                                    ), false
                                )
                            )
                        }
                        read = stream?.read(bytes) ?: 0
                    }
                    stream?.close()
                    outputStream?.flush()
                    outputStream?.close()
                    runOnUi {
                        result.q(
                            Pair(
                                Pair(
                                    String.format(
                                        Locale.US,
                                        "Importando archivos: %d/%d",
                                        fileindex,
                                        total
                                    ), 100
                                ), false
                            )
                        )
                    }
                    try {
                        // The source document is deleted only after its copy is closed; a failed
                        // delete is printed and the file still counts as imported.
                        DocumentsContract.deleteDocument(resolver, pair.first)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    importedCount++
                } catch (e: Exception) {
                    e.printStackTrace()
                    FileStore.deleteFile(pair.second);
                }
            }
            // The final label always shows total/total, and the Int slot carries the success count
            // instead of a percent: with three pairs of which one fails it is 3/3 with 2, and an
            // empty list gives 0/0 with 0.
            runOnUi {
                result.q(
                    Pair(
                        Pair(
                            String.format(
                                Locale.US,
                                "Importando archivos: %d/%d",
                                total,
                                total
                            ), importedCount
                        ), true
                    )
                )
            }
        }
        return result
    }
}
