// Stand-in for Firebase transport-runtime's SynchronizationGuard (not Firebase).
package app.clock

interface SyncGuard
