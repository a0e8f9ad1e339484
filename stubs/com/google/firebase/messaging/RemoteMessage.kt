// Stand-in for Firebase Messaging's RemoteMessage (not Firebase): the message's bundle.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(val bundle: Bundle?)
