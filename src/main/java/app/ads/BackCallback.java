/*
 * Turns each back press into a call to the activity's openNextScreen; super(true) enables the
 * callback as soon as it is built.
 */
package app.ads;

import androidx.activity.OnBackPressedCallback;

public final class BackCallback extends OnBackPressedCallback {

    public BackCallback(BaseActivity handler) {
        super(true);

        this.handler = handler;
    }

    public final BaseActivity handler;

    @Override
    public final void handleOnBackPressed() {
        handler.openNextScreen();
    }
}
