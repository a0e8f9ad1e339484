// Stand-ins for Dagger's runtime internals as Firebase uses them (not Dagger): a factory
// (DependencyFactory: get), an instance factory (InstanceFactory: instance) and the Lazy that
// wraps a Provider (ProviderLazy).
package app.inject

import app.lazy.LazyInstance
import app.provider.Provider

interface DependencyFactory {
    fun get(): Any?
}

abstract class InstanceFactory {
    @JvmField var instance: Any? = null
}

class ProviderLazy(val provider: Provider) : LazyInstance
