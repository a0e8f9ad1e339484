// Stand-in for Room's DatabaseConfiguration under its obfuscated name (not Room).
package d1

abstract class a_2
