/*
 * Downloads a zip archive over HTTP and extracts it next to where it was saved, with one entry
 * point each for museum, sound and theme archives. Each entry point creates a Handler on the
 * calling thread and runs the fetch on a fresh single-thread executor; the fetch streams the
 * response into a file, then unzipArchive expands it and posts the completion callback back
 * through that Handler. On an IOException the loading dialog is dismissed instead and the callback
 * is not called. The class also switches the app's locale.
 */
package app.download;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.model.ThemeModel;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.LoadingDialog;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.socket.EventSender;

public abstract class FileDownloader {

    private static String logTag = ">>>ZipClass ";
    public static ThemeModel themeModel;


    public static void downloadMuseumFile(String downloadUrl

            , String filePath, int bufferSize, File file, String zipFilePath, Context context, LoadingDialog loadingDialog, CompletionCallback completionCallback) {


        DebugLog.log(logTag + " DownloadMuseumFile called ");
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // new Handler() binds to the calling thread's Looper, so these entry points must be called
        // from a thread that has one, usually the main thread; callbacks and dialog dismissal are
        // posted back there.
        Handler handler = new Handler();
        executor.execute(() -> fetchMuseumArchive(downloadUrl, filePath, bufferSize, zipFilePath, context, loadingDialog, completionCallback, handler, file));
        executor.shutdown();
    }

    public static void downloadSoundFile(String downloadUrl

            , String filePath, int bufferSize, File file, String zipFilePath, Context context, LoadingDialog loadingDialog, CompletionCallback completionCallback) {

        DebugLog.log(logTag + " DownloadSoundFile called ");
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler();
        executor.execute(() -> fetchSoundArchive(downloadUrl, filePath, bufferSize, zipFilePath, context, loadingDialog, completionCallback, handler, file));
        executor.shutdown();
    }

    /**
     * Unlike the other two entry points, the name of the archive inside zipFilePath is passed in
     * as themeZipFile.
     */
    public static void downloadThemeFile(String downloadUrl

            , String filePath, int bufferSize, File file, String zipFilePath, Context context, LoadingDialog loadingDialog, String themeZipFile, CompletionCallback completionCallback) {

        DebugLog.log(logTag + " DownloadThemeFile called " + downloadUrl);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler();
        executor.execute(() -> fetchThemeArchive(downloadUrl, filePath, bufferSize, zipFilePath, themeZipFile, context, loadingDialog, completionCallback, handler, file));
        executor.shutdown();
    }

    /**
     * saveDir is opened as the output file, while extraction reads zipFilePath joined with
     * "Museum.zip", so the caller must make both name the same file.
     */
    private static void fetchMuseumArchive(String fileURL, String saveDir, int bufferSize, String zipFilePath, Context context, LoadingDialog loadingDialog, CompletionCallback completionCallback, Handler handler, File file) {
        OutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(fileURL);
            URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            // The cast needs an http or https URL; an HTTP error status makes getInputStream throw
            // IOException, which lands in the catch below.
            HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnection;
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.connect();
            inputStream = httpURLConnection.getInputStream();
            outputStream = new FileOutputStream(saveDir);
            byte[] buffer = new byte[bufferSize];

            int byteRead = 0;
            // read returns -1 at end of stream and 0 only for a zero-length buffer, so the loop
            // copies until end of stream; with bufferSize 0 nothing is copied and byteRead stays
            // 0.
            while ((byteRead = inputStream.read(buffer)) > 0) {

                outputStream.write(buffer, 0, byteRead);
            }

            outputStream.flush();
            // Extraction runs only after a full read to end of stream, and the File passed in is
            // deleted only when extraction returns true.
            if (byteRead == -1 && unzipArchive(new File(zipFilePath).getAbsolutePath(), "Museum.zip", context, loadingDialog, completionCallback,handler)) {
                file.delete();
            }
        } catch (IOException ioException) {
            // a failed download dismisses the loading dialog, and the museum can be downloaded again
            handler.post(() -> {
                Dashboard.centralMuseumLoading = false;
                loadingDialog.dismiss();
            });
        } finally {
            // Both streams are closed here on success and failure alike, and any error from
            // closing is ignored.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ioException) {

            }
        }
    }

    /**
     * Same flow as the museum fetch, reading "audio.zip" from zipFilePath; on failure it leaves
     * the museum loading flag alone.
     */
    private static void fetchSoundArchive(String fileURL, String saveDir, int bufferSize, String zipFilePath, Context context, LoadingDialog loadingDialog, CompletionCallback completionCallback, Handler handler, File file) {
        OutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(fileURL);
            URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnection;
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.connect();
            inputStream = httpURLConnection.getInputStream();
            outputStream = new FileOutputStream(saveDir);
            byte[] buffer = new byte[bufferSize];

            int byteRead = 0;
            while ((byteRead = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, byteRead);
            }

            outputStream.flush();
            if (byteRead == -1 && unzipArchive(new File(zipFilePath).getAbsolutePath(), "audio.zip", context, loadingDialog, completionCallback,handler)) {
                file.delete();
            }
        } catch (IOException ioException) {
            // a failed download only dismisses the loading dialog
            handler.post(() -> loadingDialog.dismiss());
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ioException) {

            }
        }
    }


    /**
     * Same flow again, with the archive name inside zipFilePath taken from themeZipFile.
     */
    private static void fetchThemeArchive(String fileURL, String saveDir, int bufferSize, String zipFilePath, String themeZipFile, Context context, LoadingDialog loadingDialog, CompletionCallback completionCallback, Handler handler, File file) {
        OutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(fileURL);
            URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnection;
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.connect();
            inputStream = httpURLConnection.getInputStream();
            outputStream = new FileOutputStream(saveDir);
            byte[] buffer = new byte[bufferSize];

            int byteRead = 0;
            while ((byteRead = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, byteRead);
            }

            outputStream.flush();
            if (byteRead == -1 && unzipArchive(new File(zipFilePath).getAbsolutePath(), themeZipFile, context, loadingDialog, completionCallback,handler)) {
                file.delete();
            }
        } catch (IOException ioException) {
            // a failed download only dismisses the loading dialog
            handler.post(() -> loadingDialog.dismiss());
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ioException) {

            }
        }
    }


    /**
     * Extracts targetLocation/zipFile into targetLocation entry by entry, on the download thread.
     * It returns true and posts the callback only if every entry was written; on the first failure
     * it dismisses the dialog, reports the exception and returns false, leaving entries already
     * written in place.
     */
    private static boolean unzipArchive(String targetLocation, String zipFile, Context context, LoadingDialog loadingDialog, CompletionCallback completionCallback, Handler handler) {
        DebugLog.log("unpackZipSoundZip-SoundZip");
        ZipInputStream zipInputStream = null;
        FileOutputStream fos = null;
        try {
            FileInputStream fis = new FileInputStream(new File(targetLocation, zipFile).getAbsolutePath());
            zipInputStream = new ZipInputStream(new BufferedInputStream(fis));
            ZipEntry zipEntry = null;
            byte[] buffer = new byte[1024];
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                String entryName = zipEntry.getName();
                File entry = new File(targetLocation, entryName);
                try {
                    // entries must stay inside the target directory
                    String canonicalTarget = new File(targetLocation).getCanonicalPath();
                    // Appending the separator also rejects an entry that resolves to the target
                    // directory itself; for target /d, "x/y.png" gives /d/x/y.png and passes,
                    // while "../y.png" gives /y.png and is refused.
                    if (!entry.getCanonicalPath().startsWith(canonicalTarget + File.separator)) {
                        throw new IOException("Zip entry outside target directory: " + entryName);
                    }
                } catch (IOException e) {
                    loadingDialog.dismiss();
                    e.printStackTrace();
                    EventSender.reportExceptionAsync(context, logTag, "Method-IOException-unpackZip-SoundZip", e);
                    return false;
                }
                // Directory entries only create folders. A file entry's parent must already exist,
                // for example from an earlier directory entry; otherwise opening it throws and
                // extraction stops with false.
                if (zipEntry.isDirectory()) {
                    entry.mkdirs();
                    continue;
                }
                fos = new FileOutputStream(entry);

                int size;
                while ((size = zipInputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, size);
                }

                // Each entry's stream is closed before the next one opens; the finally block
                // closes the last one again, which has no effect.
                fos.close();
                zipInputStream.closeEntry();
            }

            zipInputStream.close();

            // The callback is posted, so it runs on the Handler's thread after this method has
            // returned true.
            handler.post(() -> notifyDone(completionCallback));
            return true;
        } catch (IOException e) {
            loadingDialog.dismiss();
            EventSender.reportExceptionAsync(context, logTag, "Handler-unpackZip-SoundZip", e);
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(fos);
            closeQuietly(zipInputStream);
        }
    }

    /**
     * Closes a stream, ignoring null and any IOException from close.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    private static void notifyDone(CompletionCallback completionCallback) {
        // completionCallback must not be null, or this throws on the Handler's thread.
        completionCallback.onComplete();
    }

    /**
     * Makes the language code (such as "en", "hi" or "gu") the default locale and the locale of
     * the activity's resources, so screens started afterwards load that language's strings.
     */
    public static void setLocale(Activity activity, String language) {
        Locale locale = new Locale(language);
        // Locale.setDefault changes the default for the whole process, so later formatting and
        // lookups that use the default follow this language too.
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

}
