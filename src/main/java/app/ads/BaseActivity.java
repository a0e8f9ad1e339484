/*
 * Gives every screen the same back-press hook: onCreate registers it, and each subclass supplies
 * openNextScreen.
 */
package app.ads;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens. The system back press goes, through {@link BackCallback}, to
 * {@link #openNextScreen()}, where each screen decides what back means for it.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract void openNextScreen();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with the activity as lifecycle owner, so it is removed on destroy; subclasses
        // must call super.onCreate.
        getOnBackPressedDispatcher().addCallback(this, new BackCallback(this));
    }
}
