package app.ads;

import H6.v_2;

import com.google.android.gms.ads.MobileAds;

import h6.w_2;

import app.qrcode.handlers.AdsInitListener;

import qrcodescanner.qrcodegenerator.qrcodereader.app.AppLicenceActivity;

import app.functional.p_2;

public final class MobileAdsInitAction extends n6.i implements p_2 {

    public final AppLicenceActivity activity;
    public MobileAdsInitAction(AppLicenceActivity _this, l6.c_2 c) {
        super(2, c);
        this.activity = _this;
    }

    @Override
    public final l6.c_2 f(Object obj, l6.c_2 completion) {
        return new MobileAdsInitAction(activity, completion);
    }

    @Override
    public final Object i(Object obj) {
        m6.a_2 coroutine_suspended = m6.a_2.COROUTINE_SUSPENDED;
        p7.a_2.o0(obj);

        // Initialization finishes asynchronously and reports to the listener; this body returns
        // without suspending.
        MobileAds.initialize(activity, new AdsInitListener(activity, 1));
        return w_2.a;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance for the same activity, then runs its body.
        return ((MobileAdsInitAction) f((v_2) obj, (l6.c_2) obj2)).i(w_2.a);
    }
}
