/*
 * Listens to the utilities archive download and acts only on events whose id matches the stored
 * request. Methods c and g both call downloadUtils again. Method v extracts sticker_utils.zip into
 * StickerDownloader.utilsDir. On success it deletes the archive; on failure it removes the
 * utilities folder, so utilsPresent returns false and a later downloadUtils starts over. The other
 * callbacks do nothing.
 */
package app.stickers.ui;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UtilsDownloadListener implements a.a.a.k_2 {

    public final a.a.a.q request;
    public final Context context;

    public UtilsDownloadListener(a.a.a.q request, Context context) {
        this.request = request;
        this.context = context;
    }

    @Override
    public void c(a.a.a.b download, a.a.a.d error, Throwable throwable) {
        // Events for any other download id are ignored.
        if (this.request.u == download.getId()) {
            // downloadUtils deletes the partial archive and requests it again only while the
            // utilities folder is still absent.
            StickerDownloader.downloadUtils(context);
        }
    }

    @Override
    public void g(a.a.a.b download) {

        // Handled the same way as c: the matching id leads to downloadUtils running again.
        if (this.request.u == download.getId()) {
            StickerDownloader.downloadUtils(context);
        }

    }

    @Override
    public void v(a.a.a.b download) {
        // Extraction happens only for the request this listener was created for.
        if (this.request.u == download.getId()) {

            // An existing entry is passed to delete before mkdirs. A folder with contents stays,
            // and its files may be overwritten by entries of the same name.
            File file = new File(StickerDownloader.utilsDir);
            if (!file.exists()) {
                Log.d("DIR", "utils criado");
            } else {
                file.delete();
            }
            file.mkdirs();

            String path = StickerDownloader.utilsDir;
            String zipFile = "/data/user/0/pereira.animada.figurinhas.brasil/" + "sticker_utils.zip";
            boolean successful = false;

            try {
                InputStream is = new FileInputStream(zipFile);
                ZipInputStream zis = new ZipInputStream(new BufferedInputStream(is));
                ZipEntry ze;

                // Entries are processed one at a time in archive order until getNextEntry returns
                // null.
                while ((ze = zis.getNextEntry()) != null) {

                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int count;
                    String filename = ze.getName();
                    // The entry name is appended directly to utilsDir, which works because that
                    // path ends with a slash.
                    File outFile = new File(path + filename);
                    // The resolved path must start with the canonical folder path plus a
                    // separator. An entry such as ../x resolves outside the folder and is skipped
                    // without being written.
                    String basePath = new File(path).getCanonicalPath() + File.separator;
                    if (!outFile.getCanonicalPath().startsWith(basePath)) {
                        zis.closeEntry();
                        continue;
                    }
                    FileOutputStream fout = new FileOutputStream(outFile);

                    // Each chunk is written straight to the file. The buffer is reset after every
                    // write so no bytes are written twice.
                    while ((count = zis.read(buffer)) != -1) {
                        output.write(buffer, 0, count);
                        fout.write(output.toByteArray());
                        output.reset();
                    }

                    fout.close();
                    zis.closeEntry();
                }

                zis.close();
                // Reached only when every entry was read and written without an IOException.
                successful = true;

            } catch (IOException e) {
                e.printStackTrace();
            }

            // On success only the archive is deleted. The extracted folder stays, and utilsPresent
            // will find it.
            if (successful) {
                File original = new File("/data/user/0/pereira.animada.figurinhas.brasil/" + "sticker_utils.zip");
                original.delete();
            } else {

                // A partly extracted folder would make utilsPresent return true, so it is removed
                // and the next downloadUtils fetches the archive again.
                if (StickerDownloader.utilsPresent()) {
                    StickerDownloader.deleteRecursive(new File(StickerDownloader.utilsDir));
                }
            }

        }
    }

    @Override
    public void j(a.a.a.b download) {
    }

    @Override
    public void b(a.a.a.b download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
    }

    @Override
    public void k(a.a.a.b download) {
    }

    @Override
    public void m(a.a.a.b download) {
    }

    @Override
    public void o(a.a.a.b download) {
    }

    @Override
    public void s(a.a.a.b download) {
    }

    @Override
    public void a(a.a.a.b download, List<? extends a.a.b.c> downloadBlockList, int totalBlocks) {
    }

    @Override
    public void d(a.a.a.b download, a.a.b.c downloadBlock, int totalBlocks) {
    }

    @Override
    public void w(a.a.a.b download, boolean isOnNetwork) {
    }
}
