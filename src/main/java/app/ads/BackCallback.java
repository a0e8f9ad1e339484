package app.ads;

import d.w_2;

public final class BackCallback extends w_2 {

    public BackCallback(BaseActivity handler) {
        super(true);

        this.handler = handler;
    }

    public final BaseActivity handler;

    @Override
    public final void b() {
        // Every callback delegates straight to the activity's openNextScreen.
        handler.openNextScreen();
    }
}
