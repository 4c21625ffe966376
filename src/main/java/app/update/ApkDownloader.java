/*
 * Downloads an update APK in two stages. `startDownload` reads from the URL on the calling thread
 * with 4-second timeouts and blocks it meanwhile. Once 5 KB has arrived, it tells the listener and
 * launches `ApkDownloadTask`, which fetches the whole file in the background into the public
 * Downloads directory. The task reports percentage progress along the way. When the task finishes,
 * `apkFile` is either handed to the listener for install or a network error is reported.
 * `downloadStarted` and `apkFile` are shared between the two stages.
 */
package app.update;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.tormetra.app.AppApplication;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ApkDownloader {

    private static final String SUFFIX_FILE_TYPE = ".apk";

    public DownloadListener listener;

    public Uri apkUri;

    public File apkFile;

    public ApkDownloadTask downloadTask;

    public int errorCount = 0;

    public int errorLimit = 0;

    public boolean downloadStarted = false;

    public ApkDownloader(DownloadListener listener) {
        this.listener = listener;
    }

    public void startDownload(String urlString) {
        try {
            URL url = new URL(urlString);
            URLConnection conn = url.openConnection();
            conn.setConnectTimeout(4000);
            conn.setReadTimeout(4000);
            try (DataInputStream inputStream = new DataInputStream(conn.getInputStream())) {
            byte[] buffer = new byte[1024];
            int readLength;
            long total = 0;
            // the real download starts once the first 5 KB could be read
            while ((readLength = inputStream.read(buffer)) > 0 && total < 5 * 1024) {
                total += readLength;
                // Once an earlier call has started the download, a later call returns here after
                // its first read and launches no second task.
                if (downloadStarted) {
                    return;
                }
                if (total >= 5 * 1024 && !downloadStarted) {
                    downloadStarted = true;
                    listener.startDownloadProgress();
                    downloadTask = new ApkDownloadTask();
                    downloadTask.execute(urlString);
                }
            }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Every exception thrown in the probe counts here; the listener is told only when
            // `errorCount` equals `errorLimit` exactly.
            errorCount++;
            if (errorLimit == errorCount) {
                listener.onErrorNetwork();
            }
        }
    }

    public class ApkDownloadTask extends AsyncTask<String, Integer, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                URL url = new URL(params[0]);
                URLConnection conn = url.openConnection();
                conn.connect();
                // `getContentLength` gives -1 when the length is unknown; the `fileLength > 0`
                // check below then skips progress updates, but the file is still written.
                int fileLength = conn.getContentLength();
                try (InputStream inputStream = url.openStream();
                     DataInputStream input = new DataInputStream(inputStream)) {
                byte[] buffer = new byte[4096];
                // string resource used as the file name
                String fileName = AppApplication.getInstance().getString(2131689536)
                        + SUFFIX_FILE_TYPE;
                // Set on the background thread and read again in `onPostExecute` on the main
                // thread, once the task has finished.
                apkFile = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS), fileName);
                try (FileOutputStream output = new FileOutputStream(apkFile)) {
                long total = 0;
                int readLength;
                while ((readLength = input.read(buffer)) > 0) {
                    total += readLength;
                    if (fileLength > 0) {
                        // Multiplying as long before dividing avoids int overflow; for example
                        // 2,500,000 bytes read of 5,000,000 gives 250,000,000 / 5,000,000 = 50
                        // percent.
                        publishProgress((int) (total * 100 / fileLength));
                    }
                    output.write(buffer, 0, readLength);
                }
                output.flush();
                output.close();
                }
                // "ok" is returned only after the whole stream has been written and flushed. Any
                // exception in the method skips to returning "error" and the exception itself is
                // dropped.
                return "ok";
                }
            } catch (Exception ignore) {
            }
            return "error";
        }

        @Override
        public void onProgressUpdate(Integer... progress) {
            // AsyncTask calls this on the main thread, so the listener can update the UI directly.
            listener.onUpdateProgress(progress[0]);
        }

        @Override
        public void onPostExecute(String result) {
            switch (result) {
                case "ok":
                    listener.stopDownloadProgress();
                    // `getUriForFile` throws `IllegalArgumentException` if the authority does not
                    // match a declared provider or the file lies outside its paths. The URI is
                    // kept in `apkUri`, while the listener receives the `File`.
                    apkUri = FileProvider.getUriForFile(AppApplication.getInstance(), "com.tormetra.provider", apkFile);
                    listener.installApk(apkFile);
                    break;
                case "error":
                    listener.stopDownloadProgress();
                    listener.onErrorNetwork();
                    break;
                default:
            }
        }

    }

}
