// Stand-in for the Google IMA SDK's ContentProgressProvider: the content's progress for ad timing.
package com.google.ads.interactivemedia.v3.api.player

interface ContentProgressProvider {
    fun getContentProgress(): VideoProgressUpdate
}
