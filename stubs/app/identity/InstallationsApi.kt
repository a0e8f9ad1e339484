// Stand-in for Firebase Installations' API (not Firebase).
package app.identity

interface InstallationsApi
