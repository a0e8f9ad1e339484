// Stand-in for Firebase's ComponentContainer under its obfuscated name (not Firebase).
package v

interface P_2
