// Stand-in for media3's ListenerSet.Event: an event delivered to one listener.
package util

interface ReplyProxy<T> {
    fun invoke(arg: T)
}
