/*
 * Coroutine body that starts the Mobile Ads SDK for an AppLicenceActivity and passes it an
 * AdsInitListener built from that activity with the argument 1. It follows Kotlin's suspend-lambda
 * protocol: invoke calls create to get a new instance bound to the given continuation, then runs
 * invokeSuspend once. That run never suspends and returns Unit.
 */
package app.ads;

import kotlinx.coroutines.CoroutineScope;

import com.google.android.gms.ads.MobileAds;

import kotlin.Unit;

import app.qrcode.handlers.AdsInitListener;

import qrcodescanner.qrcodegenerator.qrcodereader.app.AppLicenceActivity;

import kotlin.jvm.functions.Function2;

public final class MobileAdsInitAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final AppLicenceActivity activity;
    public MobileAdsInitAction(AppLicenceActivity _this, kotlin.coroutines.Continuation c) {
        super(2, c);
        this.activity = _this;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new MobileAdsInitAction(activity, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure carried in the resumed result before doing any work.
        kotlin.ResultKt.throwOnFailure(obj);

        MobileAds.initialize(activity, new AdsInitListener(activity, 1));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MobileAdsInitAction) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
