// Stand-in for androidx.activity's internal result-registry lifecycle observer (not
// androidx.activity); ObserverOwner is the real LifecycleOwner.
package app.observers

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

typealias ObserverOwner = LifecycleOwner

class ResultObserver(val owner: LifecycleOwner, val kind: Int) : LifecycleObserver
