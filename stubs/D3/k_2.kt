// Stand-in for androidx.navigation's NavBackStackEntry state (R8-style name k_2): a = the entry,
// i = saved-state registry attached (CREATED reached), j = its lifecycle, m = its default
// view-model factory (made on first use).
package D3

import androidx.lifecycle.C_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class k_2(@JvmField val a: ViewModelStoreOwner) {
    @JvmField var i = false
    @JvmField val j = C_2(Lifecycle.State.INITIALIZED)
    @JvmField val m: Lazy<ViewModelProvider.Factory> = lazy { G3.b_2.FACTORY }
}
