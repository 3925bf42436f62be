// Stand-in for androidx.savedstate's SavedStateRegistryOwner (R8 name R3.g_2): its lifecycle.
package R3

import androidx.lifecycle.C_2

class g_2(@JvmField val lifecycle: C_2)
