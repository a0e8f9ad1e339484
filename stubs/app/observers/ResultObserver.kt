// Stand-in for androidx.activity's internal result-registry lifecycle observer (not
// androidx.activity).
package app.observers

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ResultObserver(val owner: LifecycleOwner, val kind: Int) : LifecycleObserver
