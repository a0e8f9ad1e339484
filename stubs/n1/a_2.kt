// Stand-in for an internal Room/SQLite open-helper factory type (not Room).
package n1

interface a_2
