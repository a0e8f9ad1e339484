// Stand-in for an unidentified SDK's internal intent callback (not that SDK).
package intents

import android.content.Intent

interface IntentReceiver {
    fun handle(intent: Intent)
}
