// Stand-in for a Firebase transport event payload (not Firebase).
package reports

abstract class EventPayload
