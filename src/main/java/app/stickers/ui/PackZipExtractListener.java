/*
 * Tracks one download, matched by download.u against each event's getId(), and reports to a
 * FetchListener: progress through onProgress, and the c, g and j events through onFinished. On v
 * it unpacks pack.zip from the pack's directory under the app's sticker storage into that same
 * directory, skipping entries that resolve outside it. On success the zip is deleted and
 * onLoadingChanged(true) follows; an IOException reports onFinished instead. Extraction runs
 * inline on whichever thread calls v.
 */
package app.stickers.ui;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class PackZipExtractListener implements a.a.a.k_2 {
    public final a.a.a.q download;
    public final FetchListener holder;
    public final a.a.a.e_2 fetcher;
    public final String packId;

    public PackZipExtractListener(
            StickerDownloader downloader,
            a.a.a.q download,
            FetchListener holder,
            a.a.a.e_2 fetcher,
            String packId
    ) {
        this.download = download;
        this.holder = holder;
        this.fetcher = fetcher;
        this.packId = packId;
    }

    @Override
    public void a(a.a.a.b downloadInfo, List<? extends a.a.b.c> list, int totalBlocks) {

    }

    @Override
    public void b(a.a.a.b downloadInfo, long totalBytes, long downloadedBytes) {
        if (download.u == downloadInfo.getId()) {
            int p = downloadInfo.i();
            holder.onProgress(p);
        }
    }

    @Override
    public void c(final a.a.a.b downloadInfo, final a.a.a.d error, final Throwable throwable) {
        if (download.u == downloadInfo.getId()) {
            holder.onFinished();
        }
    }

    @Override
    public void d(a.a.a.b downloadInfo, a.a.b.c download, int i) {

    }

    @Override
    public void g(a.a.a.b downloadInfo) {
        if (download.u == downloadInfo.getId()) {
            holder.onFinished();
        }
    }

    @Override
    public void j(a.a.a.b download) {
        if (this.download.u == download.getId()) {
            holder.onFinished();
        }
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
    public void v(final a.a.a.b downloadInfo) {
        if (this.download.u == downloadInfo.getId()) {
            // Completion is reported before extraction starts; onLoadingChanged comes later and
            // only if extraction succeeded.
            holder.onFetcherReady(fetcher);
            int BUFFER_SIZE = 1024;

            BufferedInputStream bis;
            ZipInputStream zis;
            ZipEntry entry;
            FileOutputStream fos;
            ByteArrayOutputStream baos;
            byte[] buffer;
            int count;
            String filename;
            boolean didExtract = false;

            String destinationPath = "/data/user/0/pereira.animada.figurinhas.brasil/app_stickers/" + packId + "/";

            try {

                // If pack.zip is missing, the FileInputStream constructor throws
                // FileNotFoundException, an IOException, so the catch reports onFinished.
                FileInputStream fis = new FileInputStream(destinationPath + "pack.zip");
                bis = new BufferedInputStream(fis);
                zis = new ZipInputStream(bis);
                File destinationDir = new File(destinationPath);

                while ((entry = zis.getNextEntry()) != null) {

                    baos = new ByteArrayOutputStream();
                    buffer = new byte[BUFFER_SIZE];
                    filename = entry.getName();

                    // Entry names are joined to the destination path as given, so a name with ..
                    // parts or one that resolves elsewhere is caught by the check below and
                    // skipped without writing.
                    File outputFile = new File(destinationPath + filename);
                    if (!isInsideDirectory(destinationDir, outputFile)) {
                        zis.closeEntry();
                        continue;
                    }

                    // No directories are created here, so an entry whose parent folder does not
                    // exist, or a directory entry, makes FileOutputStream throw and ends the whole
                    // extraction through the catch.
                    fos = new FileOutputStream(outputFile);

                    // Each read of up to 1024 bytes is staged in baos and written at once; reset
                    // empties baos so the next chunk does not repeat earlier bytes. Example: if
                    // every read fills the buffer, a 2500-byte entry is written as 1024, 1024 and
                    // 452 bytes.
                    while ((count = zis.read(buffer)) != -1) {
                        baos.write(buffer, 0, count);
                        fos.write(baos.toByteArray());

                        baos.reset();
                    }

                    fos.close();
                    zis.closeEntry();
                }

                zis.close();

                // Set only after every entry is written; any IOException leaves it false, so the
                // zip is kept and the failure is reported instead of completion.
                didExtract = true;

            } catch (IOException e) {
                e.printStackTrace();
                holder.onFinished();
            }

            if (didExtract) {
                File destinationFile = new File("/data/user/0/pereira.animada.figurinhas.brasil/app_stickers/" + packId, "pack.zip");

                if (destinationFile.exists()) {
                    destinationFile.delete();
                }

                holder.onLoadingChanged(didExtract);
            }
        }
    }

    @Override
    public void w(a.a.a.b downloadInfo, boolean waitingOnNetwork) {

    }

    /**
     * Canonical paths resolve .. and symbolic links, and the trailing separator stops /dir/abc
     * from counting as inside /dir/ab. Example: base /s/p1/ with entry ../x gives /s/x, which
     * fails the startsWith test.
     */
    private static boolean isInsideDirectory(File directory, File file) throws IOException {
        String directoryPath = directory.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(directoryPath);
    }
}
