// Stand-ins for Firebase platform-info internals (not Firebase): a library version
// (LibraryVersionInfo), the shared registry of versions (VersionRegistry) and the user-agent
// publisher built from both (UserAgentBuilder).
package platform

abstract class LibraryVersionInfo

class VersionRegistry(val kind: Int) {
    companion object {
        @JvmField var instance: VersionRegistry? = null
    }
}

class UserAgentBuilder(val libraryVersions: Any?, val registry: VersionRegistry?)
