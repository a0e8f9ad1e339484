// Stand-in for Firebase transport-runtime's EventStore (not Firebase).
package app.store

interface EventStorage
