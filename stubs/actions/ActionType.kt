// Stand-in for Datadog RUM's ActionEvent action type (dd-sdk-android-rum), which is not served.
package actions

enum class ActionType { CUSTOM, CLICK, TAP, SCROLL, SWIPE, APPLICATION_START, BACK }
