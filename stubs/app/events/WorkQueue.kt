// Stand-in for Firebase transport-runtime's WorkScheduler (not Firebase).
package app.events

interface WorkQueue
