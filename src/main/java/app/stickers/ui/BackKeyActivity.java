package app.stickers.ui;

import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base screen whose action-bar up button acts as the back key.
 */
public class BackKeyActivity extends AppCompatActivity {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other items fall through to the superclass, so a subclass's own menu handling still
        // runs.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
