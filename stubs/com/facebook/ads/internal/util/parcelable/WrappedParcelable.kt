/*
 * Stand-in for an internal parcel wrapper of Meta Audience Network; it is NOT that SDK. Named only
 * in a library-internal branch of app/parcel/ParcelCreators; nothing of the parcel is read here.
 */
package com.facebook.ads.internal.util.parcelable

import android.os.Parcel

class WrappedParcelable(@Suppress("UNUSED_PARAMETER") parcel: Parcel)
