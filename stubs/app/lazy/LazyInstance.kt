// Stand-in for Dagger's Lazy (not Dagger).
package app.lazy

interface LazyInstance
