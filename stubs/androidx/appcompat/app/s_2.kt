// Stand-in for appcompat's internal serial executor (not appcompat): a = scheduleNext.
package androidx.appcompat.app

abstract class s_2 {
    abstract fun a()
}
