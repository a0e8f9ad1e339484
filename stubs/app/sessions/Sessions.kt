// Stand-ins for Firebase Sessions internals (not Firebase): the app's session details, the
// session service, and the session publisher built from them (SessionComponent).
package app.sessions

import app.base.AppInstance
import app.context.BackgroundContext
import app.identity.InstallationsApi
import app.settings.SettingsProvider

interface SessionDetails

interface SessionService

class SessionComponent(
    val app: AppInstance,
    val installations: InstallationsApi,
    val settings: SettingsProvider,
    val service: SessionService,
    val backgroundContext: BackgroundContext,
)
