// Stand-ins for Firebase Sessions' settings internals (not Firebase): the settings provider, the
// remote settings fetcher, and RemoteSettings built from them.
package app.settings

import app.context.BackgroundContext
import app.identity.InstallationsApi
import app.lazy.LazyInstance
import app.sessions.SessionDetails

interface SettingsProvider

interface SettingsFetcher

class RemoteSettings(
    val backgroundContext: BackgroundContext,
    val installations: InstallationsApi,
    val sessionDetails: SessionDetails,
    val fetcher: SettingsFetcher,
    val dataStore: LazyInstance,
)
