// Starts the app in its host: the backend stand-in, then the launcher activity under Robolectric.
// Run by the README's start command; it is not one of the tests.
package start;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.BackendStub;

import com.example.stickers.StickerPackListActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import pereira.animada.figurinhas.brasil.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendStub.start();
        StickerPackListActivity activity = Robolectric.buildActivity(StickerPackListActivity.class).setup().get();
        // The first page loads, then its images; 3 s of the main looper at most.
        for (int i = 0; i < 150 && (StickerPackListActivity.packs.isEmpty() || i < 50); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
        System.out.println("Packs listed:");
        for (int i = 0; i < StickerPackListActivity.packs.size(); i++) {
            View row = activity.animatedFragment.recyclerView.G(i).b_3;
            System.out.println("  " + ((TextView) row.findViewById(R.id.sticker_pack_title)).getText());
        }
        BackendStub.stop();
    }
}
