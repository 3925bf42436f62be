// Stand-in for androidx.core's AccessibilityNodeProviderCompat: NodeInfo wraps a platform node; the
// platform providers forward to the compat provider (a MultiKindAdapter) and unwrap its nodes.
package accessibility

import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider
import app.adapter.MultiKindAdapter

class NodeInfo(val info: AccessibilityNodeInfo) {
    fun unwrap(): AccessibilityNodeInfo = info
}

/**
 * Unlike androidx, this stub does not forward findAccessibilityNodeInfosByText to the compat
 * provider, so the platform default, which returns null, applies.
 */
open class NodeProviderApi19(val compat: MultiKindAdapter) : AccessibilityNodeProvider() {
    override fun createAccessibilityNodeInfo(virtualViewId: Int): AccessibilityNodeInfo? =
        compat.findVelocityInfo(virtualViewId)?.unwrap()

    override fun findFocus(focus: Int): AccessibilityNodeInfo? = compat.getCachedVelocityInfo(focus)?.unwrap()

    override fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean =
        compat.onCommandResult(virtualViewId, action, arguments)
}

class NodeProviderApi26(compat: MultiKindAdapter) : NodeProviderApi19(compat) {
    override fun addExtraDataToAccessibilityNodeInfo(
        virtualViewId: Int,
        info: AccessibilityNodeInfo,
        extraDataKey: String,
        arguments: Bundle?
    ) {
        compat.onCommandReceived(virtualViewId, NodeInfo(info), extraDataKey, arguments)
    }
}
