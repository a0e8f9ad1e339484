/*
 * Coroutine body that hands a given list to the owning view model's savedUriLiveData and completes
 * immediately, with no suspension point. Each call to create yields a fresh instance holding the
 * same owner and list for the new continuation. invoke creates that instance and starts its body
 * with Unit.
 */
package app.editor;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReloadEyesTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ List items;
    public final /* synthetic */ ImageSaveViewModel owner;

    public ReloadEyesTask(ImageSaveViewModel imageSaveViewModel, List list, Continuation continuation) {
        super(2, continuation);
        this.owner = imageSaveViewModel;
        this.items = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReloadEyesTask(this.owner, this.items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReloadEyesTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the resumed value is thrown here, before anything is posted.
        ResultKt.throwOnFailure(obj);
        // postValue may be called from any thread; delivery to observers happens later on the main
        // thread, and rapid repeated posts collapse to the latest one.
        this.owner.savedUriLiveData.postValue(this.items);
        return Unit.INSTANCE;
    }
}
